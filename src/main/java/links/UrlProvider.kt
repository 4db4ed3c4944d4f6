package links

/**
 * Resolves a link before it is opened outside the app.
 */
interface UrlProvider {
    suspend fun resolve(url: String?): Result<String>
}
