/*
 * Turns key-value entities and string lists into JSON text and back, using one shared Json setup.
 */
package app.data.room

import com.valraro.ajax.data.ticket.model.room.DBKeyValueEntity
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json

class KeyValueConverter {
    /**
     * Unknown keys in stored text are skipped, so JSON carrying extra fields still decodes instead
     * of throwing.
     */
    private val json: Json = Json {
        ignoreUnknownKeys = true
    }

    /**
     * Stored text `null` comes back as null; text that is not valid JSON for the entity throws.
     */
    fun to(
        jsonKeyValue: String
    ): DBKeyValueEntity? {
        return json.decodeFromString(
            deserializer = DBKeyValueEntity.serializer().nullable,
            string = jsonKeyValue
        )
    }

    fun toList(
        jsonList: String?
    ): List<String>? {
        // A null input returns null without parsing, and the text `null` also decodes to null.
        jsonList?.let {
            return json.decodeFromString(
                deserializer = ListSerializer(String.serializer()).nullable,
                string = it
            )
        } ?: return null
    }

    fun from(
        entity: DBKeyValueEntity?
    ): String = json.encodeToString(
        serializer = DBKeyValueEntity.serializer().nullable,
        value = entity
    )

    /**
     * A null list encodes to the text `null`, not SQL NULL. toList still turns it back into
     * null.
     */
    fun fromList(
        list: List<String?>?
    ): String = json.encodeToString(
        serializer = ListSerializer(String.serializer().nullable).nullable,
        value = list
    )
}
