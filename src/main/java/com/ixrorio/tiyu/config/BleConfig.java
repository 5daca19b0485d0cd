package com.ixrorio.tiyu.config;

import java.util.UUID;

/**
 * GATT channel of the GTS5 (Starmax protocol) watches, used through FastBle: commands are written to
 * WRITE_UUID and replies arrive as notifications on CHAR_NOTIFY_UUID, both under SERVICE_UUID.
 * The channel is a serial-port service (one service, a write and a notify characteristic) with the
 * Nordic UART UUIDs.
 */
public class BleConfig {

    public static final UUID SERVICE_UUID = UUID.fromString("6e400001-b5a3-f393-e0a9-e50e24dcca9e");

    public static final UUID WRITE_UUID = UUID.fromString("6e400002-b5a3-f393-e0a9-e50e24dcca9e");

    public static final UUID CHAR_NOTIFY_UUID = UUID.fromString("6e400003-b5a3-f393-e0a9-e50e24dcca9e");
}
