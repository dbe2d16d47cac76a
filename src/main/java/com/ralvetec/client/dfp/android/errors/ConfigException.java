/*
 * Final checked DfpException whose one message also becomes its error code.
 */
package com.ralvetec.client.dfp.android.errors;

public final class ConfigException extends DfpException {
    public ConfigException(String message) {
        super(message);
    }
}
