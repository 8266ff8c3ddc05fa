/*
 * ORMLite entity for one device fault, one table row per fault occurrence: the database assigns id
 * on insert, and updateTime and endTime record when the fault was last reported and when it ended.
 */
package com.sf.isort.support.entity;

import com.j256.ormlite.field.DatabaseField;
import com.j256.ormlite.table.DatabaseTable;

import java.util.Objects;

/**
 * 设备故障
 */
@DatabaseTable
public class Fault {

    @DatabaseField(generatedId = true)
    private Integer id;

    @DatabaseField
    private int deviceType;

    @DatabaseField
    private int deviceNo;

    // 故障码
    @DatabaseField
    private int code;

    // 最后上报时间
    @DatabaseField
    private long updateTime;

    // 结束时间, 0 为未结束
    @DatabaseField
    private long endTime;

    /**
     * ORMLite needs the no-argument constructor to build objects from rows.
     */
    public Fault() {
    }

    /**
     * updateTime and endTime start at 0, so a new fault is open until endTime is set.
     */
    public Fault(int deviceType, int deviceNo, int code) {
        this.deviceType = deviceType;
        this.deviceNo = deviceNo;
        this.code = code;
    }

    public int getDeviceType() {
        return deviceType;
    }

    public int getDeviceNo() {
        return deviceNo;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }

    public void setEndTime(long endTime) {
        this.endTime = endTime;
    }

    /**
     * Two faults are equal when type, number and code match. Id and times are ignored, so a stored
     * row equals a freshly reported fault with the same three values.
     */
    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;
        Fault that = (Fault) o;
        return deviceType == that.deviceType && deviceNo == that.deviceNo && code == that.code;
    }

    @Override
    public int hashCode() {
        return Objects.hash(deviceType, deviceNo, code);
    }
}
