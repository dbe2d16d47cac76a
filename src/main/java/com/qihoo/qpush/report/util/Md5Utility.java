/*
 * Hashes a string's UTF-8 bytes with MD5 and returns lowercase hex, or an empty string after
 * logging any failure.
 */
package com.qihoo.qpush.report.util;

import java.security.MessageDigest;

public class Md5Utility {
    public static String md5(String val) {
        try {
            MessageDigest md5 = MessageDigest.getInstance("MD5");
            md5.update(CommonUtil.toUtf8Bytes(val));
            byte[] m = md5.digest();// 计算摘要
            return getString(m);
        } catch (Throwable e) {
            CommonUtil.logError("MD5Utility", "getMD5 error", e);
        }

        return "";
    }


    private static String getString(byte[] b) {
        StringBuffer sb = new StringBuffer(64);
        for (int i = 0; i < b.length; i++) {
            int a = b[i] & 0xFF;

            // Pads values below 16 so every byte gives two hex digits, e.g. 10 becomes "0a"; a
            // 16-byte digest yields 32 characters.
            if (a < 0x10) {
                sb.append("0");
            }

            sb.append(Integer.toHexString(a));
        }

        return sb.toString();
    }
}
