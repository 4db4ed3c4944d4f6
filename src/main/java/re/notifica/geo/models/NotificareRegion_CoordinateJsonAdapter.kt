/*
 * Maps NotificareRegion.Coordinate to and from a JSON object of latitude and longitude numbers.
 * Both keys must be present with non-null values. Unknown keys are skipped, key order does not
 * matter, and toJson writes latitude first.
 */
package re.notifica.geo.models

import app.reflect2.JsonAdapter
import app.reflect2.JsonReader
import app.reflect2.JsonWriter
import app.reflect2.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class NotificareRegion_CoordinateJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotificareRegion.Coordinate>() {
    private val options: JsonReader.Options = JsonReader.Options.of("latitude", "longitude")

    /**
     * One primitive double adapter serves both latitude and longitude; the "latitude" argument
     * only labels it.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType!!,
        emptySet(),
        "latitude"
    )

    override fun fromJson(reader: JsonReader): NotificareRegion.Coordinate {
        var latitude: Double? = null
        var longitude: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A repeated key overwrites the earlier value, so
                    // {"latitude":1,"latitude":2,...} yields 2.
                    latitude = doubleAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "latitude",
                        "latitude",
                        reader
                    )
                }

                1 -> {
                    longitude = doubleAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "longitude",
                        "longitude",
                        reader
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Skipping the value as well as the name leaves the reader positioned at the
                    // next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // {"latitude":1.5} ends the loop with longitude still null, so missingProperty for
        // longitude is thrown here.
        return NotificareRegion.Coordinate(
            latitude = latitude ?: throw missingProperty("latitude", "latitude", reader),
            longitude = longitude ?: throw missingProperty("longitude", "longitude", reader)
        )
    }

    /**
     * Null input is rejected; wrap the adapter with nullSafe for nullable output.
     */
    override fun toJson(writer: JsonWriter, value_: NotificareRegion.Coordinate?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("latitude")
        doubleAdapter.toJson(writer, value_.latitude)
        writer.name("longitude")
        doubleAdapter.toJson(writer, value_.longitude)
        writer.endObject()
    }

    /**
     * 49 is 21 for the prefix, 27 for "NotificareRegion.Coordinate" and 1 for the parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(49)
            .append("GeneratedJsonAdapter(")
            .append("NotificareRegion.Coordinate")
            .append(')')
            .toString()
    }
}
