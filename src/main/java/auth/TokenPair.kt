package auth

class TokenPair(
    val accessToken: String?,
    val refreshToken: String?,
    val accessExpiry: Long,
    val refreshExpiry: Long
) {
    private companion object

    /**
     * Computed on every read against the current clock, so the same pair can turn invalid later.
     */
    val isAccessTokenValid get() = accessToken.isValid(accessExpiry)
    val isRefreshTokenValid get() = refreshToken.isValid(refreshExpiry)

    // A token counts as valid only while more than 120 seconds remain before its expiry (epoch seconds).
    private fun String?.isValid(expiry: Long): Boolean {
        return this != null && !((expiry - 120) <= System.currentTimeMillis() / 1000)
    }
}
