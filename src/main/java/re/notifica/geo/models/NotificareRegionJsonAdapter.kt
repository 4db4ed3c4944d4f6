/*
 * Converts NotificareRegion to and from a JSON object through Moshi, keeping one delegate adapter
 * per field type and the key table the reader matches against. fromJson stores each recognized key
 * in a local nullable variable and skips unknown keys. Only after the closing brace does it check
 * that the required fields arrived, and then it builds the region. toJson writes every field in a
 * fixed order with the same delegates and key names, so a new field has to be added to the
 * options, both methods and the constructor call together.
 */
package re.notifica.geo.models

import app.reflect2.JsonAdapter
import app.reflect2.JsonReader
import app.reflect2.JsonWriter
import app.reflect2.Moshi
import com.squareup.moshi.internal.Util.missingProperty
import com.squareup.moshi.internal.Util.unexpectedNull

class NotificareRegionJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotificareRegion>() {
    /**
     * Each name's position here is the index selectName returns, so the numbered branches in
     * fromJson depend on this exact order; for example "geometry" is index 4 and "timeZoneOffset"
     * is index 9.
     */
    private val options: JsonReader.Options = JsonReader.Options.of(
        "id",
        "name",
        "description",
        "referenceKey",
        "geometry",
        "advancedGeometry",
        "major",
        "distance",
        "timeZone",
        "timeZoneOffset"
    )

    /**
     * Shared by id, name and timeZone; the "id" argument only labels the field for Moshi's error
     * messages.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(
        String::class.java,
        emptySet(),
        "id"
    )

    private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(
        String::class.java,
        emptySet(),
        "description"
    )

    private val geometryAdapter: JsonAdapter<NotificareRegion.Geometry> = moshi.adapter(
        NotificareRegion.Geometry::class.java,
        emptySet(),
        "geometry"
    )

    /**
     * Declared nullable because advancedGeometry may be absent or null; unlike geometry, no null
     * check follows its read.
     */
    private val advancedGeometryAdapter: JsonAdapter<NotificareRegion.AdvancedGeometry?> =
        moshi.adapter(
            NotificareRegion.AdvancedGeometry::class.java,
            emptySet(),
            "advancedGeometry"
        )

    private val nullableIntAdapter: JsonAdapter<Int?> = moshi.adapter(
        Int::class.javaObjectType,
        emptySet(),
        "major"
    )

    /**
     * Requested for the primitive double type and used for both distance and timeZoneOffset.
     */
    private val doubleAdapter: JsonAdapter<Double> = moshi.adapter(
        Double::class.javaPrimitiveType!!,
        emptySet(),
        "distance"
    )

    /**
     * Keys may arrive in any order because values are held until the object ends; a duplicate key
     * simply overwrites the earlier value.
     */
    override fun fromJson(reader: JsonReader): NotificareRegion {
        var id: String? = null
        var name: String? = null
        var description: String? = null
        var referenceKey: String? = null
        var geometry: NotificareRegion.Geometry? = null
        var advancedGeometry: NotificareRegion.AdvancedGeometry? = null
        var major: Int? = null
        var distance: Double? = null
        var timeZone: String? = null
        var timeZoneOffset: Double? = null

        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(options)) {
                0 -> {
                    // A JSON null for a required string fails right here via unexpectedNull,
                    // rather than waiting for the end-of-object check.
                    id = stringAdapter.fromJson(reader) ?: throw
                    unexpectedNull("id", "id", reader)
                }

                1 -> {
                    name = stringAdapter.fromJson(reader) ?: throw
                    unexpectedNull("name", "name", reader)
                }

                2 -> description = nullableStringAdapter.fromJson(reader)
                3 -> referenceKey = nullableStringAdapter.fromJson(reader)
                4 -> geometry = geometryAdapter.fromJson(reader) ?: throw
                    unexpectedNull("geometry", "geometry", reader)

                5 -> advancedGeometry = advancedGeometryAdapter.fromJson(reader)
                6 -> major = nullableIntAdapter.fromJson(reader)
                7 -> distance = doubleAdapter.fromJson(reader) ?: throw
                    unexpectedNull("distance", "distance", reader)

                // timeZone goes through the non-null string adapter, so it is as required as id
                // and name.
                8 -> timeZone = stringAdapter.fromJson(reader) ?: throw
                    unexpectedNull("timeZone", "timeZone", reader)

                9 -> timeZoneOffset = doubleAdapter.fromJson(reader) ?: throw
                    unexpectedNull("timeZoneOffset", "timeZoneOffset", reader)

                else -> {
                    // selectName gives -1 for names not in options; skipping both the name and its
                    // whole value keeps the loop aligned on the next key.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        reader.endObject()

        // Named arguments are evaluated top to bottom, so an empty object {} fails on id first
        // with missingProperty, while description, referenceKey, advancedGeometry and major may
        // stay null.
        return NotificareRegion(
            id = id ?: throw missingProperty("id", "id", reader),
            name = name ?: throw missingProperty("name", "name", reader),
            description = description,
            referenceKey = referenceKey,
            geometry = geometry ?: throw missingProperty("geometry", "geometry", reader),
            advancedGeometry = advancedGeometry,
            major = major,
            distance = distance ?: throw missingProperty("distance", "distance", reader),
            timeZone = timeZone ?: throw missingProperty("timeZone", "timeZone", reader),
            timeZoneOffset = timeZoneOffset ?: throw missingProperty(
                "timeZoneOffset",
                "timeZoneOffset",
                reader
            )
        )
    }

    /**
     * Rejects a null region outright; callers wanting null output must wrap this adapter with
     * nullSafe.
     */
    override fun toJson(writer: JsonWriter, value_: NotificareRegion?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("id")
        stringAdapter.toJson(writer, value_.id)

        writer.name("name")
        stringAdapter.toJson(writer, value_.name)

        // Optional fields are handed to their nullable adapters even when null, so their keys are
        // always named here.
        writer.name("description")
        nullableStringAdapter.toJson(writer, value_.description)

        writer.name("referenceKey")
        nullableStringAdapter.toJson(writer, value_.referenceKey)

        writer.name("geometry")
        geometryAdapter.toJson(writer, value_.geometry)

        writer.name("advancedGeometry")
        advancedGeometryAdapter.toJson(writer, value_.advancedGeometry)

        writer.name("major")
        nullableIntAdapter.toJson(writer, value_.major)

        writer.name("distance")
        doubleAdapter.toJson(writer, value_.distance)

        writer.name("timeZone")
        stringAdapter.toJson(writer, value_.timeZone)

        writer.name("timeZoneOffset")
        doubleAdapter.toJson(writer, value_.timeZoneOffset)
        writer.endObject()
    }

    /**
     * Capacity 38 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 16 for
     * the class name and 1 for the parenthesis.
     */
    override fun toString(): String {
        return StringBuilder(38).append("GeneratedJsonAdapter(").append("NotificareRegion")
            .append(')').toString()
    }
}
