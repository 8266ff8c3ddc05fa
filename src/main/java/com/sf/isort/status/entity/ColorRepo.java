/*
 * Hex RGB color strings for device and fault states; DeviceStatus takes its display colors from
 * here.
 */
package com.sf.isort.status.entity;

/**
 * Several constants share one value, such as RUN, NORMAL, RESET and AUTO, so a color alone cannot
 * tell those states apart.
 */
public class ColorRepo {
    public static final String NORMAL = "#31DB23";
    public static final String LOCKED = "#FFA500";
    public static final String FAULT = "#FFFF00";
    public static final String RUN = "#31DB23";
    public static final String STOP = "#E8E8E8";
    public static final String SLEEP = "#ADADAD";
    public static final String RESET = "#31DB23";
    public static final String PRESS = "#FFFF00";
    public static final String AUTO = "#31DB23";
    public static final String MANUAL = "#00BFFF";
    public static final String RESERVE = "#00BFFF";
    public static final String ESTOP = "#FF0000";
}
