/*
 * Converts an InboxConfig to and from a JSON object with three boolean fields. fromJson reads the
 * fields in any order, skips unknown names and records in a bit mask which fields were present. It
 * then builds the object directly, or through a reflected defaults constructor that is looked up
 * on first need and cached. toJson writes all three fields in a fixed order.
 */
package re.notifica.models

import app.reflect2.JsonAdapter
import app.reflect2.JsonReader
import app.reflect2.JsonWriter
import app.reflect2.Moshi
import com.squareup.moshi.internal.Util
import java.lang.reflect.Constructor

/**
 * Moshi adapter for `NotificareApplication.InboxConfig`: three required Booleans
 * (`useInbox`, `useUserInbox`, `autoBadge`).
 */
class NotificareApplication_InboxConfigJsonAdapter(
    moshi: Moshi,
) : JsonAdapter<NotificareApplication.InboxConfig>() {
    /**
     * The index order here sets the when branches in fromJson: 0 is useInbox, 1 is useUserInbox
     * and 2 is autoBadge.
     */
    private val options = JsonReader.Options.of("useInbox", "useUserInbox", "autoBadge")

    private val booleanAdapter: JsonAdapter<Boolean> =
        moshi.adapter(Boolean::class.javaPrimitiveType!!, emptySet(), "useInbox")

    /**
     * Filled the first time a field is missing. It is volatile so other threads see the stored
     * constructor, though concurrent first calls may each look it up.
     */
    @Volatile
    private var constructorCache: Constructor<NotificareApplication.InboxConfig>? = null

    override fun fromJson(reader: JsonReader): NotificareApplication.InboxConfig {
        var useInbox: Boolean = false
        var useUserInbox: Boolean = false
        var autoBadge: Boolean = false
        // All bits start set, and reading property n clears bit n, so any bit still set at the end
        // marks a property absent from the JSON.
        var mask = -1

        reader.beginObject()

        while (reader.hasNext()) {
            val idx = reader.selectName(options)
            when (idx) {
                -1 -> { reader.skipName(); reader.skipValue() }
                0 -> {
                    // An explicit JSON null throws rather than being stored as false.
                    useInbox = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useInbox", "useInbox", reader)
                    // With all three present the mask ends at -1 & ~7 = -8, the value checked
                    // after endObject.
                    mask = mask and 0x1.inv()
                }
                1 -> {
                    useUserInbox = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("useUserInbox", "useUserInbox", reader)
                    mask = mask and 0x2.inv()
                }
                2 -> {
                    autoBadge = booleanAdapter.fromJson(reader) ?: throw Util.unexpectedNull("autoBadge", "autoBadge", reader)
                    mask = mask and 0x4.inv()
                }
                else -> { /* unknown - skipped */ }
            }
        }

        reader.endObject()

        // Every property was read: use the primary constructor.
        if (mask == -0x8) {
            return NotificareApplication.InboxConfig(useInbox, useUserInbox, autoBadge)
        }

        // Otherwise let the synthetic defaults constructor fill in the missing properties.
        val cached = constructorCache ?: NotificareApplication.InboxConfig::class.java
            .getDeclaredConstructor(
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Boolean::class.javaPrimitiveType,
                Int::class.javaPrimitiveType,
                Util.DEFAULT_CONSTRUCTOR_MARKER,
            )
            .also { constructorCache = it }

        // The constructor uses declared defaults for the still-set bits. For example, with only
        // useInbox present the mask is -2, so the false placeholders for the other two are
        // replaced.
        @Suppress("UNCHECKED_CAST")
        return cached.newInstance(useInbox, useUserInbox, autoBadge, mask, null) as NotificareApplication.InboxConfig
    }

    /**
     * A null config throws, so callers need a nullSafe wrapper for nullable values.
     */
    override fun toJson(writer: JsonWriter, config: NotificareApplication.InboxConfig?) {
        if (config == null) {
            throw NullPointerException("value_ was null! Wrap in .nullSafe() to write nullable values.")
        }
        writer.beginObject()
        writer.name("useInbox")
        booleanAdapter.toJson(writer, config.useInbox)
        writer.name("useUserInbox")
        booleanAdapter.toJson(writer, config.useUserInbox)
        writer.name("autoBadge")
        booleanAdapter.toJson(writer, config.autoBadge)
        writer.endObject()
    }

    override fun toString(): String {
        return buildString(55) {
            append("GeneratedJsonAdapter(").append("NotificareApplication.InboxConfig").append(')')
        }
    }
}
