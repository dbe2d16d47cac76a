package com.ralvetec.client.dfp.android.utilities;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public final class HashUtils {
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static final char[] URL_SAFE_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".toCharArray();
    private static Map DECODE_TABLE;
    private static int bitsPerChar;

    private static byte[] sha256(byte[] bArr) {
        String str = "SHA256Hex Generate Error : ";
        String str2 = "SHA-256";
        try {
            MessageDigest instance = MessageDigest.getInstance(str2);
            instance.update(bArr);
            return instance.digest();
        } catch (NoSuchAlgorithmException e) {
            str = str + "NoSuchAlgorithm";
        } catch (Exception e2) {
            str = str + e2.getMessage();
        }
        CollectorLog.d(str);
        return null;
    }

    public static String md5Hex(String str) {
        if (str == null || str.equalsIgnoreCase("")) {
            return "";
        }
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.reset();
            instance.update(str.getBytes("utf-8"));
            byte[] digest = instance.digest();
            int length = digest.length;
            StringBuilder stringBuilder = new StringBuilder(length << 1);
            for (int i = 0; i < length; i++) {
                stringBuilder.append(HEX_DIGITS[(digest[i] >> 4) & 15]);
                stringBuilder.append(HEX_DIGITS[digest[i] & 15]);
            }
            return stringBuilder.toString().substring(0, 16);
        } catch (Exception e) {
            return "";
        }
    }

    public static String md5Sha256Encode(String str) {
        byte[] sha256 = sha256(md5Bytes(str));
        if (sha256 == null || sha256.length == 0) {
            return null;
        }
        int bitsPerChar = HashUtils.bitsPerChar;
        if (bitsPerChar > 8) {
            throw new RuntimeException("power over 8");
        }
        // packs the digest bits into alphabet characters, bitsPerChar bits at a time
        StringBuilder sb = new StringBuilder();
        int length = sha256.length;
        int i2 = 0;
        int i3 = 0;
        int i4 = 0;
        while (i2 < length) {
            int i5 = (i3 << 8) + ((sha256[i2] << 24) >>> 24);
            i4 += 8;
            i3 = i5 << (32 - i4) >>> (32 - i4);
            while (true) {
                int i6 = i3 >>> (i4 - bitsPerChar);
                sb.append(URL_SAFE_ALPHABET[i6]);
                int i7 = i4 - bitsPerChar;
                int i8;
                if (i7 == 0) {
                    i8 = 0;
                } else {
                    i8 = i3 << (32 - i7) >>> (32 - i7);
                }
                i4 = i7;
                i3 = i8;
                if (i4 < bitsPerChar) {
                    break;
                }
            }
            i2++;
        }
        if (i4 > 0) {
            int i9 = i3 << (bitsPerChar - i4);
            sb.append(URL_SAFE_ALPHABET[i9]);
        }
        return sb.toString();
    }

    static {
        DECODE_TABLE = null;
        bitsPerChar = 0;
        DECODE_TABLE = new HashMap(URL_SAFE_ALPHABET.length);
        bitsPerChar = 31 - Integer.numberOfLeadingZeros(URL_SAFE_ALPHABET.length);
        int i = 0;
        for (char valueOf : URL_SAFE_ALPHABET) {
            DECODE_TABLE.put(Character.valueOf(valueOf), Integer.valueOf(i));
            i++;
        }
    }

    private static byte[] md5Bytes(String str) {
        if (str == null || str.equalsIgnoreCase("")) {
            return null;
        }
        try {
            MessageDigest instance = MessageDigest.getInstance("MD5");
            instance.reset();
            instance.update(str.getBytes("utf-8"));
            return instance.digest();
        } catch (Exception unused) {
            return null;
        }
    }
}
