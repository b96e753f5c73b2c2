/*
 * Static helpers for reader frames: an XOR check byte, conversions between bytes and hex text, and
 * an int split into four bytes.
 */
package com.mw.reader;

/**
 * Byte helpers for the reader's frames.
 */
public class Tool {

    /**
     * Block check character: the XOR of all bytes.
     */
    public static byte bcc(byte[] data) {
        byte bcc = 0;
        for (byte b : data) {
            // XOR does not depend on order, and an empty array gives 0; {0x01, 0x03} gives 0x02.
            bcc ^= b;
        }
        return bcc;
    }

    public static String bytesToHexString(byte[] data) {
        if (data == null) {
            return null;
        }
        StringBuilder sb = new StringBuilder();
        for (byte b : data) {
            // Masking with 0xFF turns the signed byte into 0..255, so -1 prints as "FF" rather
            // than a negative number.
            sb.append(String.format("%02X", b & 0xFF));
        }
        return sb.toString();
    }

    public static byte[] hexStringToBytes(String hex) {
        if (hex == null) {
            return null;
        }
        // Two hex digits make one byte, and an odd trailing digit is dropped: "0A1" gives {0x0A}.
        // A non-hex pair throws NumberFormatException.
        byte[] data = new byte[hex.length() / 2];
        for (int i = 0; i < data.length; i++) {
            // The cast keeps the low 8 bits, so "FF" becomes byte -1.
            data[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        return data;
    }

    /**
     * @return the value's 4 bytes, least significant first (the order of Mifare value blocks)
     */
    public static byte[] intToByteArray(int value) {
        // 0x12345678 gives {0x78, 0x56, 0x34, 0x12}; each cast keeps the low 8 bits of the shifted
        // value.
        return new byte[]{(byte) value, (byte) (value >> 8), (byte) (value >> 16), (byte) (value >> 24)};
    }
}
