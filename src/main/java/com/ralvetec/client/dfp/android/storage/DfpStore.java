package com.ralvetec.client.dfp.android.storage;

import android.content.Context;
import android.content.SharedPreferences;

import com.ralvetec.client.dfp.android.payload.DfpResponse;

/**
 * 指纹的本地存储：指纹记录为 dfp#过期时刻(ms)#有效秒数#保存时刻(ms)，另存失败策略的失败时刻
 */
public final class DfpStore {
    private static final String PREFS = "ralvetec_dfp";
    private static final String KEY_DFP = "MXBS_DFP";
    private static final String KEY_FAIL_TIME = "MXBS_FAIL_TIME";

    static final class DfpStoreHolder {
        static final DfpStore INSTANCE = new DfpStore();
    }

    public static DfpStore getInstance() {
        return DfpStoreHolder.INSTANCE;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public final String readStoredValue(String key, Context context) {
        return prefs(context).getString(key, null);
    }

    public final void writeStoredValue(String key, String value, Context context) {
        prefs(context).edit().putString(key, value).apply();
    }

    public final String getFingerprint(Context context) {
        return readStoredValue(KEY_DFP, context);
    }

    public final void storeFingerprint(Context context, DfpResponse response) {
        long now = System.currentTimeMillis();
        writeStoredValue(KEY_DFP, response.getDfp() + "#" + (now + response.getExpiresIn() * 1000L) + "#" + response.getExpiresIn() + "#" + now, context);
    }

    public final String readFailTime(Context context) {
        return readStoredValue(KEY_FAIL_TIME, context);
    }

    /**
     * 记录失败策略的失败时刻
     */
    public final void writeFailTime(Context context, String failTime) {
        writeStoredValue(KEY_FAIL_TIME, failTime, context);
    }

    public final void clearFailTime(Context context) {
        prefs(context).edit().remove(KEY_FAIL_TIME).apply();
    }
}
