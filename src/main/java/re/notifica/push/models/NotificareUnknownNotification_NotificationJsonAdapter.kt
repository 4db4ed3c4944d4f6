/*
 * Converts the nested notification part of a NotificareUnknownNotification to and from a JSON
 * object with twenty-six named keys. Delegate adapters for each value type are looked up once from
 * the supplied moshi and shared by fromJson and toJson. fromJson gathers values into locals while
 * walking the object and skips unknown keys. After closing the object it builds the Notification,
 * requiring only the five boolean flags. toJson writes every key back in the same order as the
 * options list.
 */
package re.notifica.push.models

import android.net.Uri
import app.reflect2.JsonAdapter
import app.reflect2.JsonReader
import app.reflect2.JsonWriter
import app.reflect2.Moshi
import app.reflect2.Types
import com.squareup.moshi.internal.Util

class NotificareUnknownNotification_NotificationJsonAdapter(
    moshi: Moshi
) : JsonAdapter<NotificareUnknownNotification.Notification>() {
    /**
     * selectName yields a key's index in this list, which the when in fromJson matches: title is
     * 0, the five flags run from sticky at 15 to defaultLightSettings at 19, and vibrateSettings
     * is 25. Adding or moving a name shifts every later branch.
     */
    private val options: JsonReader.Options = JsonReader.Options.of("title", "titleLocalizationKey",
        "titleLocalizationArgs", "body", "bodyLocalizationKey", "bodyLocalizationArgs", "icon",
        "imageUrl", "sound", "tag", "color", "clickAction", "channelId", "link", "ticker", "sticky",
        "localOnly", "defaultSound", "defaultVibrateSettings", "defaultLightSettings",
        "notificationPriority", "visibility", "notificationCount", "eventTime", "lightSettings",
        "vibrateSettings")

    /**
     * Shared by all eleven plain string keys, from title through ticker, leaving out the list and
     * Uri keys; it is typed nullable, and fromJson stores a null result without any check.
     */
    private val stringAdapter: JsonAdapter<kotlin.String?> =
        moshi.adapter<kotlin.String?>(String::class.java, emptySet(), "title")

    /**
     * Reused for both titleLocalizationArgs and bodyLocalizationArgs.
     */
    private val listOfStringAdapter: JsonAdapter<kotlin.collections.List<kotlin.String>?> =
        moshi.adapter<kotlin.collections.List<kotlin.String>?>(Types.newParameterizedType(List::class.java,
            String::class.java), emptySet(), "titleLocalizationArgs")

    /**
     * Reads and writes imageUrl and link as android.net.Uri rather than String.
     */
    private val uriAdapter: JsonAdapter<Uri?> =
        moshi.adapter<Uri?>(Uri::class.java, emptySet(), "imageUrl")

    /**
     * Built for the primitive boolean type; the five flags that use it are required, so fromJson
     * rejects a null and the constructor call rejects an absent key.
     */
    private val booleanAdapter: JsonAdapter<kotlin.Boolean> =
        moshi.adapter<kotlin.Boolean>(Boolean::class.javaPrimitiveType!!, emptySet(), "sticky")

    /**
     * Uses the boxed Integer class rather than the primitive int, matching the nullable Int? of
     * notificationPriority, visibility and notificationCount, which fromJson never null-checks.
     */
    private val nullableIntAdapter: JsonAdapter<kotlin.Int?> =
        moshi.adapter<kotlin.Int?>(Int::class.javaObjectType, emptySet(), "notificationPriority")

    /**
     * Boxed Long for the optional eventTime.
     */
    private val nullableLongAdapter: JsonAdapter<kotlin.Long?> =
        moshi.adapter<kotlin.Long?>(Long::class.javaObjectType, emptySet(), "eventTime")

    /**
     * The element type is the boxed Integer class, since generic type arguments must be object
     * types; used only for lightSettings.
     */
    private val nullableListOfIntAdapter: JsonAdapter<kotlin.collections.List<kotlin.Int>?> =
        moshi.adapter<kotlin.collections.List<kotlin.Int>?>(Types.newParameterizedType(List::class.java,
            Int::class.javaObjectType), emptySet(), "lightSettings")

    /**
     * Boxed Long elements; used only for vibrateSettings.
     */
    private val nullableListOfLongAdapter: JsonAdapter<kotlin.collections.List<kotlin.Long>?> =
        moshi.adapter<kotlin.collections.List<kotlin.Long>?>(Types.newParameterizedType(List::class.java,
            Long::class.javaObjectType), emptySet(), "vibrateSettings")

    /**
     * Capacity 64 is the exact output length: 21 for "GeneratedJsonAdapter(", 42 for
     * "NotificareUnknownNotification.Notification" and 1 for the closing parenthesis.
     */
    public override fun toString(): String = buildString(64) {
        append("GeneratedJsonAdapter(").append("NotificareUnknownNotification.Notification")
            .append(')') }

    /**
     * Each local stays null unless its key is read, and a repeated key overwrites the earlier
     * value. Only the five Boolean locals are checked for null afterwards.
     */
    public override fun fromJson(reader: JsonReader): NotificareUnknownNotification.Notification {
        var title: kotlin.String? = null
        var titleLocalizationKey: kotlin.String? = null
        var titleLocalizationArgs: kotlin.collections.List<kotlin.String>? = null
        var body: kotlin.String? = null
        var bodyLocalizationKey: kotlin.String? = null
        var bodyLocalizationArgs: kotlin.collections.List<kotlin.String>? = null
        var icon: kotlin.String? = null
        var imageUrl: Uri? = null
        var sound: kotlin.String? = null
        var tag: kotlin.String? = null
        var color: kotlin.String? = null
        var clickAction: kotlin.String? = null
        var channelId: kotlin.String? = null
        var link: Uri? = null
        var ticker: kotlin.String? = null
        var sticky: kotlin.Boolean? = null
        var localOnly: kotlin.Boolean? = null
        var defaultSound: kotlin.Boolean? = null
        var defaultVibrateSettings: kotlin.Boolean? = null
        var defaultLightSettings: kotlin.Boolean? = null
        var notificationPriority: kotlin.Int? = null
        var visibility: kotlin.Int? = null
        var notificationCount: kotlin.Int? = null
        var eventTime: kotlin.Long? = null
        var lightSettings: kotlin.collections.List<kotlin.Int>? = null
        var vibrateSettings: kotlin.collections.List<kotlin.Long>? = null
        reader.beginObject()
        while (reader.hasNext()) {
            when (reader.selectName(this.options)) {
                0 ->
                    title = this.stringAdapter.fromJson(reader)
                1 ->
                    titleLocalizationKey = this.stringAdapter.fromJson(reader)
                2 ->
                    titleLocalizationArgs = this.listOfStringAdapter.fromJson(reader)
                3 ->
                    body = this.stringAdapter.fromJson(reader)
                4 ->
                    bodyLocalizationKey = this.stringAdapter.fromJson(reader)
                5 ->
                    bodyLocalizationArgs = this.listOfStringAdapter.fromJson(reader)
                6 ->
                    icon = this.stringAdapter.fromJson(reader)
                7 ->
                    imageUrl = this.uriAdapter.fromJson(reader)
                8 ->
                    sound = this.stringAdapter.fromJson(reader)
                9 ->
                    tag = this.stringAdapter.fromJson(reader)
                10 ->
                    color = this.stringAdapter.fromJson(reader)
                11 ->
                    clickAction = this.stringAdapter.fromJson(reader)
                12 ->
                    channelId = this.stringAdapter.fromJson(reader)
                13 ->
                    link = this.uriAdapter.fromJson(reader)
                14 ->
                    ticker = this.stringAdapter.fromJson(reader)
                // For example {"sticky":null} reaches index 15, the boolean delegate yields null,
                // and unexpectedNull is thrown at once rather than at the end of the object.
                15 -> {
                    sticky = this.booleanAdapter.fromJson(reader)
                    if (sticky == null) {
                        throw Util.unexpectedNull("sticky", "sticky", reader)
                    }
                }
                16 -> {
                    localOnly = this.booleanAdapter.fromJson(reader)
                    if (localOnly == null) {
                        throw Util.unexpectedNull("localOnly", "localOnly", reader)
                    }
                }
                17 -> {
                    defaultSound = this.booleanAdapter.fromJson(reader)
                    if (defaultSound == null) {
                        throw Util.unexpectedNull("defaultSound", "defaultSound", reader)
                    }
                }
                18 -> {
                    defaultVibrateSettings = this.booleanAdapter.fromJson(reader)
                    if (defaultVibrateSettings == null) {
                        throw Util.unexpectedNull("defaultVibrateSettings", "defaultVibrateSettings", reader)
                    }
                }
                19 -> {
                    defaultLightSettings = this.booleanAdapter.fromJson(reader)
                    if (defaultLightSettings == null) {
                        throw Util.unexpectedNull("defaultLightSettings", "defaultLightSettings", reader)
                    }
                }
                // No null check here because these three are optional: an explicit null and a
                // missing key both leave the local null.
                20 ->
                    notificationPriority = this.nullableIntAdapter.fromJson(reader)
                21 ->
                    visibility = this.nullableIntAdapter.fromJson(reader)
                22 ->
                    notificationCount = this.nullableIntAdapter.fromJson(reader)
                23 ->
                    eventTime = this.nullableLongAdapter.fromJson(reader)
                24 ->
                    lightSettings = this.nullableListOfIntAdapter.fromJson(reader)
                25 ->
                    vibrateSettings = this.nullableListOfLongAdapter.fromJson(reader)
                -1 -> {
                    // Unknown name, skip it.
                    reader.skipName()
                    reader.skipValue()
                }
            }
        }
        // The object is closed before the checks below, so a missingProperty error is raised only
        // after the whole object has been consumed.
        reader.endObject()
        // The required flags are checked in argument order, so an object that has sticky but lacks
        // both localOnly and defaultSound reports localOnly first.
        return NotificareUnknownNotification.Notification(
            title = title,
            titleLocalizationKey = titleLocalizationKey,
            titleLocalizationArgs = titleLocalizationArgs,
            body = body,
            bodyLocalizationKey = bodyLocalizationKey,
            bodyLocalizationArgs = bodyLocalizationArgs,
            icon = icon,
            imageUrl = imageUrl,
            sound = sound,
            tag = tag,
            color = color,
            clickAction = clickAction,
            channelId = channelId,
            link = link,
            ticker = ticker,
            sticky = sticky ?: throw Util.missingProperty("sticky", "sticky", reader),
            localOnly = localOnly ?: throw Util.missingProperty("localOnly", "localOnly", reader),
            defaultSound = defaultSound ?: throw Util.missingProperty("defaultSound", "defaultSound", reader),
            defaultVibrateSettings = defaultVibrateSettings ?: throw Util.missingProperty("defaultVibrateSettings",
                "defaultVibrateSettings", reader),
            defaultLightSettings = defaultLightSettings ?: throw Util.missingProperty("defaultLightSettings",
                "defaultLightSettings", reader),
            notificationPriority = notificationPriority,
            visibility = visibility,
            notificationCount = notificationCount,
            eventTime = eventTime,
            lightSettings = lightSettings,
            vibrateSettings = vibrateSettings
        )
    }

    /**
     * Rejects a null value outright; nullSafe() is the wrapper the message points to for nullable
     * writes.
     */
    public override fun toJson(writer: JsonWriter, value_: NotificareUnknownNotification.Notification?) {
        if (value_ == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        // Writes all twenty-six keys in options order and passes nullable fields such as title or
        // eventTime straight to their delegates, so the output uses the same key names that
        // fromJson matches.
        writer.beginObject()
        writer.name("title")
        this.stringAdapter.toJson(writer, value_.title)
        writer.name("titleLocalizationKey")
        this.stringAdapter.toJson(writer, value_.titleLocalizationKey)
        writer.name("titleLocalizationArgs")
        this.listOfStringAdapter.toJson(writer, value_.titleLocalizationArgs)
        writer.name("body")
        this.stringAdapter.toJson(writer, value_.body)
        writer.name("bodyLocalizationKey")
        this.stringAdapter.toJson(writer, value_.bodyLocalizationKey)
        writer.name("bodyLocalizationArgs")
        this.listOfStringAdapter.toJson(writer, value_.bodyLocalizationArgs)
        writer.name("icon")
        this.stringAdapter.toJson(writer, value_.icon)
        writer.name("imageUrl")
        this.uriAdapter.toJson(writer, value_.imageUrl)
        writer.name("sound")
        this.stringAdapter.toJson(writer, value_.sound)
        writer.name("tag")
        this.stringAdapter.toJson(writer, value_.tag)
        writer.name("color")
        this.stringAdapter.toJson(writer, value_.color)
        writer.name("clickAction")
        this.stringAdapter.toJson(writer, value_.clickAction)
        writer.name("channelId")
        this.stringAdapter.toJson(writer, value_.channelId)
        writer.name("link")
        this.uriAdapter.toJson(writer, value_.link)
        writer.name("ticker")
        this.stringAdapter.toJson(writer, value_.ticker)
        writer.name("sticky")
        this.booleanAdapter.toJson(writer, value_.sticky)
        writer.name("localOnly")
        this.booleanAdapter.toJson(writer, value_.localOnly)
        writer.name("defaultSound")
        this.booleanAdapter.toJson(writer, value_.defaultSound)
        writer.name("defaultVibrateSettings")
        this.booleanAdapter.toJson(writer, value_.defaultVibrateSettings)
        writer.name("defaultLightSettings")
        this.booleanAdapter.toJson(writer, value_.defaultLightSettings)
        writer.name("notificationPriority")
        this.nullableIntAdapter.toJson(writer, value_.notificationPriority)
        writer.name("visibility")
        this.nullableIntAdapter.toJson(writer, value_.visibility)
        writer.name("notificationCount")
        this.nullableIntAdapter.toJson(writer, value_.notificationCount)
        writer.name("eventTime")
        this.nullableLongAdapter.toJson(writer, value_.eventTime)
        writer.name("lightSettings")
        this.nullableListOfIntAdapter.toJson(writer, value_.lightSettings)
        writer.name("vibrateSettings")
        this.nullableListOfLongAdapter.toJson(writer, value_.vibrateSettings)
        writer.endObject()
    }
}
