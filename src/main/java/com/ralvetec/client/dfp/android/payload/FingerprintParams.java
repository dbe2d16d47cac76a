/*
 * Collects a hash code, an algorithm id and a URL-style query string through setters, then
 * flattens them into one map in which each query field takes its short key from a JSON name table.
 * toMap is static and reads the fields directly, so setQueryString must run before it; the other
 * two values go into the map as they are, null included.
 */
package com.ralvetec.client.dfp.android.payload;

import android.util.Log;

import com.ralvetec.client.dfp.android.utilities.Constants;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONObject;

public final class FingerprintParams {
    private String queryString;
    private String algId;
    private String hashCode;

    /**
     * Returns null for a null argument; otherwise "hashCode" and "algID" are always present,
     * followed by one entry per usable query pair.
     */
    public static Map toMap(FingerprintParams fpp) {
        if (fpp != null) {
            Map fpMap = new HashMap();
            fpMap.put("hashCode", fpp.hashCode);
            fpMap.put("algID", fpp.algId);
            // Pairs are split on '&' and then only on the first '=', so a value may itself contain
            // '='; for "a=1&b=&c" only a is kept, because b has an empty value and c has no '='.
            String[] keyValuePairs = fpp.queryString.split("&");
            for (int i = 0; i < keyValuePairs.length; i++) {
                String[] kv = keyValuePairs[i].split("=", 2);
                if (kv.length == 2) {
                    if (kv[1] == null || kv[1].isEmpty()) {
                        continue;
                    }
                    // field names are replaced by their short keys; names without a key are kept as they are
                    try {
                        JSONObject fieldMap = new JSONObject(Constants.FIELD_NAME_MAP);
                        fpMap.put(fieldMap.getString(kv[0]), kv[1]);
                    } catch (Exception e) {
                        fpMap.put(kv[0], kv[1]);
                    }
                }
            }
            Log.d("ddd",fpMap.keySet().toString());
            return fpMap;
        } else {
            return null;
        }
    }

    public final void setHashCode(String hashCode) {
        this.hashCode = hashCode;
    }

    public final void setAlgId(String algId) {
        this.algId = algId;
    }

    public final void setQueryString(String queryString) {
        this.queryString = queryString;
    }
}
