/*
 * Forwards the server-time request to ServerTimeRepository and returns its result unchanged.
 */
package app.servertime

import javax.inject.Inject

class ServerTimeUseCase @Inject constructor(private val serverTimeRepository: ServerTimeRepository) {
    suspend fun getServerTime() = serverTimeRepository.getServerTime()
}
