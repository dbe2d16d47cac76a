/*
 * Encrypts text with AES in CBC mode with PKCS5 padding under a key supplied by the caller and
 * returns the ciphertext through Base64Utils.encode. Each encrypt call draws a fresh random
 * 16-byte IV and keeps it in the instance, so getIv must be read after that call and before the
 * next one.
 */
package com.ralvetec.client.dfp.android.utilities.crypto;

import java.security.InvalidAlgorithmParameterException;
import java.security.InvalidKeyException;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;

import javax.crypto.BadPaddingException;
import javax.crypto.Cipher;
import javax.crypto.IllegalBlockSizeException;
import javax.crypto.NoSuchPaddingException;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

import com.ralvetec.client.utils.Base64Utils;

public final class AesCipher {
    private byte[] iv;

    /**
     * The key must be 16, 24 or 32 bytes or cipher.init throws InvalidKeyException; padding rounds
     * the output up to the next 16-byte block, so 20 bytes become 32. The plain text is encoded
     * with the platform default charset.
     */
    public final String encrypt(String plainText, byte[] key) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] bytes = plainText.getBytes();
        this.iv = new byte[16];
        new SecureRandom().nextBytes(this.iv);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(this.iv);
        SecretKeySpec secretKeySpec = new SecretKeySpec(key, "AES");
        Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
        cipher.init(Cipher.ENCRYPT_MODE, secretKeySpec, ivParameterSpec);
        return Base64Utils.encode(cipher.doFinal(bytes));
    }

    /**
     * Null until the first encrypt call; returns the stored array itself.
     */
    public final byte[] getIv() {
        return this.iv;
    }
}
