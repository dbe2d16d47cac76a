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

    public final String encrypt(String str, byte[] bArr) throws InvalidAlgorithmParameterException, InvalidKeyException, NoSuchAlgorithmException, BadPaddingException, IllegalBlockSizeException, NoSuchPaddingException {
        byte[] bytes = str.getBytes();
        this.iv = new byte[16];
        new SecureRandom().nextBytes(this.iv);
        IvParameterSpec ivParameterSpec = new IvParameterSpec(this.iv);
        SecretKeySpec secretKeySpec = new SecretKeySpec(bArr, "AES");
        Cipher instance = Cipher.getInstance("AES/CBC/PKCS5Padding");
        instance.init(1, secretKeySpec, ivParameterSpec);
        return Base64Utils.encode(instance.doFinal(bytes));
    }

    public final byte[] getIv() {
        return this.iv;
    }
}
