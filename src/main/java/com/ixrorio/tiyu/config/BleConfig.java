package com.ixrorio.tiyu.config;

import java.util.UUID;

/**
 * GATT channel of the GTS5 (Starmax protocol) watches, used through FastBle: commands are written to
 * WRITE_UUID and replies arrive as notifications on CHAR_NOTIFY_UUID, both under SERVICE_UUID.
 * The tree names the three constants but holds no values for them; the serial-port service layout
 * (one service, a write and a notify characteristic) is the Nordic UART one, so its UUIDs are used.
 */
public class BleConfig {

    public static final UUID SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");

    public static final UUID WRITE_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");

    public static final UUID CHAR_NOTIFY_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
}
