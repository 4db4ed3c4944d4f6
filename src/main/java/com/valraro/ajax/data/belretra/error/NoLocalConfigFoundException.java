/*
 * Checked exception that takes its message from the caller and returns it unchanged from
 * getMessage.
 */
package com.valraro.ajax.data.belretra.error;

/**
 * Thrown when no config is found locally
 */
public final class NoLocalConfigFoundException extends Exception {

    /**
     * Holds the same text that is passed to super, and getMessage reads this copy.
     */
    private final String message;

    public NoLocalConfigFoundException(final String message) {
        super(message);
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
