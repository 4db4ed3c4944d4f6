/*
 * Converts NotificareUnknownNotification objects to and from JSON objects with twelve named keys.
 * The constructor looks up one delegate adapter per value type from the supplied moshi, and both
 * fromJson and toJson send each key through those delegates. fromJson collects values into local
 * variables while walking the object, then builds the result only after the object is closed. It
 * fails if any of sentTime, ttl, priority, originalPriority or data is missing or null. toJson
 * writes all twelve keys back in a fixed order.
 */
package re.notifica.push.models

import app.reflect2.JsonAdapter
import app.reflect2.JsonReader
import app.reflect2.JsonWriter
import app.reflect2.Moshi
import app.reflect2.Types
import com.squareup.moshi.internal.Util

class NotificareUnknownNotificationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificareUnknownNotification>() {
    /**
     * selectName returns a key's position in this list, and the when branches in fromJson are
     * keyed on those positions, so inserting or reordering a name here means renumbering those
     * branches; for example "sentTime" sits at 6 and "data" at 11.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("messageId", "messageType", "senderId",
        "collapseKey", "from", "to", "sentTime", "ttl", "priority", "originalPriority", "notification", "data")

    /**
     * One string delegate serves all six string keys: messageId, messageType, senderId,
     * collapseKey, from and to.
     */
    private val stringAdapter: JsonAdapter<kotlin.String> =
        moshi.adapter<kotlin.String>(String::class.java, emptySet(), "messageId")

    /**
     * Built for the primitive long type and shared by sentTime and ttl; a JSON null for either is
     * caught in fromJson and rejected.
     */
    private val longAdapter: JsonAdapter<kotlin.Long> =
        moshi.adapter<kotlin.Long>(Long::class.javaPrimitiveType!!, emptySet(), "sentTime")

    /**
     * Shared by priority and originalPriority, both of which fromJson requires to be present and
     * non-null.
     */
    private val intAdapter: JsonAdapter<kotlin.Int> =
        moshi.adapter<kotlin.Int>(Int::class.javaPrimitiveType!!, emptySet(), "priority")

    /**
     * The nested notification object is the only object-valued key that may be absent or null;
     * fromJson applies no check to it.
     */
    private val notificationAdapter: JsonAdapter<NotificareUnknownNotification.Notification> =
        moshi.adapter<NotificareUnknownNotification.Notification>(NotificareUnknownNotification.Notification::class.java,
            emptySet(), "notification")

    /**
     * Types.newParameterizedType supplies the String type arguments that Map::class.java alone
     * does not carry, so data is handled as Map<String, String>.
     */
    private val mapAdapter: JsonAdapter<kotlin.collections.Map<kotlin.String, kotlin.String>> =
        moshi.adapter<kotlin.collections.Map<kotlin.String,
                kotlin.String>>(Types.newParameterizedType(Map::class.java, String::class.java, String::class.java),
            emptySet(), "data")

