/*
 * Converts NotificareEvent to and from a JSON object. fromJson matches each key against options,
 * stores the value in a nullable local, and builds the event only after the object ends, requiring
 * type, timestamp and deviceID. toJson writes all seven keys in a fixed order and passes null
 * optional values to their adapters.
 */
package re.notifica.models

import app.reflect2.JsonAdapter
import com.squareup.moshi.JsonDataException
import app.reflect2.JsonReader
import app.reflect2.JsonWriter
import app.reflect2.Moshi
import app.reflect2.Types
import com.squareup.moshi.internal.Util

public class NotificareEventJsonAdapter(
  moshi: Moshi,
) : JsonAdapter<NotificareEvent>() {
  /**
   * The position of each name here is the index selectName returns, so the when branches in
   * fromJson must follow this order.
   */
  private val options: JsonReader.Options = JsonReader.Options.of("type", "timestamp", "deviceID",
      "sessionID", "notification", "userID", "data")

  private val stringAdapter: JsonAdapter<String> = moshi.adapter(String::class.java, emptySet(),
      "type")

  private val longAdapter: JsonAdapter<Long> = moshi.adapter(Long::class.java,
      emptySet(), "timestamp")

  private val nullableStringAdapter: JsonAdapter<String?> = moshi.adapter(String::class.java,
      emptySet(), "sessionId")

  private val mapAdapter: JsonAdapter<Map<String, Any>?> =
      moshi.adapter(Types.newParameterizedType(Map::class.java, String::class.java, Any::class.java),
          emptySet(), "data")

  public override fun fromJson(reader: JsonReader): NotificareEvent {
    var __type: String? = null
    var __timestamp: Long? = null
    var __deviceId: String? = null
    var __sessionId: String? = null
    var __notificationId: String? = null
    var __userId: String? = null
    var __data: Map<String, Any>? = null
    reader.beginObject()
    // A key repeated in the input is read again, and the later value overwrites the earlier one.
    while (reader.hasNext()) {
      when (reader.selectName(options)) {
        // A JSON null for a required field throws at once, whereas an absent field is reported
        // only after endObject.
        0 -> {
          // _name == "type"
          __type = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("type", "type",
              reader)
        }
        1 -> {
          // _name == "timestamp"
          __timestamp = longAdapter.fromJson(reader) ?: throw Util.unexpectedNull("timestamp",
              "timestamp", reader)
        }
        2 -> {
          // _name == "deviceID"
          __deviceId = stringAdapter.fromJson(reader) ?: throw Util.unexpectedNull("deviceId",
              "deviceID", reader)
        }
        // An explicit null and a missing key both leave these optional fields null.
        3 -> {
          // _name == "sessionID"
          __sessionId = nullableStringAdapter.fromJson(reader)
        }
        4 -> {
          // _name == "notification"
          __notificationId = nullableStringAdapter.fromJson(reader)
        }
        5 -> {
          // _name == "userID"
          __userId = nullableStringAdapter.fromJson(reader)
        }
        6 -> {
          // _name == "data"
          __data = mapAdapter.fromJson(reader)
        }
        -1 -> {
          // Unknown name, skip it.
          reader.skipName()
          // skipValue discards the whole value, nested objects and arrays included, so for example
          // {"extra":[1,2]} is ignored.
          reader.skipValue()
        }
      }
    }
    reader.endObject()
    // Missing required fields throw here; for example, {"type":"x","timestamp":1} fails on
    // deviceId.
    return NotificareEvent(
      type = __type ?: throw Util.missingProperty("type", "type", reader),
      timestamp = __timestamp ?: throw Util.missingProperty("timestamp", "timestamp", reader),
      deviceId = __deviceId ?: throw Util.missingProperty("deviceId", "deviceID", reader),
      sessionId = __sessionId,
      notificationId = __notificationId,
      userId = __userId,
      data = __data,
    )
  }

  /**
   * A null event is rejected rather than written as JSON null.
   */
  public override fun toJson(writer: JsonWriter, value_: NotificareEvent?) {
    if (value_ == null) {
      throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
    }
    writer.beginObject()
    writer.name("type")
    stringAdapter.toJson(writer, value_.type)
    writer.name("timestamp")
    longAdapter.toJson(writer, value_.timestamp)
    writer.name("deviceID")
    stringAdapter.toJson(writer, value_.deviceId)
    writer.name("sessionID")
    nullableStringAdapter.toJson(writer, value_.sessionId)
    writer.name("notification")
    nullableStringAdapter.toJson(writer, value_.notificationId)
    writer.name("userID")
    nullableStringAdapter.toJson(writer, value_.userId)
    writer.name("data")
    mapAdapter.toJson(writer, value_.data)
    writer.endObject()
  }

  /**
   * Capacity 37 is the exact length of the result: 21 characters of prefix, 15 of the name and 1
   * for the closing parenthesis.
   */
  public override fun toString(): String = buildString(37) {
      append("GeneratedJsonAdapter(").append("NotificareEvent").append(')') }
}
