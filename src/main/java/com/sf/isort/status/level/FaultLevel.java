/*
 * Fault severity levels with numeric codes and Chinese descriptions; createLevel maps a raw code
 * to a constant.
 */
package com.sf.isort.status.level;

public enum FaultLevel {
    FATAL(0x01, "致命故障"),
    SERIOUS(0x02, "严重故障"),
    COMMON(0x03, "一般故障"),
    MINOR(0x04, "轻微故障"),
    WARN(0x05, "告警"),
    UNDEFINED(0x63, "未定义等级")
    ;

    int level = 0;
    String desc = "";

    FaultLevel(int level, String desc) {
        this.level = level;
        this.desc = desc;
    }

    public int getLevel() {
        return level;
    }

    public String getDesc() {
        return desc;
    }

    /**
     * An unknown code falls back to UNDEFINED rather than null, so 7 gives UNDEFINED, unlike
     * DeviceType.createType.
     */
    public static FaultLevel createLevel(int level) {
        for (FaultLevel faultLevel : FaultLevel.values()) {
            if (faultLevel.getLevel() == level) {
                return faultLevel;
            }
        }
        return UNDEFINED;
    }
}
