/*
 * converts NotificareTime to and from a JSON object with two integer fields. fromJson matches keys
 * against the shared options list and skips unknown keys. It fails if either field is null or
 * absent. toJson writes both fields in a fixed order through the same int adapter.
 */
package re.notifica.models

/**
 * moshi adapter for [NotificareTime], reading and writing
 * its "hours" and "minutes" fields
 */
class NotificareTimeJsonAdapter(
    moshi: app.reflect2.Moshi
) : app.reflect2.JsonAdapter<NotificareTime>() {
    /**
     * the order of these names sets the indexes 0 and 1 that selectName returns below.
     */
    private val options = app.reflect2.JsonReader.Options.of("hours", "minutes")
    private val intAdapter = moshi.adapter(Int::class.java, emptySet(), "hours")

    override fun fromJson(reader: app.reflect2.JsonReader): NotificareTime {
        var hours: Int? = null
        var minutes: Int? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // any name not in options gives -1, so that key and its value are skipped and extra
            // fields do not stop parsing.
            when (reader.selectName(options)) {
                0 -> hours = intAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("hours", "hours", reader)
                1 -> minutes = intAdapter.fromJson(reader)
                    ?: throw com.squareup.moshi.internal.Util.unexpectedNull("minutes", "minutes", reader)
                -1 -> {
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // the checks run after endObject, so {"hours": 9} is read in full and then throws
        // missingProperty for minutes.
        return NotificareTime(
            hours = hours ?: throw com.squareup.moshi.internal.Util.missingProperty("hours", "hours", reader),
            minutes = minutes ?: throw com.squareup.moshi.internal.Util.missingProperty("minutes", "minutes", reader)
        )
    }

    override fun toJson(writer: app.reflect2.JsonWriter, value: NotificareTime?) {
        // null is rejected here rather than written as JSON null.
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("hours")
        intAdapter.toJson(writer, value.hours)
        writer.name("minutes")
        intAdapter.toJson(writer, value.minutes)
        writer.endObject()
    }

    override fun toString(): String = "GeneratedJsonAdapter(${"NotificareTime"})"
}
