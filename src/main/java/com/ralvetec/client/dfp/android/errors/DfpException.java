/*
 * Base checked exception that pairs a message with an error code, which the final getErrorCode
 * returns to callers and subclasses.
 */
package com.ralvetec.client.dfp.android.errors;

public class DfpException extends Exception {
    private String errorCode;

    public DfpException(String message) {
        super(message);
        // With no separate code, the message doubles as it, so new DfpException("x") reports code
        // "x".
        this.errorCode = message;
    }

    public DfpException(String errorCode, String message) {
        super(message);
        this.errorCode = errorCode;
    }

    public final String getErrorCode() {
        return errorCode;
    }
}
