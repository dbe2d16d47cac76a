/*
 * Holds a parameter map and a token fixed at construction; the no-argument constructor leaves both
 * null, and the getters return the stored references.
 */
package com.ralvetec.client.dfp.android.model;

import java.util.Map;

public final class FingerprintResult {

    private Map params;
    private String token;

    public FingerprintResult() {
    }

    public FingerprintResult(Map params, String token) {
        this.token = token;
        this.params = params;
    }

    public final String getToken() {
        return this.token;
    }

    public final Map getParams() {
        return this.params;
    }
}
