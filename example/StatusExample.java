/*
 * Plays the control side: raw {device type, device number, code} triples are turned into statuses
 * by StatusFactory and handed to a StatusHandler. Fault lists are then handed to a FaultHandler
 * backed by an in-memory H2 table. Both handlers report back through listeners on their own
 * threads. The main thread waits on a latch for each handler's onCompleted calls before it moves
 * on, and prints the fault table at the end.
 */
import com.j256.ormlite.dao.Dao;
import com.j256.ormlite.dao.DaoManager;
import com.j256.ormlite.jdbc.JdbcConnectionSource;
import com.j256.ormlite.table.TableUtils;
import com.sf.isort.status.dao.AbstractFaultDao;
import com.sf.isort.status.entity.DeviceType;
import com.sf.isort.status.fault.FaultHandler;
import com.sf.isort.status.fault.FaultListener;
import com.sf.isort.status.status.IStatus;
import com.sf.isort.status.status.StatusFactory;
import com.sf.isort.status.status.StatusHandler;
import com.sf.isort.status.status.StatusListener;
import com.sf.isort.support.entity.Fault;
import com.sf.isort.support.id.DeviceID;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * 示例: 控制程序的一方, 上报状态码和故障列表
 */
public class StatusExample {

    // 原始状态 {设备类型, 设备编号, 状态码}
    static List<IStatus> decode(int[][] raw) {
        // Entries with no status are logged and dropped, so the returned list can be shorter than
        // raw. For example, {0x7F, 1, 0} yields null, as StatusFactoryTest shows for that unknown
        // type.
        List<IStatus> list = new ArrayList<>();
        for (int[] r : raw) {
            IStatus status = StatusFactory.createStatus(r[0], r[1], r[2]);
            if (status == null) {
                System.out.printf("type 0x%02X no %d: no status%n", r[0], r[1]);
            } else {
                list.add(status);
            }
        }
        return list;
    }

    /**
     * DeviceType.createType returns null for an unknown type code, which prints as null.
     */
    static void print(String what, List<Fault> faults) {
        for (Fault f : faults) {
            System.out.printf("fault %s: type %s no %d%n", what, DeviceType.createType(f.getDeviceType()), f.getDeviceNo());
        }
    }

    public static void main(String[] args) throws Exception {
        // Counts two onCompleted calls, one for each parse below.
        CountDownLatch statusDone = new CountDownLatch(2);
        StatusHandler statusHandler = new StatusHandler();
        statusHandler.setListener(new StatusListener() {
            @Override
            public void onChanged(List<IStatus> changedStatus) {
                for (IStatus s : changedStatus) {
                    System.out.printf("changed: type %s no %d -> %s (%s)%n", DeviceType.createType(s.getDeviceType()),
                            s.getDeviceNo(), s.getStatus(), s.getStatus().getColor());
                }
            }

            @Override
            public void onCompleted(List<IStatus> allStatus) {
                System.out.println("devices: " + allStatus.size());
                statusDone.countDown();
            }
        });
        // Of the six entries, decode drops the 0x7F one, so five statuses go in. 0x62 is ESTOP,
        // and its code 0 decodes to STOP.
        statusHandler.parse(decode(new int[][]{{0x0B, 1, 0x101}, {0x0C, 1, 0x100}, {0x0A, 1, 0x201}, {0x03, 5, 0}, {0x62, 1, 0}, {0x7F, 1, 0}}));
        // Repeats the first report except that device 0x03 number 5 now sends code 1, which is the
        // only raw change, so any onChanged call for this round comes from that device.
        statusHandler.parse(decode(new int[][]{{0x0B, 1, 0x101}, {0x0C, 1, 0x100}, {0x0A, 1, 0x201}, {0x03, 5, 1}, {0x62, 1, 0}}));
        // The result of await is ignored, so after ten seconds the example goes on even if a round
        // never completed.
        statusDone.await(10, TimeUnit.SECONDS);

        // DB_CLOSE_DELAY=-1 keeps the in-memory database alive when its connections close, until
        // the JVM exits.
        JdbcConnectionSource source = new JdbcConnectionSource("jdbc:h2:mem:example;DB_CLOSE_DELAY=-1");
        TableUtils.createTable(source, Fault.class);
        Dao<Fault, Integer> dao = DaoManager.createDao(source, Fault.class);
        CountDownLatch faultDone = new CountDownLatch(2);
        FaultHandler faultHandler = new FaultHandler(new AbstractFaultDao() {
            @Override
            public Dao<Fault, Integer> getDao() {
                return dao;
            }
        });
        faultHandler.setListener(new FaultListener() {
            @Override
            public void onAdded(List<DeviceID> deviceIDs, List<Fault> faults) {
                print("added", faults);
            }

            @Override
            public void onRemoved(List<DeviceID> deviceIDs, List<Fault> faults) {
                print("removed", faults);
            }

            @Override
            public void onCompleted(List<Fault> allFaults) {
                System.out.println("open faults: " + allFaults.size());
                faultDone.countDown();
            }
        });
        faultHandler.parse(new ArrayList<>(Arrays.asList(new Fault(0x0B, 1, 10), new Fault(0x03, 5, 20))));
        // The second round keeps (0x0B, 1, 10), drops (0x03, 5, 20) and brings (0x0C, 1, 30). As
        // FaultHandlerTest shows, the dropped fault goes to onRemoved and its row gets an endTime.
        faultHandler.parse(new ArrayList<>(Arrays.asList(new Fault(0x0B, 1, 10), new Fault(0x0C, 1, 30))));
        faultDone.await(10, TimeUnit.SECONDS);

        System.out.println("fault table (id, deviceType, deviceNo, code, updateTime, endTime):");
        // queryRaw with no selected columns returns every row, ended ones included, with each
        // column as a string.
        for (String[] row : dao.queryBuilder().queryRaw()) {
            System.out.println(String.join(", ", row));
        }
        source.close();
        // 处理线程不是守护线程
        System.exit(0);
    }
}
