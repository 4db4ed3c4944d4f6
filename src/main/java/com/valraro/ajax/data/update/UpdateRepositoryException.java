package com.valraro.ajax.data.update;

/**
 * Thrown when listener is null.
 */
public final class UpdateRepositoryException extends Exception {

    private final String message = "Listener is null";

    @Override
    public String getMessage() {
        return message;
    }
}
