package auth3

class MsalLoginChecker(private val getMsalToken: MsalTokenRefresher) {
    suspend fun isMsalLoggedIn(): Boolean {
        // This can trigger a token refresh and cookie save as a side effect.
        return getMsalToken.refreshMsalToken().isSuccess
    }
}
