package com.ralvetec.client.dfp.android.payload;

import org.json.JSONObject;

/**
 * 服务端应答 {"dfp":指纹,"expiresIn":有效秒数}；没有指纹时为null，已过期（不为正）的有效期记为-1
 */
public final class DfpResponse {
    private final String dfp;
    private final long expiresIn;

    private DfpResponse(String dfp, long expiresIn) {
        this.dfp = dfp;
        this.expiresIn = expiresIn;
    }

    public static DfpResponse parse(JSONObject json) {
        if (json.isNull("dfp") || json.optString("dfp").isEmpty()) {
            return null;
        }
        long expiresIn = json.optLong("expiresIn", -1L);
        return new DfpResponse(json.optString("dfp"), expiresIn > 0 ? expiresIn : -1L);
    }

    public final String getDfp() {
        return this.dfp;
    }

    public final long getExpiresIn() {
        return this.expiresIn;
    }
}
