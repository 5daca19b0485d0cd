/*
 * Unpacks bytes 3, 4 and 5 of a frame into the flag fields of a HeartRateBean. Each byte is split
 * into a bit array by ByteUtils.intToBits, and each flag is set to true only when its entry is
 * exactly 1. Six flags of the first group are then copied into the named switches. Only positions
 * of the bit array are read, so their meaning follows the bit order that intToBits produces.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.parser;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.HeartRateBean;

public class RemindSettingsParser {

    public HeartRateBean parseRemindSettings(byte[] byteData) {

        HeartRateBean bean = new HeartRateBean();

        // Each array is indexed by bit position, in the layout intToBits gives; the same index
        // means the same position in all three groups.
        byte[] firstGroup = ByteUtils.intToBits(ByteUtils.toUnsigned(byteData[3]));
        byte[] secondGroup = ByteUtils.intToBits(ByteUtils.toUnsigned(byteData[4]));

        byte[] thirdGroup = ByteUtils.intToBits(ByteUtils.toUnsigned(byteData[5]));

        // Each if/else pair below sets groupNBitM to whether entry M of group N equals 1.
        if (firstGroup[0] == 1) {
            bean.group1Bit0 = true;
        } else {
            bean.group1Bit0 = false;
        }
        if (firstGroup[1] == 1) {
            bean.group1Bit1 = true;
        } else {
            bean.group1Bit1 = false;
        }
        if (firstGroup[3] == 1) {
            bean.group1Bit3 = true;
        } else {
            bean.group1Bit3 = false;
        }
        if (firstGroup[4] == 1) {
            bean.group1Bit4 = true;
        } else {
            bean.group1Bit4 = false;
        }

        if (firstGroup[5] == 1) {
            bean.group1Bit5 = true;
        } else {
            bean.group1Bit5 = false;
        }

        if (firstGroup[6] == 1) {
            bean.group1Bit6 = true;
        } else {
            bean.group1Bit6 = false;
        }

        if (firstGroup[7] == 1) {
            bean.group1Bit7 = true;
        } else {
            bean.group1Bit7 = false;
        }

        // All eight positions of the second byte are kept.
        if (secondGroup[0] == 1) {
            bean.group2Bit0 = true;
        } else {
            bean.group2Bit0 = false;
        }
        if (secondGroup[1] == 1) {
            bean.group2Bit1 = true;
        } else {
            bean.group2Bit1 = false;
        }
        if (secondGroup[2] == 1) {
            bean.group2Bit2 = true;
        } else {
            bean.group2Bit2 = false;
        }
        if (secondGroup[3] == 1) {
            bean.group2Bit3 = true;
        } else {
            bean.group2Bit3 = false;
        }
        if (secondGroup[4] == 1) {
            bean.group2Bit4 = true;
        } else {
            bean.group2Bit4 = false;
        }

        if (secondGroup[5] == 1) {
            bean.group2Bit5 = true;
        } else {
            bean.group2Bit5 = false;
        }

        if (secondGroup[6] == 1) {
            bean.group2Bit6 = true;
        } else {
            bean.group2Bit6 = false;
        }
        if (secondGroup[7] == 1) {
            bean.group2Bit7 = true;
        } else {
            bean.group2Bit7 = false;
        }
        // Only positions 0 to 2 of the third byte are kept.
        if (thirdGroup[0] == 1) {
            bean.group3Bit0 = true;
        } else {
            bean.group3Bit0 = false;
        }

        if (thirdGroup[1] == 1) {
            bean.group3Bit1 = true;
        } else {
            bean.group3Bit1 = false;
        }
        if (thirdGroup[2] == 1) {
            bean.group3Bit2 = true;
        } else {
            bean.group3Bit2 = false;
        }
        // The switches the screens show are bits of the first group (see HeartRateBean).
        bean.incoming = bean.group1Bit0;
        // These switches are copies taken once, so changing a group1Bit field afterwards does not
        // update them.
        bean.sms = bean.group1Bit1;
        bean.wechat = bean.group1Bit3;
        bean.qq = bean.group1Bit4;
        bean.dingtalk = bean.group1Bit5;
        bean.linked = bean.group1Bit6;

        return bean;
    }
}
