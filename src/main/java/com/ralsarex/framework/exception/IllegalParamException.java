package com.ralsarex.framework.exception;

/**
 * Thrown when a method is given a parameter it cannot work with.
 */
public class IllegalParamException extends IllegalArgumentException {

    public IllegalParamException(String message) {
        super(message);
    }
}
