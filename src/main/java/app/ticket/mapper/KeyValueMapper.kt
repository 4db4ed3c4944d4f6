package app.ticket.mapper

import app.ticket2.DateTimeValue
import com.valraro.ajax.data.ticket.model.KeyValueEntity
import language.LanguageService
import logging.Logger
import validation.notNullOrThrow
import javax.inject.Inject

/**
 * Mapper to convert an API format KeyValueEntity to our own DateTimeValue. Requires translation of KeyValueEntity.key.
 */
class KeyValueMapper @Inject constructor(
    private val languageService: LanguageService,
) {
    private fun toTranslatedDateTime(key: String, value: String): DateTimeValue {
        return DateTimeValue(languageService.translate(key), value)
    }

    /**
     * Creates a map from a list of KeyValueEntities. The key of the map is the key of the entity and the value
     * holds the translated key together with the entity's value.
     */
    fun List<KeyValueEntity?>?.toTranslatedMap(): Map<String, DateTimeValue> {
        // Any exception while building an entry, such as from notNullOrThrow on a null key, is
        // logged and that entry dropped. A null value becomes an empty string, and a null list
        // gives an empty map.
        return this?.let { weirdKeyValues ->
            weirdKeyValues.toList().mapNotNull { keyValueEntity ->
                val result = runCatching {
                    notNullOrThrow(keyValueEntity?.key) to toTranslatedDateTime(
                        notNullOrThrow(keyValueEntity?.key),
                        keyValueEntity?.value ?: "",
                    )
                }
                // Pragmatic log of error, but it wont throw.
                result.exceptionOrNull()?.let {
                    Logger.errorLogger.logError(it)
                }
                // On duplicate keys, toMap keeps the last entry.
                result.getOrNull()
            }.toMap()
        } ?: emptyMap()
    }
}
