/*
 * Converts a RegionConfig to and from a JSON object that holds only proximityUUID. fromJson skips
 * unknown names and always calls the constructor, so a missing or null field gives a null
 * proximityUUID. toJson writes the field back under the same name.
 */
package re.notifica.models

import app.reflect2.JsonAdapter
import app.reflect2.JsonReader
import app.reflect2.JsonWriter
import app.reflect2.Moshi

/**
 * Moshi adapter for `NotificareApplication.RegionConfig`, which has the single
 * property `proximityUUID`.
 */
class NotificareApplication_RegionConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotificareApplication.RegionConfig>() {
    private val options = JsonReader.Options.of("proximityUUID")
    private val stringAdapter: JsonAdapter<String> =
        moshi.adapter(String::class.java, emptySet(), "proximityUUID")

    override fun fromJson(reader: JsonReader): NotificareApplication.RegionConfig {
        // Stays null unless the key appears, so an empty object {} yields RegionConfig(null).
        var proximityUUID: String? = null
        reader.beginObject()
        while (reader.hasNext()) {
            val idx = reader.selectName(options)
            when (idx) {
                -1 -> { reader.skipName(); reader.skipValue() }
                // No null check is made here, and if the key is repeated the last value wins.
                0 -> proximityUUID = stringAdapter.fromJson(reader)
                else -> { /* unknown - skipped */ }
            }
        }
        reader.endObject()
        return NotificareApplication.RegionConfig(proximityUUID)
    }

    /**
     * A null config throws, so a nullSafe wrapper is needed to write nullable values.
     */
    override fun toJson(writer: JsonWriter, config: NotificareApplication.RegionConfig?) {
        if (config == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("proximityUUID")
        stringAdapter.toJson(writer, config.proximityUUID)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(56) {
            append("GeneratedJsonAdapter(").append("NotificareApplication.RegionConfig").append(')')
        }
    }
}
