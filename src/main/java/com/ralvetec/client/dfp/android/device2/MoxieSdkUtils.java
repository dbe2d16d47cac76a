package com.ralvetec.client.dfp.android.device2;

import android.util.Base64;

import com.ralvetec.client.dfp.android.utilities.crypto.HexUtils;
import com.ralvetec.client.utils.Base64Utils;

import java.security.KeyFactory;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

public final class MoxieSdkUtils {

    /**
     * @param expireAt 过期时刻(ms)
     */
    public static boolean isNotExpired(String expireAt) {
        try {
            return System.currentTimeMillis() < Long.parseLong(expireAt);
        } catch (NumberFormatException e) {
            return false;
        }
    }

    /**
     * RSA/ECB/PKCS1 公钥加密，结果为Base64
     */
    public static String rsaEncrypt(String plain, String publicKey, String charset) throws Exception {
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, KeyFactory.getInstance("RSA").generatePublic(new X509EncodedKeySpec(Base64.decode(publicKey, Base64.NO_WRAP))));
        return Base64Utils.encode(cipher.doFinal(plain.getBytes(charset)));
    }

    /**
     * HMAC-SHA256，结果为小写十六进制
     */
    public static String hmacSha256(String key, String data) throws Exception {
        Mac mac = Mac.getInstance("HmacSHA256");
        mac.init(new SecretKeySpec(key.getBytes("UTF-8"), "HmacSHA256"));
        return HexUtils.toHex(mac.doFinal(data.getBytes("UTF-8")));
    }
}
