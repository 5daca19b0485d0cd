/*
 * Static helpers that convert between ints, byte arrays, bit arrays and hex strings. The plain
 * forms are big-endian (most significant byte first), and the reversed forms are little-endian.
 */
package com.jaltania.bluetooth.zhjbluetoothsdk.parser;

public class ByteUtils {

    public static int bytesToInt(byte[] bArr) {
        int len = bArr.length - 1;
        int value = 0;
        for (int i = len; i >= 0; i--) {
            value += (bArr[i] << (len - i));
        }
        return value;
    }

    /**
     * Reads len bytes big-endian from startIndex, treating each byte as unsigned. For example,
     * {0x01, 0x02} at 0 with len 2 gives 0x0102 = 258. With len above 4 the leading bytes are
     * shifted out. Reading past the array end throws.
     */
    public static int bytesToIntAt(byte[] bArr, int startIndex, int len) {
        int residue = len - 1;
        int value = 0;
        for (int i = residue; i >= 0; i--) {
            value = value << 8 | bArr[startIndex++] & 0xff;
        }
        return value;
    }

    /**
     * Splits the low 8 bits into one array entry per bit, least significant first. For example, 5
     * gives {1,0,1,0,0,0,0,0}, and 0x80 sets only bits[7].
     */
    public static byte[] intToBits(int target) {
        byte remm = (byte) target;
        byte[] bits = new byte[8];
        for (int i = 0; i <= 7; i++) {
            bits[i] = (byte) (remm & 1);
            remm = (byte) (remm >> 1);
        }
        return bits;
    }


    /**
     * Writes the low len bytes big-endian. For example, 258 with len 2 gives {0x01, 0x02}. This
     * holds for len up to 4.
     */
    public static byte[] intToBytes(int value, int len) {
        byte[] byteArray = new byte[len];
        int offset = len - 1;
        int startIndex = 0;
        for (int i = offset; i >= 0; i--) {
            byteArray[startIndex++] = (byte) (value >> i * 8);
        }
        return byteArray;
    }

    /**
     * Returns null rather than a string for null or empty input. Each byte becomes two lowercase
     * hex digits followed by a space, including after the last byte: {0x0A, 0xFF} gives "0a ff ".
     */
    public static String bytesToSpacedHex(byte[] rawData) {
        String hexString = "";
        StringBuilder stringBuilder = new StringBuilder();
        if (rawData == null || rawData.length <= 0) {
            return null;
        }
        for (int i = 0; i < rawData.length; i++) {
            int v = rawData[i] & 0xFF;
            hexString = Integer.toHexString(v);
            if (hexString.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hexString);
            stringBuilder.append(" ");
        }
        return stringBuilder.toString();
    }

    /**
     * Little-endian form of intToBytes: 258 with size 2 gives {0x02, 0x01}.
     */
    public static byte[] intToReversedBytes(int input, int size) {

        byte[] bs = intToBytes(input, size);
        byte[] bs1 = new byte[bs.length];
        for (int i = 0; i < bs1.length; i++) {
            bs1[i] = bs[bs.length - 1 - i];
        }
        return bs1;
    }

    /**
     * Same encoding as bytesToSpacedHex without separators: {0x0A, 0xFF} gives "0aff", and null or
     * empty input gives null.
     */
    public static String bytesToHex(byte[] rawData) {
        String hexString = "";
        StringBuilder stringBuilder = new StringBuilder();
        if (rawData == null || rawData.length <= 0) {
            return null;
        }
        for (int i = 0; i < rawData.length; i++) {
            int v = rawData[i] & 0xFF;
            hexString = Integer.toHexString(v);
            if (hexString.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hexString);
        }
        return stringBuilder.toString();
    }

    //将数组里的byte全部拼接起来，再按16进制转成int
    public static int reversedHexToInt(byte[] rawData) {
        // Reads the bytes from last to first, so {0x02, 0x01} gives "0102", which is 258, the
        // inverse of intToReversedBytes. A result above Integer.MAX_VALUE makes Integer.valueOf
        // throw NumberFormatException.
        StringBuilder stringBuilder = new StringBuilder();

        for (int i = rawData.length - 1; i >= 0; i--) {
            //将字节码转换为0 ~ 255之间的整数(无符合的8位整数)
            int v = rawData[i] & 0xFF;
            // 把一个整数转化为一个指定基数(如:16)的字符串
            String hexString = Integer.toHexString(v);

            if (hexString.length() < 2) {
                stringBuilder.append(0);
            }
            stringBuilder.append(hexString);
        }

        return Integer.valueOf(stringBuilder.toString(), 16);
    }

    /**
     * Maps negative bytes into 128 to 255: 0xFF is read as -1 and returns 255, the same result as
     * b & 0xFF.
     */
    public static int toUnsigned(byte b) {
        int result = b;
        if (result < 0) {
            result += 256;
        }
        return result;
    }

    /**
     * Keeps only the low 8 bits: 300 becomes 44, and 255 becomes the byte -1.
     */
    public static byte toByte(int b) {
        return (byte) (b & 0xff);
    }
}
