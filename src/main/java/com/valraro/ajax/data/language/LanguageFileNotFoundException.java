package com.valraro.ajax.data.language;

/**
 * Thrown when no language file is found.
 */
public final class LanguageFileNotFoundException extends Exception {

    private final String message = "Language file not found.";

    @Override
    public String getMessage() {
        return message;
    }
}
