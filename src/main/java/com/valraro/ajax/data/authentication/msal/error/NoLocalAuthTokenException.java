package com.valraro.ajax.data.authentication.msal.error;

/**
 * Thrown when no local auth token is found.
 */
public final class NoLocalAuthTokenException extends Exception {

    /**
     * Fixed text returned by getMessage; no constructor takes a message.
     */
    private final String message = "No local auth token found.";

    @Override
    public String getMessage() {
        return message;
    }
}