    /**
     * Capacity 51 is the exact output length: 21 characters for "GeneratedJsonAdapter(", 29 for
     * the class name and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(51) {
        append("GeneratedJsonAdapter(").append("NotificareUnknownNotification").append(')') }

    /**
     * Every local starts null, so null after the loop means the key never appeared; a key seen
     * twice keeps its last value because each branch overwrites.
     */
    public override fun fromJson(reader: JsonReader): NotificareUnknownNotification {
        var messageId: kotlin.String? = null
        var messageType: kotlin.String? = null
        var senderId: kotlin.String? = null
        var collapseKey: kotlin.String? = null
        var from: kotlin.String? = null
        var to: kotlin.String? = null
        var sentTime: kotlin.Long? = null
        var ttl: kotlin.Long? = null
        var priority: kotlin.Int? = null
        var originalPriority: kotlin.Int? = null
        var notification: NotificareUnknownNotification.Notification? = null
        var data: kotlin.collections.Map<kotlin.String, kotlin.String>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 ->
                    messageId = this.stringAdapter.fromJson(reader)
                1 ->
                    messageType = this.stringAdapter.fromJson(reader)
                2 ->
                    senderId = this.stringAdapter.fromJson(reader)
                3 ->
                    collapseKey = this.stringAdapter.fromJson(reader)
                4 ->
                    from = this.stringAdapter.fromJson(reader)
                5 ->
                    to = this.stringAdapter.fromJson(reader)
                // Required keys are checked twice: here an explicit JSON null throws
                // unexpectedNull at once, and after the loop a key that never appeared throws
                // missingProperty.
                6 -> {
                    sentTime = this.longAdapter.fromJson(reader)
                    if (sentTime == null) {
                        throw Util.unexpectedNull("sentTime", "sentTime", reader)
                    }
                }
                7 -> {
                    ttl = this.longAdapter.fromJson(reader)
                    if (ttl == null) {
                        throw Util.unexpectedNull("ttl", "ttl", reader)
                    }
                }
                8 -> {
                    priority = this.intAdapter.fromJson(reader)
                    if (priority == null) {
                        throw Util.unexpectedNull("priority", "priority", reader)
                    }
                }
                9 -> {
                    originalPriority = this.intAdapter.fromJson(reader)
                    if (originalPriority == null) {
                        throw Util.unexpectedNull("originalPriority", "originalPriority", reader)
                    }
                }
                10 ->
                    notification = this.notificationAdapter.fromJson(reader)
                11 -> {
                    data = this.mapAdapter.fromJson(reader)
                    if (data == null) {
                        // The first argument names the property data_ while the second is the JSON
                        // key data; both are passed for the error message.
                        throw Util.unexpectedNull("data_", "data", reader)
                    }
                }
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // endObject runs before the result is built, so the reader is already past this object's
        // closing brace when a missing key is reported.
        reader.endObject()
        // Named arguments are evaluated in the order written, so for an input of only
        // {"messageId":"a"} the first failure thrown is the missing sentTime.
        return NotificareUnknownNotification(
            messageId = messageId,
            messageType = messageType,
            senderId = senderId,
            collapseKey = collapseKey,
            from = from,
            to = to,
            sentTime = sentTime ?: throw Util.missingProperty("sentTime", "sentTime", reader),
            ttl = ttl ?: throw Util.missingProperty("ttl", "ttl", reader),
            priority = priority ?: throw Util.missingProperty("priority", "priority", reader),
            originalPriority = originalPriority ?: throw Util.missingProperty("originalPriority", "originalPriority",
                reader),
            notification = notification,
            data = data ?: throw Util.missingProperty("data_", "data", reader)
        )
    }

    /**
     * Accepts only non-null values; callers that need null support wrap this adapter with
     * nullSafe(), as the message says.
     */
    public override fun toJson(writer: JsonWriter, value_: NotificareUnknownNotification?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Keys go out in the same order as options, and nullable fields are passed straight to
        // their delegates, so how a null is written is left to those delegates and the writer.
        writer.beginObject()
        writer.name("messageId")
        this.stringAdapter.toJson(writer, value_.messageId)
        writer.name("messageType")
        this.stringAdapter.toJson(writer, value_.messageType)
        writer.name("senderId")
        this.stringAdapter.toJson(writer, value_.senderId)
        writer.name("collapseKey")
        this.stringAdapter.toJson(writer, value_.collapseKey)
        writer.name("from")
        this.stringAdapter.toJson(writer, value_.from)
        writer.name("to")
        this.stringAdapter.toJson(writer, value_.to)
        writer.name("sentTime")
        this.longAdapter.toJson(writer, value_.sentTime)
        writer.name("ttl")
        this.longAdapter.toJson(writer, value_.ttl)
        writer.name("priority")
        this.intAdapter.toJson(writer, value_.priority)
        writer.name("originalPriority")
        this.intAdapter.toJson(writer, value_.originalPriority)
        writer.name("notification")
        this.notificationAdapter.toJson(writer, value_.notification)
        writer.name("data")
        this.mapAdapter.toJson(writer, value_.data)
        writer.endObject()
    }
}
