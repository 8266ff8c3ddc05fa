/*
 * Light status reuses button decoding: 0 gives RESET, anything else PRESS.
 */
package com.sf.isort.status.status.impl;

/**
 * 灯状态
 *
 */
public class LightStatus extends ButtonStatus{

    public LightStatus(int deviceType, int deviceNo, int status) {
        super(deviceType, deviceNo, status);
    }

}
