/*
 * Declares one suspending call that exchanges a client id and secret for a token.
 */
package app.autocomplete;

import kotlin.coroutines.Continuation;

public interface AuthApi {
    Object requestToken(String clientId, String clientSecret, Continuation continuation);
}
