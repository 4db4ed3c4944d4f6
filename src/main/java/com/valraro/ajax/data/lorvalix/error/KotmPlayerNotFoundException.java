package com.valraro.ajax.data.lorvalix.error;

/**
 * Thrown when no player is found.
 */
public final class KotmPlayerNotFoundException extends Exception {

    private final String message = "Player not found.";

    @Override
    public String getMessage() {
        return message;
    }
}
