/*
 * Reads and writes DeviceUpdateNotificationSettingsPayload as a JSON object with a single boolean
 * key, allowedUI. Reading collects the value into a nullable local and checks it only after the
 * object ends. So {} throws a missing-property error, while {"allowedUI":null} throws as soon as
 * that value is read; other keys are skipped. Writing emits just that one key.
 */
package re.notifica.push.internal.network.push

import app.reflect2.JsonAdapter
import app.reflect2.JsonReader
import app.reflect2.JsonWriter
import app.reflect2.Moshi
import com.squareup.moshi.internal.Util

internal class DeviceUpdateNotificationSettingsPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<DeviceUpdateNotificationSettingsPayload>() {
    private val options: JsonReader.Options = JsonReader.Options.of("allowedUI")

    private val booleanAdapter: JsonAdapter<Boolean> = moshi.adapter(Boolean::class.javaPrimitiveType!!,
        emptySet(), "allowedUI")

    override fun toString(): String = buildString(61) {
        append("GeneratedJsonAdapter(").append("DeviceUpdateNotificationSettingsPayload")
            .append(')')
    }

    override fun fromJson(reader: JsonReader): DeviceUpdateNotificationSettingsPayload {
        // Boolean? rather than Boolean, so an absent key can be told apart from false until the
        // whole object has been read.
        var allowedUI: Boolean? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    allowedUI = (booleanAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("allowedUI", "allowedUI", reader))
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"allowedUI":false,"x":1} skips x and returns a payload with allowedUI false.
        return DeviceUpdateNotificationSettingsPayload(
            allowedUI = allowedUI ?: throw Util.missingProperty("allowedUI", "allowedUI",
                    reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: DeviceUpdateNotificationSettingsPayload?) {
        if (value == null) {
            throw NullPointerException(
                    "value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("allowedUI")
        booleanAdapter.toJson(writer, value.allowedUI)
        writer.endObject()
    }
}
