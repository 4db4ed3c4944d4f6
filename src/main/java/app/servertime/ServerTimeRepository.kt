package app.servertime

/**
 * The club server's clock, in whole seconds since the epoch.
 */
interface ServerTimeRepository {
    suspend fun getServerTime(): Result<Long>
}
