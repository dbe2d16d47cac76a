/*
 * Final checked DfpException whose message is reused as the error code.
 */
package com.ralvetec.client.dfp.android.errors;

public final class NetworkException extends DfpException {
    public NetworkException(String message) {
        super(message);
    }
}
