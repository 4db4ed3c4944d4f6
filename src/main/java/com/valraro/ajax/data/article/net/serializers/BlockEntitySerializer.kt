/*
 * Converts polymorphic article blocks to and from JSON. It reads the alias inside the "editor"
 * object, lets BlockEntityTypes.typeForAlias pick the concrete type, and hands the Gson context
 * that type. Each direction returns null when the input, the editor or the alias is missing.
 */
package com.valraro.ajax.data.article.net.serializers

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.google.gson.JsonSerializationContext
import com.google.gson.JsonSerializer
import com.valraro.ajax.data.article.model.BlockEntity
import java.lang.reflect.Type
import articleblocks.BlockEntityTypes

class BlockEntitySerializer : JsonDeserializer<BlockEntity>, JsonSerializer<BlockEntity?> {
    override fun deserialize(json: JsonElement?, typeOfT: Type?, context: JsonDeserializationContext): BlockEntity? {
        json?.asJsonObject?.apply {
            // takeUnless filters out JSON nulls before asJsonObject or asString, which would
            // otherwise throw; the whole block object, not just "editor", is then deserialized.
            return get("editor")?.takeUnless { it.isJsonNull }?.asJsonObject
                ?.get("alias")?.takeUnless { it.isJsonNull }?.asString?.let {
                context.deserialize<BlockEntity>(this, BlockEntityTypes.typeForAlias(it))
            }
        }
        return null
    }

    override fun serialize(src: BlockEntity?, typeOfSrc: Type?, context: JsonSerializationContext): JsonElement? {
        src?.apply {
            return editor?.alias?.let {
                context.serialize(src, BlockEntityTypes.typeForAlias(it))
            }
        }
        return null
    }
}
