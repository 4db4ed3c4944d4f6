package app.session2;

import api.Request;

import coroutines.Continuation;

public interface SessionCallbacks {
    void onSessionExpired();
    void clearSession();
    boolean isReady();
    String getUserId();
    void stop();
    void start();

    /**
     * Methods taking a Continuation follow the suspend calling convention and return Object.
     */
    Object fetchToken(String uri, Continuation $completion);
    Object refresh(Continuation $completion);
    Object submitRequest(Request request, Continuation $completion);
}
