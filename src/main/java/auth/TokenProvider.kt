package auth

/**
 * The ticket wallet (TIXnGO) token: a stored or newly fetched token for the signed-in fan's access
 * token, and clearing the stored one.
 */
interface TokenProvider {
    suspend fun getAuthToken(accessToken: String): Result<String?>

    fun clearToken()
}
