package com.ralvetec.client.dfp.android.utilities.crypto;

public final class HexUtils {
    private static final char[] DIGITS = "0123456789abcdef".toCharArray();

    public static String toHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            sb.append(DIGITS[(b >> 4) & 15]).append(DIGITS[b & 15]);
        }
        return sb.toString();
    }
}
