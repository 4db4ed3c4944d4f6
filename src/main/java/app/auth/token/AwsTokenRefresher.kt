package app.auth.token

class AwsTokenRefresher(
    private val awsTokenRepository: TokenProvider,
) {
    /**
     * Delegates straight to the provider and does nothing with the outcome of the refresh.
     */
    fun refreshToken() {
        awsTokenRepository.refreshToken()
    }
}
