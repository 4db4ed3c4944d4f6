package account;

import app.auth.LoginProvider;

import coroutines.Continuation;

/**
 * Suspending calls: the result is delivered through the Continuation, and the returned Object may
 * be the suspension marker.
 */
public interface SessionRepository {

    Object login(LoginProvider provider, Continuation continuation);

    Object logout(Continuation continuation);
}
