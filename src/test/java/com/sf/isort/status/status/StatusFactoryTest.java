/*
 * Checks how StatusFactory turns a device type and raw code into a DeviceStatus for each kind of
 * device, when it returns no status, and how DeviceType and FaultLevel map their codes.
 */
package com.sf.isort.status.status;

import com.sf.isort.status.entity.DeviceStatus;
import com.sf.isort.status.entity.DeviceType;
import com.sf.isort.status.level.FaultLevel;
import org.junit.jupiter.api.Test;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertNull;

class StatusFactoryTest {

    /**
     * Device number 1 is arbitrary; a null from createStatus would fail here with
     * NullPointerException.
     */
    private static DeviceStatus decode(DeviceType type, int code) {
        return StatusFactory.createStatus(type.getType(), 1, code).getStatus();
    }

    @Test
    void decodesEachDeviceKind() {
        // 传输: 第 8 位为 0 是手动, 低字节 0 停 1 运行 其他休眠
        assertEquals(DeviceStatus.MANUAL, decode(DeviceType.TRANSFER, 0x001));
        assertEquals(DeviceStatus.STOP, decode(DeviceType.TRANSFER, 0x100));
        assertEquals(DeviceStatus.RUN, decode(DeviceType.TRANSFER, 0x101));
        // 0x102 has bit 8 set, so it is not manual, and its low byte 2 is neither 0 nor 1, so it
        // decodes as SLEEP.
        assertEquals(DeviceStatus.SLEEP, decode(DeviceType.TRANSFER, 0x102));
        // 翻转皮带: 第 9 位为 0 是备用, 先于手动
        assertEquals(DeviceStatus.RESERVE, decode(DeviceType.FLIP_BELT, 0x101));
        assertEquals(DeviceStatus.MANUAL, decode(DeviceType.FLIP_BELT, 0x201));
        assertEquals(DeviceStatus.RUN, decode(DeviceType.FLIP_BELT, 0x301));
        // 分拣机: 高字节为 0 是手动
        assertEquals(DeviceStatus.MANUAL, decode(DeviceType.SORT, 0x001));
        assertEquals(DeviceStatus.STOP, decode(DeviceType.SORT, 0x200));
        // Unlike TRANSFER, low byte 2 here still decodes as RUN.
        assertEquals(DeviceStatus.RUN, decode(DeviceType.SORT, 0x202));
        // BOX is inverted against the others: 0 is RUN and 1 is STOP.
        assertEquals(DeviceStatus.RUN, decode(DeviceType.BOX, 0));
        assertEquals(DeviceStatus.STOP, decode(DeviceType.BOX, 1));
        assertEquals(DeviceStatus.STOP, decode(DeviceType.ESTOP, 0));
        assertEquals(DeviceStatus.ESTOP, decode(DeviceType.ESTOP, 1));
        assertEquals(DeviceStatus.RESET, decode(DeviceType.BUTTON, 0));
        assertEquals(DeviceStatus.PRESS, decode(DeviceType.BUTTON, 1));
    }

    @Test
    void noStatusForUnknownTypeOrTypeWithoutStatus() {
        assertNull(StatusFactory.createStatus(0x7F, 1, 0));
        // CAR is a known type with no status, so the factory returns null just as for an unknown
        // code.
        assertNull(StatusFactory.createStatus(DeviceType.CAR.getType(), 1, 0));
    }

    @Test
    void typeAndLevelFromCode() {
        assertEquals(DeviceType.ESTOP, DeviceType.createType(0x62));
        assertNull(DeviceType.createType(0x7F));
        assertEquals(FaultLevel.SERIOUS, FaultLevel.createLevel(0x02));
        // An unknown level code falls back to UNDEFINED, while an unknown type code gives null.
        assertEquals(FaultLevel.UNDEFINED, FaultLevel.createLevel(0x7F));
    }
}
