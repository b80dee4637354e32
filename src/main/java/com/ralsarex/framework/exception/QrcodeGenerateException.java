package com.ralsarex.framework.exception;

/**
 * Thrown when a QR code bitmap cannot be made.
 */
public class QrcodeGenerateException extends RuntimeException {

    public QrcodeGenerateException(String message) {
        super(message);
    }
}
