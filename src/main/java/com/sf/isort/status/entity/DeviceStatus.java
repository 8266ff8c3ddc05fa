/*
 * Device operating states, each carrying a display color from ColorRepo that getColor returns.
 */
package com.sf.isort.status.entity;

public enum DeviceStatus {
    // 运行
    RUN(ColorRepo.RUN),
    // 停机
    STOP(ColorRepo.STOP),
    // 休眠
    SLEEP(ColorRepo.SLEEP),
    // 复位
    RESET(ColorRepo.RESET),
    // 按下
    PRESS(ColorRepo.PRESS),
    // 自动
    AUTO(ColorRepo.AUTO),
    // 手动
    MANUAL(ColorRepo.MANUAL),
    // 备用
    RESERVE(ColorRepo.RESERVE),
    // 急停
    ESTOP(ColorRepo.ESTOP)
    ;


    /**
     * Set once by the constructor, so STOP always yields ColorRepo.STOP.
     */
    private String color;

    DeviceStatus(String color) {
        this.color = color;
    }

    public String getColor() {
        return color;
    }
}
