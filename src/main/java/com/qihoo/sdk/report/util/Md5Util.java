/*
 * Computes the MD5 digest of a string's UTF-8 bytes and renders it as lowercase hex, returning an
 * empty string if the platform lacks MD5.
 */
package com.qihoo.sdk.report.util;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class Md5Util {

    public static String md5Hex(String src) {
        try {
            MessageDigest md = MessageDigest.getInstance("MD5");

            byte[] bt = CommonUtil.toUtf8Bytes(src);
            md.update(bt);
            byte[] dt = md.digest();
            StringBuffer md5str = new StringBuffer(64);
            for (int i = 0; i < dt.length; i++) {
                // Masking turns the signed byte into 0..255. A byte 0x0a gives 10, which
                // toHexString renders as "a", so a zero is prepended to keep two characters per
                // byte and 32 in total.
                int ti = 0xff & dt[i];
                if (ti < 0x10)
                    md5str.append("0");
                md5str.append(Integer.toHexString(ti));
            }
            return md5str.toString();

        } catch (NoSuchAlgorithmException e) {
            CommonUtil.logError("MD5Utility", "getMD5 error", e);
            return "";
        }

    }

}
