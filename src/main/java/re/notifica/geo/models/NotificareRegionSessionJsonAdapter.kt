/*
 * Reads and writes NotificareRegionSession as a JSON object with the keys regionId, start, end and
 * locations, passing each value to an adapter fetched from Moshi. fromJson gathers values into
 * nullable locals while it scans keys in any order. It then requires regionId, start and locations
 * to be present; only end may be missing or null. toJson writes all four keys in declaration
 * order.
 */
package re.notifica.geo.models

import app.reflect2.JsonAdapter
import app.reflect2.JsonReader
import app.reflect2.JsonWriter
import app.reflect2.Moshi
import app.reflect2.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull
import java.util.Date

class NotificareRegionSessionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotificareRegionSession>() {
    private val options: JsonReader.Options = JsonReader.Options.of("regionId", "start", "end", "locations")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "regionId"
    )

    /**
     * start and end both ask Moshi for a Date adapter, so the wire format of dates is whatever the
     * Moshi instance registers for Date.
     */
    private val dateAdapter: JsonAdapter<Date> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "start"
    )

    private val nullableDateAdapter: JsonAdapter<Date?> = moshi.adapter(
        Date::class.java,
        emptySet(),
        "end"
    )

    /**
     * Built for the parameterized type List<NotificareLocation>, so each element is decoded by the
     * location adapter registered with Moshi.
     */
    private val locationListAdapter: JsonAdapter<List<NotificareLocation>> =
        moshi.adapter<List<NotificareLocation>>(
            Types.newParameterizedType(
                MutableList::class.java,
                NotificareLocation::class.java
            ),
            emptySet(),
            "locations"
        )

    override fun fromJson(reader: JsonReader): NotificareRegionSession {
        var regionId: String? = null
        var start: Date? = null
        var end: Date? = null
        var locations: List<NotificareLocation>? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A regionId that is present but null fails immediately via unexpectedNull; an
                    // absent one fails later via missingProperty.
                    regionId = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "regionId",
                        "regionId",
                        reader
                    )
                }

                1 -> {
                    start = dateAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "start",
                        "start",
                        reader
                    )
                }

                2 -> {
                    // No null check: end stays null when the key is absent or explicitly null,
                    // which is how a session that has not ended is read.
                    end = nullableDateAdapter.fromJson(reader)
                }

                3 -> {
                    locations = locationListAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "locations",
                        "locations",
                        reader
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"regionId":"a","start":...} with no locations key gets through the loop but
        // throws missingProperty for locations here.
        return NotificareRegionSession(
            regionId = regionId ?: throw missingProperty("regionId", "regionId", reader),
            start = start ?: throw missingProperty("start", "start", reader),
            end = end,
            locations = locations ?: throw missingProperty("locations", "locations", reader)
        )
    }

    /**
     * Throws on a null session; wrap with nullSafe to write null.
     */
    override fun toJson(writer: JsonWriter, value_: NotificareRegionSession?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("regionId")
        stringAdapter.toJson(writer, value_.regionId)
        writer.name("start")
        dateAdapter.toJson(writer, value_.start)
        writer.name("end")
        nullableDateAdapter.toJson(writer, value_.end)
        writer.name("locations")
        locationListAdapter.toJson(writer, value_.locations)
        writer.endObject()
    }

    /**
     * 45 is 21 for the prefix, 23 for "NotificareRegionSession" and 1 for the closing parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(45)
            .append("GeneratedJsonAdapter(")
            .append("NotificareRegionSession")
            .append(')')
            .toString()
    }
}
