package com.jaltania.bluetooth.zhjbluetoothsdk.parser;

import com.jaltania.bluetooth.zhjbluetoothsdk.bean.Goal;

import java.util.Arrays;

/**
 * Reads the 0x89 goal reply: the step goal as 4 bytes LE from byte 3. The other goals keep their
 * defaults.
 */
public class UserInfoHandler {

    public Goal parseGoal(byte[] packet) {
        Goal goal = new Goal();
        goal.goalStep = ByteUtils.reversedHexToInt(Arrays.copyOfRange(packet, 3, 7));
        return goal;
    }
}
