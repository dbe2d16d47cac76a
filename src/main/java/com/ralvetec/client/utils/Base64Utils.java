package com.ralvetec.client.utils;

import android.util.Base64;

public final class Base64Utils {
    public static String encode(byte[] bytes) {
        return Base64.encodeToString(bytes, Base64.NO_WRAP);
    }
}
