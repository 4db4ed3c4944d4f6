package com.valraro.ajax.data.authentication.msal.error;

/**
 * Thrown when the user cancels the authentication process.
 */
public final class MsalAuthCallbackCancelledException extends Exception {

    /**
     * getMessage always returns this text; the superclass message stays null.
     */
    private final String message = "User canceled the authentication process.";

    @Override
    public String getMessage() {
        return message;
    }
}
