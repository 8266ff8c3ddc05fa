/*
 * Tests FaultHandler against an in-memory H2 table shared by all tests in the class, reading rows
 * back through raw queries. One test feeds reports and checks the stored row and listener calls as
 * a fault is opened, reported again and cleared. The other seeds open rows and checks what
 * construction alone does to them. Each test uses its own device numbers so rows don't collide.
 */
package com.sf.isort.status.fault;

import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.jdbc.JdbcConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.sf.isort.status.dao.AbstractFaultDao;
import com.sf.isort.support.entity.Fault;
import com.sf.isort.support.id.DeviceID;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNotEquals;
import static org.junit.jupiter.api.Assertions.assertNotNull;

class FaultHandlerTest {

    private static Dao<Fault, Integer> dao;
    private static AbstractFaultDao faultDao;

    @BeforeAll
    static void openDatabase() throws Exception {
        JdbcConnectionSource source = new JdbcConnectionSource("jdbc:h2:mem:faults;DB_CLOSE_DELAY=-1");
        TableUtils.createTable(source, Fault.class);
        dao = DaoManager.createDao(source, Fault.class);
        faultDao = new AbstractFaultDao() {
            @Override
            public Dao<Fault, Integer> getDao() {
                return dao;
            }
        };
    }

    // 读出 id, updateTime, endTime
    private static String[] row(int deviceNo) throws Exception {
        // Takes the first row for the device number. Values come back as strings, so an open fault
        // reads endTime as "0".
        return dao.queryBuilder().selectColumns("id", "updateTime", "endTime")
                .where().eq("deviceNo", deviceNo).queryRawFirst();
    }

    @Test
    void faultIsSavedUpdatedAndEnded() throws Exception {
        // Filled from onCompleted, which runs off the test thread; each poll waits for one round
        // to finish before the database is read, and returns null on timeout so assertNotNull
        // fails.
        BlockingQueue<String> events = new LinkedBlockingQueue<>();
        List<DeviceID> removedIds = new ArrayList<>();
        List<Fault> removed = new ArrayList<>();
        FaultHandler handler = new FaultHandler(faultDao);
        handler.setListener(new FaultListener() {
            @Override
            public void onAdded(List<DeviceID> deviceIDs, List<Fault> faults) {
            }

            @Override
            public void onRemoved(List<DeviceID> deviceIDs, List<Fault> faults) {
                removedIds.addAll(deviceIDs);
                removed.addAll(faults);
            }

            @Override
            public void onCompleted(List<Fault> allFaults) {
                events.add("completed");
            }
        });
        DeviceID id = new DeviceID(3, 101);

        // First report: the fault is new, so it is inserted with a generated id and stays open.
        handler.parse(new ArrayList<>(Collections.singletonList(new Fault(3, 101, 7))));
        assertNotNull(events.poll(10, TimeUnit.SECONDS));
        String[] saved = row(101);
        assertNotNull(saved[0]);
        assertEquals("0", saved[2]);
        // Equal although the stored fault carries an id and a time, since Fault.equals compares
        // only type, number and code.
        assertEquals(Collections.singletonList(new Fault(3, 101, 7)), handler.getFaults(id));

        // The same fault again: it stays one open row, now with a nonzero updateTime.
        handler.parse(new ArrayList<>(Collections.singletonList(new Fault(3, 101, 7))));
        assertNotNull(events.poll(10, TimeUnit.SECONDS));
        assertNotEquals("0", row(101)[1]);
        assertEquals("0", row(101)[2]);
        // 读到的列表不随后台线程改变
        List<Fault> listed = handler.getFaultList();
        List<Fault> ofDevice = handler.getFaults(id);

        // An empty report clears every open fault: onRemoved gets the device and the fault, and
        // the row gets a nonzero endTime.
        handler.parse(new ArrayList<>());
        assertNotNull(events.poll(10, TimeUnit.SECONDS));
        assertEquals(1, listed.size());
        assertEquals(1, ofDevice.size());
        assertNotEquals("0", row(101)[2]);
        assertEquals(Collections.singletonList(id), removedIds);
        assertEquals(Collections.singletonList(new Fault(3, 101, 7)), removed);
    }

    @Test
    void startClosesFaultsLeftOpenByEarlierRun() throws Exception {
        // Both rows are open with endTime 0; only their updateTime differs, one minute old versus
        // now.
        Fault old = new Fault(3, 102, 1);
        old.setUpdateTime(System.currentTimeMillis() - TimeUnit.MINUTES.toMillis(1));
        Fault current = new Fault(3, 103, 1);
        current.setUpdateTime(System.currentTimeMillis());
        dao.create(Arrays.asList(old, current));

        // Only constructing the handler, with no parse, must end the stale row and leave the fresh
        // one open.
        new FaultHandler(faultDao);

        assertNotEquals("0", row(102)[2]);
        assertEquals("0", row(103)[2]);
    }
}
