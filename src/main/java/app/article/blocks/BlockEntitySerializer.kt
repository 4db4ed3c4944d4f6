package app.article.blocks

import com.valraro.ajax.data.article.model.BlockEntity
import kotlinx.serialization.DeserializationStrategy
import kotlinx.serialization.json.JsonContentPolymorphicSerializer
import kotlinx.serialization.json.JsonElement
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.jsonObject
import kotlinx.serialization.json.jsonPrimitive

object BlockEntitySerializer :
    JsonContentPolymorphicSerializer<BlockEntity>(BlockEntity::class) {
    override fun selectDeserializer(element: JsonElement): DeserializationStrategy<BlockEntity> {
        // Reads the type from editor.alias; a missing or null editor or a missing alias gives an
        // empty type, which matches no alias and resolves as unsupported.
        return BlockSerializerRegistry.serializerFor(
            type = (element.jsonObject["editor"] as? JsonObject)?.get("alias")
                ?.jsonPrimitive?.content.orEmpty()
        ) as DeserializationStrategy<BlockEntity>
    }
}
