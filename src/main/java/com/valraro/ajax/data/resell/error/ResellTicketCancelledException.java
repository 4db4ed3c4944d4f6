package com.valraro.ajax.data.resell.error;

public final class ResellTicketCancelledException extends Exception {

    private final String message;

    public ResellTicketCancelledException(final String message) {
        super(message);
        this.message = message;
    }

    @Override
    public String getMessage() {
        return message;
    }
}
