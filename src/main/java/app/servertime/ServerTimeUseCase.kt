package app.servertime

/**
 * Passes straight through to the repository with no caching or mapping.
 */
class ServerTimeUseCase(private val serverTimeRepository: ServerTimeRepository) {
    suspend fun getServerTime() = serverTimeRepository.getServerTime()
}
