package com.valraro.ajax.domain.lorvalix.error;

/**
 * Thrown when user has already voted.
 */
public final class KotmAlreadyVotedException extends Exception {

    private final String message = "User has already voted for this match.";

    @Override
    public String getMessage() {
        return message;
    }
}
