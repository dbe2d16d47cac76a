package com.ralvetec.client.exception;

public class MoxieException extends Exception {
    public MoxieException(String message) {
        super(message);
    }
}
