/*
 * Formats dates with a caller's pattern in the Amsterdam zone, choosing English or Dutch wording
 * from the user's language setting.
 */
package datetime

import language.Language
import profile.usecase.SettingsProvider
import java.time.format.DateTimeFormatter
import java.time.temporal.TemporalAccessor
import java.util.Locale
import javax.inject.Inject

class DateFormatter @Inject constructor(
    private val currentTimeProvider: AmsterdamClock,
    private val getLanguagePreference: SettingsProvider
) {

    /**
     * A new formatter is built on each call, and the set zone lets an Instant be formatted with
     * date fields.
     */
    fun format(temporalAccessor: TemporalAccessor, pattern: String): String =
        DateTimeFormatter.ofPattern(pattern)
            .withLocale(locale)
            .withZone(currentTimeProvider.zone)
            .format(temporalAccessor)

    val locale: Locale get() = getLanguagePreference.getSettings().let {
        if (it == Language.ENGLISH) Locale.ENGLISH else currentTimeProvider.locale
    }
}
