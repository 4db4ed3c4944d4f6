/*
 * Converts CreateLiveActivityPayload to and from a JSON object with the keys activity, token,
 * deviceID and topics. Reading fills one nullable local per key, in whatever order the keys
 * arrive, and builds the payload only after the object closes. A missing key or a JSON null
 * therefore ends in an exception rather than a partial object. Writing emits the four keys in a
 * fixed order through the same sub-adapters used for reading.
 */
package re.notifica.push.internal.network.push

import app.reflect2.JsonAdapter
import app.reflect2.JsonReader
import app.reflect2.JsonWriter
import app.reflect2.Moshi
import app.reflect2.Types
import com.squareup.moshi.internal.Util

internal class CreateLiveActivityPayloadJsonAdapter(
    moshi: Moshi
) : JsonAdapter<CreateLiveActivityPayload>() {
    /**
     * The position of each name here is the index selectName returns below, so 0 is activity and 3
     * is topics; reordering this list means renumbering the when branches.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("activity", "token",
        "deviceID", "topics")

    /**
     * One String adapter serves activity, token and deviceID alike.
     */
    private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
        "activity")

    private val listOfStringAdapter: JsonAdapter<List<String>> =
        moshi.adapter(Types.newParameterizedType(List::class.java, String::class.java), emptySet(), "topics")

    override fun toString(): String = buildString(47) {
        append("GeneratedJsonAdapter(").append("CreateLiveActivityPayload").append(')')
    }

    override fun fromJson(reader: JsonReader): CreateLiveActivityPayload {
        var activity: String? = null
        var token: String? = null
        var deviceID: String? = null
        var topics: List<String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            // A repeated key simply overwrites the earlier value, and a name absent from options
            // yields -1.
            when (reader.selectName(options)) {
                0 -> {
                    activity = ((stringAdapter.fromJson(reader))
                        ?: throw Util.unexpectedNull("activity", "activity", reader))
                }
                1 -> {
                    token = (stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("token", "token", reader))
                }
                2 -> {
                    deviceID = (stringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("deviceID", "deviceID", reader))
                }
                3 -> {
                    topics = (listOfStringAdapter.fromJson(reader)
                        ?: throw Util.unexpectedNull("topics", "topics", reader))
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    // Both the name and its value must be skipped, or the reader would not land on
                    // the next key.
                    reader.skipValue()
                }
            }
        }
        reader.endObject()
        // Example: {"activity":"a","token":"t","deviceID":"d"} reaches here with topics still
        // null, so the missingProperty throw fires for topics.
        return CreateLiveActivityPayload(
            activity = activity ?: throw Util.missingProperty("activity", "activity", reader),
            token = token ?: throw Util.missingProperty("token", "token", reader),
            deviceID = deviceID ?: throw Util.missingProperty("deviceID", "deviceID", reader),
            topics = topics ?: throw Util.missingProperty("topics", "topics", reader)
        )
    }

    override fun toJson(writer: JsonWriter, value: CreateLiveActivityPayload?) {
        if (value == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys are written in declaration order, regardless of the order they were read in.
        writer.beginObject()
        writer.name("activity")
        stringAdapter.toJson(writer, value.activity)
        writer.name("token")
        stringAdapter.toJson(writer, value.token)
        writer.name("deviceID")
        stringAdapter.toJson(writer, value.deviceID)
        writer.name("topics")
        listOfStringAdapter.toJson(writer, value.topics)
        writer.endObject()
    }
}
