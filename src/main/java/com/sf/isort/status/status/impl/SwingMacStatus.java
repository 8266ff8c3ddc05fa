/*
 * Swing machine status decoded exactly like the flip belt, flags first, then the low byte.
 */
package com.sf.isort.status.status.impl;

/**
 * 摆动机状态
 *
 */
public class SwingMacStatus extends FlipBeltStatus{

    public SwingMacStatus(int deviceType, int deviceNo, int status) {
        super(deviceType, deviceNo, status);
    }

}
