package com.valraro.ajax.data.authentication.msal.error;

/**
 * Thrown when no login provider is found.
 */
public final class NoLoginProviderException extends Exception {

    /**
     * getMessage always returns this fixed text, whatever the cause.
     */
    private final String message = "No login provider found.";

    @Override
    public String getMessage() {
        return message;
    }
}
