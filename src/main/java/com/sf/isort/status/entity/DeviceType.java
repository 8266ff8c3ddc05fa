/*
 * Device categories, each pairing the numeric type code that arrives with faults and statuses with
 * a Chinese description; createType turns a raw code back into a constant.
 */
package com.sf.isort.status.entity;

public enum DeviceType {
    MC(0x01, "主控"),
    CAR(0x02, "小车"),
    BOX(0x03, "格口"),
    SCAN(0x04, "扫描头"),
    GRAYSCALE(0x05, "灰度仪"),
    WIRELESS(0x06, "无线设备"),
    LINE_POWER(0x07, "直线电机"),
    LIGHT_SENSOR(0x08, "光电传感器"),
    BUTTON(0x09, "按键"),
    SORT(0x0A, "分拣设备"),
    TRANSFER(0x0B, "传输设备"),
    FLIP_BELT(0x0C, "翻转皮带机"),
    SWING_MAC(0x0D, "摆臂机"),
    ESTOP(0x62, "急停"),
    ;

    private int type;
    private String desc;

    DeviceType(int type, String desc) {
        this.type = type;
        this.desc = desc;
    }

    public int getType() {
        return type;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * Scans every constant in turn; a code with no match, such as 0x0E, returns null, so callers
     * like StatusFactory must check for it.
     */
    public static DeviceType createType(int type) {
        for (DeviceType deviceType : values()) {
            if (deviceType.getType() == type) {
                return deviceType;
            }
        }
        return null;
    }
}
