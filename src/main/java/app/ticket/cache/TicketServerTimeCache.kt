package app.ticket.cache

import app.servertime.ServerTimeUseCase
import javax.inject.Inject
import javax.inject.Singleton

/**
 * The server time, fetched again on each ticket refresh and kept until the next one.
 */
@Singleton
class TicketServerTimeCache @Inject constructor(private val serverTimeUseCase: ServerTimeUseCase) {
    private var serverTime: Result<Long>? = null

    suspend fun refresh() {
        serverTime = serverTimeUseCase.getServerTime()
    }

    suspend fun getServerTime(): Result<Long> = serverTime ?: serverTimeUseCase.getServerTime().also { serverTime = it }
}
