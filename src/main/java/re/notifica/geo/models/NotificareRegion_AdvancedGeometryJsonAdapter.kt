/*
 * Converts a region's AdvancedGeometry to and from a JSON object that holds a type string and a
 * list of coordinates. fromJson accepts the two keys in any order and skips all others. It needs
 * both to be present and non-null before it builds the value. toJson writes type and then
 * coordinates.
 */
package re.notifica.geo.models

import app.reflect2.JsonAdapter
import app.reflect2.JsonReader
import app.reflect2.JsonWriter
import app.reflect2.Moshi
import app.reflect2.Types
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class NotificareRegion_AdvancedGeometryJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotificareRegion.AdvancedGeometry>() {
    private val options: JsonReader.Options = JsonReader.Options.of("type", "coordinates")

    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "type"
    )

    /**
     * Parameterized as List<NotificareRegion.Coordinate>, so each element is read by whatever
     * Coordinate adapter Moshi resolves.
     */
    private val coordinateListAdapter: JsonAdapter<List<NotificareRegion.Coordinate>> =
        moshi.adapter(
            Types.newParameterizedType(
                MutableList::class.java,
                NotificareRegion.Coordinate::class.java
            ),
            emptySet(),
            "coordinates"
        )

    override fun fromJson(reader: JsonReader): NotificareRegion.AdvancedGeometry {
        var type: String? = null
        var coordinates: List<NotificareRegion.Coordinate>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    type = stringAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "type",
                        "type",
                        reader
                    )
                }

                1 -> {
                    // An empty array is accepted as it is; only a JSON null or a missing key is
                    // rejected.
                    coordinates = coordinateListAdapter.fromJson(reader) ?: throw unexpectedNull(
                        "coordinates",
                        "coordinates",
                        reader
                    )
                }

                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // skipValue consumes a whole nested object or array, so unknown keys with
                    // complex values do not break the scan.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // With {"type":"t"} alone the loop finishes, and then coordinates fails here with
        // missingProperty.
        return NotificareRegion.AdvancedGeometry(
            type = type ?: throw missingProperty("type", "type", reader),
            coordinates = coordinates ?: throw missingProperty(
                "coordinates",
                "coordinates",
                reader
            )
        )
    }

    /**
     * A null value is refused; wrap the adapter in nullSafe to allow it.
     */
    override fun toJson(writer: JsonWriter, geometry: NotificareRegion.AdvancedGeometry?) {
        if (geometry == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("type")
        stringAdapter.toJson(writer, geometry.type)
        writer.name("coordinates")
        coordinateListAdapter.toJson(writer, geometry.coordinates)
        writer.endObject()
    }

    /**
     * 55 is 21 for the prefix, 33 for "NotificareRegion.AdvancedGeometry" and 1 for the
     * parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(55)
            .append("GeneratedJsonAdapter(")
            .append("NotificareRegion.AdvancedGeometry")
            .append(')')
            .toString()
    }
}
