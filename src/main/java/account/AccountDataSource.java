package account;

import coroutines.Continuation;

/**
 * All methods are suspending. Results come through the untyped Continuation, so callers must know
 * each result type.
 */
public interface AccountDataSource {

    Object fetchProfile(Continuation continuation);

    Object updateAccount(
            String nickname,
            String profileImageUrl,
            Continuation continuation
    );

    Object refreshToken(Continuation continuation);

    Object clearSession(Continuation continuation);

    Object fetchAccount(
            String from,
            Continuation continuation
    );

    Object fetchAccountTickets(
            String from,
            Continuation continuation
    );
}
