/*
 * Supplies a fixed zone and Dutch locale for local time reads, and converts the server's
 * epoch-second time into that zone; the today and now properties read the system clock again on
 * every access.
 */
package datetime

import app.servertime.ServerTimeUseCase
import java.time.Instant
import java.time.LocalDate
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import java.util.Locale
import javax.inject.Inject

class AmsterdamClock @Inject constructor(
    private val getServerTime: ServerTimeUseCase
) {
    val zone: ZoneId = ZoneId.of("Europe/Amsterdam")
    val locale: Locale = Locale("nl", "NL")
    val today: LocalDate get() = LocalDate.now(zone)
    val now: LocalDateTime get() = LocalDateTime.now(zone)
    val zonedNow: ZonedDateTime get() = ZonedDateTime.now(zone)

    /**
     * Use-case failures pass through unchanged, and an out-of-range second count becomes a failure
     * through runCatching.
     */
    suspend fun fetchServerTime(): Result<ZonedDateTime> {
        return getServerTime.getServerTime()
            .getOrElse { return Result.failure(it) }
            .let { secondsEpoch ->
                runCatching {
                    ZonedDateTime.ofInstant(Instant.ofEpochSecond(secondsEpoch), zone)
                }
            }
    }
}
