/*
 * Session lifecycle contract covering start, stop, readiness, the user id, and expiry or clearing.
 * Token fetch, refresh and language requests take a Continuation and return Object in suspending
 * style, completing with kotlin Result values.
 */
package app.session2;

import kotlin.Result;
import kotlin.Unit;
import kotlin.coroutines.Continuation;

import language.Language;

public interface SessionCallbacks {
    void onSessionExpired();
    void clearSession();
    boolean isReady();
    String getUserId();
    void stop();
    void start();

    Object fetchToken(String uri, Continuation<? super Result<Unit>> $completion);
    Object refresh(Continuation<? super Result<Unit>> $completion);
    Object submitRequest(Language language, Continuation<? super Result<Boolean>> $completion);
}
