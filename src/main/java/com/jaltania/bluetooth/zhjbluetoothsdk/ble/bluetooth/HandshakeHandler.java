package com.jaltania.bluetooth.zhjbluetoothsdk.ble.bluetooth;

import com.jaltania.bluetooth.zhjbluetoothsdk.parser.ByteUtils;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.HandlerResult;
import com.jaltania.bluetooth.zhjbluetoothsdk.parser.PacketDispatcher;

import java.util.Arrays;

/**
 * Collects a 0xAE exchange that the watch opens with sub-code 1: the header declares the payload
 * length and the rest follows at a 20-byte stride. The finished result carries the payload after
 * the sub-code as a byte array.
 */
public class HandshakeHandler {

    public byte[] buffer = new byte[0];
    public int expectedPackets = 0;
    public int receivedPackets = 0;
    public int length = 0;

    public void begin(byte[] packet) {
        length = ByteUtils.reversedHexToInt(Arrays.copyOfRange(packet, 1, 3));
        int dataLen = length + 4;
        expectedPackets = dataLen % 20 == 0 ? dataLen / 20 : dataLen / 20 + 1;
        buffer = new byte[expectedPackets * 20];
        receivedPackets = 0;
        append(packet);
    }

    public HandlerResult continueWith(byte[] packet) {
        append(packet);
        HandlerResult handlerResult = new HandlerResult();
        if (receivedPackets < expectedPackets) {
            handlerResult.complete = false;
            handlerResult.hasNext = true;
            return handlerResult;
        }
        PacketDispatcher.parseState = 0;
        handlerResult.complete = true;
        handlerResult.hasNext = false;
        handlerResult.data = Arrays.copyOfRange(buffer, 4, Math.min(3 + length, buffer.length));
        return handlerResult;
    }

    public final void append(byte[] packet) {
        if (receivedPackets < expectedPackets) {
            System.arraycopy(packet, 0, buffer, receivedPackets * 20, Math.min(packet.length, 20));
            receivedPackets++;
        }
    }
}
