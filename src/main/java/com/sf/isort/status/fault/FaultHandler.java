/*
 * Keeps the set of active faults in step with each full fault snapshot, saving changes through the
 * DAO and telling a listener. parse queues each snapshot on one worker thread, where FaultRunnable
 * takes the lock and parseFault compares it with faultList. Faults that are no longer reported get
 * an end time, faults still reported get a new update time, and new faults are saved and indexed
 * by DeviceID in indexMap. The getters take the same lock and return copies, so a reader never
 * sees a snapshot half applied. The constructor first runs updateDB on rows that were left open.
 */
package com.sf.isort.status.fault;

import com.j256.ormlite.stmt.UpdateBuilder;
import com.sf.isort.support.dao.BaseDao;
import com.sf.isort.support.entity.Fault;
import com.sf.isort.support.id.DeviceID;
import com.sf.isort.support.log.LogFactory;

import java.sql.SQLException;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.locks.Lock;
import java.util.concurrent.locks.ReentrantLock;

public class FaultHandler {

    // 故障处理线程
    private ExecutorService executorService = Executors.newSingleThreadExecutor();

    // 故障索引表
    private static Map<DeviceID, List<Fault>> indexMap = new ConcurrentHashMap<>();

    // 故障列表
    private static List<Fault> faultList = new ArrayList<>();

    /**
     * FaultRunnable holds this for a whole parseFault pass and the getters hold it while copying.
     * indexMap and faultList are static, so every FaultHandler instance shares them.
     */
    private Lock lock = new ReentrantLock();

    // 故障数据库操作对象
    private BaseDao<Fault, Integer> dao;

    // 故障状态监听类
    private FaultListener listener;

    public List<Fault> getFaultList() {
        lock.lock();
        try {
            return new ArrayList<>(faultList);
        } finally {
            lock.unlock();
        }
    }

    /**
     * updateDB runs at once on the calling thread, before any snapshot can be queued.
     */
    public FaultHandler(BaseDao<Fault, Integer> dao) {
        this.dao = dao;
        // 关闭上次运行遗留的未结束故障
        updateDB();
    }

    public void setListener(FaultListener listener) {
        this.listener = listener;
    }

    /**
     * Each call must be a full snapshot of the active faults, not a delta, because any fault
     * missing from it is ended. Work runs later on the single worker thread, so snapshots are
     * handled in the order they were submitted.
     */
    public void parse(List<Fault> faults) {
        executorService.submit(new FaultRunnable(faults));
    }

    private DeviceID getDeviceID(Fault fault) {
        return new DeviceID(fault.getDeviceType(), fault.getDeviceNo());
    }


    /**
     * Faults are matched with Fault.equals. Example: stored {A, B}, incoming {B, C}: A gets an end
     * time and leaves indexMap, B gets a new update time, and C is saved and indexed. onAdded then
     * gets C, onRemoved gets A and onCompleted gets {B, C}.
     */
    private void parseFault(List<Fault> faults) {
        // 计算被取消的故障
        List<Fault> removeFaultList = new ArrayList<>(faultList);
        removeFaultList.removeAll(faults);

        for(Fault f : removeFaultList) {
            f.setEndTime(System.currentTimeMillis());
            // 更新故障到数据库中
            dao.update(f);

            DeviceID deviceID = new DeviceID(f.getDeviceType(), f.getDeviceNo());
            if(indexMap.containsKey(deviceID)) {
                // The device key stays in indexMap even when its list becomes empty.
                indexMap.get(deviceID).remove(f);
            }
        }

        // 计算继续存在的故障，并更新时间值
        faultList.retainAll(faults);

        // retainAll keeps the stored instances, not the incoming copies, so the objects refreshed
        // and updated here are the ones saved earlier.
        for(Fault f : faultList) {
            f.setUpdateTime(System.currentTimeMillis());
            dao.update(f);
        }

        // 新增计算
        faults.removeAll(faultList);

        // 需要加到indexMap中

        if(faults.size() > 0) {
            // The caller's list has been trimmed to the new faults only. They are saved as a batch
            // before they are indexed.
            dao.saveAll(faults);

            for(Fault f : faults) {
                DeviceID deviceID = new DeviceID(f.getDeviceType(), f.getDeviceNo());
                if(indexMap.containsKey(deviceID)) {
                    indexMap.get(deviceID).add(f);
                } else {
                    List<Fault> list = new ArrayList<>();
                    list.add(f);
                    indexMap.put(deviceID, list);
                }
            }
        }

        // faultList is appended before the listener runs, so faultList and indexMap hold the same
        // faults when the callbacks fire.
        faultList.addAll(faults);

        if(listener != null) {
            if (faults.size() > 0) {
                List<DeviceID> deviceIDs = new ArrayList<>();

                for(Fault f : faults) {
                    deviceIDs.add(new DeviceID(f.getDeviceType(), f.getDeviceNo()));
                }

                listener.onAdded(deviceIDs, faults);
            }

            if (removeFaultList.size() > 0) {
                List<DeviceID> deviceIDs = new ArrayList<>();

                for(Fault f : removeFaultList) {
                    deviceIDs.add(new DeviceID(f.getDeviceType(), f.getDeviceNo()));
                }

                listener.onRemoved(deviceIDs, removeFaultList);
            }

            // This runs after every pass, even when nothing changed. It gets the live faultList,
            // not a copy, while the lock is still held.
            listener.onCompleted(faultList);
        }
    }

    public List<Fault> getFaults(DeviceID deviceID) {
        lock.lock();
        try {
            List<Fault> list = indexMap.get(deviceID);
            // A device never seen returns null; a device whose faults have all ended returns an
            // empty list.
            return list == null ? null : new ArrayList<>(list);
        } finally {
            lock.unlock();
        }
    }

    /**
     * Returns the live key set of the shared map without taking the lock, so it can change while
     * it is being iterated.
     */
    public Set<DeviceID> getDeviceIDSet() {
        return indexMap.keySet();
    }

    private void updateDB() {
        try {
            UpdateBuilder builder = dao.getDao().updateBuilder();
            // The cutoff is ten seconds ago. With a clock of 100000 ms, rows with endTime 0 and
            // updateTime at or below 90000 get endTime set to the current time.
            long period = System.currentTimeMillis() - TimeUnit.SECONDS.toMillis(10);
            builder.setWhere(builder.where().eq("endTime", 0).and().le("updateTime", period));
            builder.updateColumnValue("endTime", System.currentTimeMillis());
            builder.update();

        } catch (SQLException e) {
            // A SQL failure is only logged, so the constructor still completes.
            LogFactory.otherLogger.error("faultManage", e);
        }
    }



    /**
     * Runs one parseFault pass under the lock. Any exception is logged, so the worker thread goes
     * on to serve later snapshots.
     */
    private class FaultRunnable implements Runnable {
        List<Fault> faults = null;

        public FaultRunnable(List<Fault> faults) {
            this.faults = faults;
        }

        @Override
        public void run() {
            lock.lock();
            try {
                parseFault(faults);
            } catch (Exception e) {
                LogFactory.otherLogger.error("faultRunnable", e);
            } finally {
                lock.unlock();
            }
        }
    }


}
