/*
 * Hashing helpers that turn a string into short text. md5Hex gives the first 16 hex characters of
 * the string's MD5 digest. md5Sha256Encode hashes that MD5 digest again with SHA-256 and writes
 * the 32 bytes in a 64-character URL-safe alphabet. The static block derives the bits per
 * character from the alphabet size and builds a character-to-index table. Hashing failures produce
 * an empty string or null rather than an exception.
 */
package com.ralvetec.client.dfp.android.utilities;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.HashMap;
import java.util.Map;

public final class HashUtils {
    private static final char[] HEX_DIGITS = {'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
    private static final char[] URL_SAFE_ALPHABET = "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789-_".toCharArray();
    /**
     * Maps each alphabet character to its position, so 'A' maps to 0 and '_' to 63; it is filled
     * once in the static block.
     */
    private static Map DECODE_TABLE;
    /**
     * Bits consumed per output character, equal to floor(log2(alphabet size)); this is 6 for the
     * 64-character alphabet.
     */
    private static int bitsPerChar;

    /**
     * Returns the SHA-256 digest of data, or logs the cause and returns null when the digest can't
     * be produced.
     */
    private static byte[] sha256(byte[] data) {
        String message = "SHA256Hex Generate Error : ";
        try {
            MessageDigest instance = MessageDigest.getInstance("SHA-256");
            instance.update(data);
            return instance.digest();
        } catch (NoSuchAlgorithmException e) {
            message = message + "NoSuchAlgorithm";
        } catch (Exception e2) {
            message = message + e2.getMessage();
        }
        CollectorLog.d(message);
        return null;
    }

    /**
     * Hex-encodes the MD5 of the UTF-8 bytes, which gives 32 lowercase hex characters, and keeps
     * only the first 16; null, empty or failing input gives "".
     */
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
                // The & 15 mask removes sign extension: byte 0xA7 is -89, >> 4 gives 0xFFFFFFFA,
                // masking leaves 10, which is 'a', and the low nibble 7 gives '7'.
                stringBuilder.append(HEX_DIGITS[(digest[i] >> 4) & 15]);
                stringBuilder.append(HEX_DIGITS[digest[i] & 15]);
            }
            return stringBuilder.toString().substring(0, 16);
        } catch (Exception e) {
            return "";
        }
    }

    public static String md5Sha256Encode(String str) {
        // For null or empty str md5Bytes returns null; whenever sha256 yields null or an empty
        // array, the result is null.
        byte[] sha256 = sha256(md5Bytes(str));
        if (sha256 == null || sha256.length == 0) {
            return null;
        }
        int bitsPerChar = HashUtils.bitsPerChar;
        // The emitting loop runs at least once for each byte added, which needs at least
        // bitsPerChar bits to be available after adding 8, so widths above 8 are rejected.
        if (bitsPerChar > 8) {
            throw new RuntimeException("power over 8");
        }
        // packs the digest bits into alphabet characters, bitsPerChar bits at a time
        StringBuilder sb = new StringBuilder();
        int length = sha256.length;
        int byteIndex = 0;
        int bitBuffer = 0;
        int bitCount = 0;
        // bitBuffer keeps only the bitCount low bits not yet used, and each byte is added unsigned
        // through (b << 24) >>> 24; one character is emitted per full 6-bit group, so 3 bytes give
        // 4 characters (bits left go 8→2, 10→4, 12→6→0).
        while (byteIndex < length) {
            int widened = (bitBuffer << 8) + ((sha256[byteIndex] << 24) >>> 24);
            bitCount += 8;
            bitBuffer = widened << (32 - bitCount) >>> (32 - bitCount);
            while (true) {
                int charIndex = bitBuffer >>> (bitCount - bitsPerChar);
                sb.append(URL_SAFE_ALPHABET[charIndex]);
                int newBitCount = bitCount - bitsPerChar;
                int newBitBuffer;
                if (newBitCount == 0) {
                    newBitBuffer = 0;
                } else {
                    newBitBuffer = bitBuffer << (32 - newBitCount) >>> (32 - newBitCount);
                }
                bitCount = newBitCount;
                bitBuffer = newBitBuffer;
                if (bitCount < bitsPerChar) {
                    break;
                }
            }
            byteIndex++;
        }
        // A 32-byte digest leaves 4 bits after 42 characters; they are shifted left by 2 to form a
        // 43rd character, and no '=' padding is added.
        if (bitCount > 0) {
            int charIndex = bitBuffer << (bitsPerChar - bitCount);
            sb.append(URL_SAFE_ALPHABET[charIndex]);
        }
        return sb.toString();
    }

    static {
        // URL_SAFE_ALPHABET is already set here because its initializer comes earlier in the class
        // text; 31 - numberOfLeadingZeros(64) = 31 - 25 = 6.
        DECODE_TABLE = null;
        bitsPerChar = 0;
        DECODE_TABLE = new HashMap(URL_SAFE_ALPHABET.length);
        bitsPerChar = 31 - Integer.numberOfLeadingZeros(URL_SAFE_ALPHABET.length);
        int i = 0;
        for (char c : URL_SAFE_ALPHABET) {
            DECODE_TABLE.put(Character.valueOf(c), Integer.valueOf(i));
            i++;
        }
    }

    /**
     * Raw 16-byte MD5 digest of the UTF-8 bytes, or null for null, empty or failing input.
     */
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
