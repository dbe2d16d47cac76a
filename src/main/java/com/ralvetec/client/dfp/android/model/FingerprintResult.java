package com.ralvetec.client.dfp.android.model;

import java.util.Map;

public final class FingerprintResult {

    private Map params;
    private String token;

    public FingerprintResult() {
    }

    public FingerprintResult(Map map, String str) {
        this.token = str;
        this.params = map;
    }

    public final String getToken() {
        return this.token;
    }

    public final Map getParams() {
        return this.params;
    }
}
