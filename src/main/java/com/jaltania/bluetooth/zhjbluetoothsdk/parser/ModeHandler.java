/*
 * Turns sport-mode reply packets into HandlerResults. Single-packet replies are wrapped at once,
 * while the mode list is gathered across several packets. startMode must receive the first packet
 * of the list, which fixes how many 20-byte packets to expect, before parseModeUpdate receives the
 * rest. parseModeUpdate returns an incomplete result with hasNext set until that count is reached,
 * then joins the packets, sets PacketDispatcher.parseState to 0 and empties the buffer.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.parser;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Reads 0xAC sport-mode replies, sub-code in byte 3: 0 the current mode (byte 4), 1 the list of
 * modes the watch offers (one byte each, over several packets), 5 the settings of a mode (its
 * payload bytes), 6 whether a mode is running (byte 4 == 1).
 */
public class ModeHandler {

    /**
     * Packets of the mode list received so far, the first one included; startMode and
     * parseModeUpdate share it, and both clear it.
     */
    public List<byte[]> packets = new ArrayList<>();
    public int expectedPackets = 0;

    public HandlerResult parseMode(byte[] packet) {
        return result(ByteUtils.toUnsigned(packet[4]));
    }

    public void startMode(byte[] packet) {
        packets.clear();
        // The length field in bytes 1-2 (LE) plus 4 header bytes gives the total size, rounded up
        // to whole 20-byte packets: a length of 40 gives 44 bytes, 44 / 20 = 2 remainder 4, so 3
        // packets.
        int dataLen = ByteUtils.reversedHexToInt(Arrays.copyOfRange(packet, 1, 3)) + 4;
        expectedPackets = dataLen % 20 == 0 ? dataLen / 20 : dataLen / 20 + 1;
        packets.add(packet);
    }

    public HandlerResult parseModeUpdate(byte[] packet) {
        packets.add(packet);
        if (packets.size() < expectedPackets) {
            HandlerResult handlerResult = new HandlerResult();
            handlerResult.complete = false;
            handlerResult.hasNext = true;
            return handlerResult;
        }
        // The shared dispatcher state is set back to 0 once the last expected packet has arrived,
        // before the list is assembled.
        PacketDispatcher.parseState = 0;
        // Each packet is copied into its own 20-byte slot, so a shorter packet leaves zero bytes
        // behind it and a longer one is cut at 20.
        byte[] data = new byte[packets.size() * 20];
        for (int i = 0; i < packets.size(); i++) {
            byte[] part = packets.get(i);
            System.arraycopy(part, 0, data, i * 20, Math.min(part.length, 20));
        }
        // Mode bytes run from byte 4 up to, but not including, 3 + length, capped at the buffer
        // size: with a length of 5, bytes 4 to 7 give 4 modes.
        int end = Math.min(3 + ByteUtils.reversedHexToInt(Arrays.copyOfRange(data, 1, 3)), data.length);
        List<Integer> modes = new ArrayList<>();
        for (int i = 4; i < end; i++) {
            modes.add(ByteUtils.toUnsigned(data[i]));
        }
        packets.clear();
        return result(modes);
    }

    public HandlerResult parseModeSettings(byte[] packet) {
        // Same end rule as the mode list, capped at the packet length; Math.max keeps the range
        // from ending before it starts, so a length of 0 or 1 gives an empty array and a length of
        // 2 gives one byte.
        int end = Math.min(3 + ByteUtils.reversedHexToInt(Arrays.copyOfRange(packet, 1, 3)), packet.length);
        return result(Arrays.copyOfRange(packet, 4, Math.max(4, end)));
    }

    public HandlerResult parseModeStatus(byte[] packet) {
        return result(packet[4] == 1);
    }

    /**
     * Wraps data as a finished result with no further packets expected.
     */
    public final HandlerResult result(Object data) {
        HandlerResult handlerResult = new HandlerResult();
        handlerResult.complete = true;
        handlerResult.hasNext = false;
        handlerResult.data = data;
        return handlerResult;
    }
}
