/*
 * Final checked DfpException; its single message also serves as the error code.
 */
package com.ralvetec.client.dfp.android.errors;

public final class CryptoException extends DfpException {
    public CryptoException(String message) {
        super(message);
    }
}
