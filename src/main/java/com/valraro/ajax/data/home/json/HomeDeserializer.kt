/*
 * Deserializes a home component wrapper the same way BannerBlockDeserializer does, by resolving
 * the "type" alias and reading "component" as the matching class. It keeps the resolved type next
 * to the parsed component in a HomeEntity. An alias with no registered class makes the whole entry
 * null.
 */
package com.valraro.ajax.data.home.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.valraro.ajax.data.home.model.component.HomeEntity
import java.lang.reflect.Type
import componenttypes.HomeComponentTypes

class HomeDeserializer : JsonDeserializer<HomeEntity> {
    override fun deserialize(
        json: JsonElement,
        typeOfT: Type,
        context: JsonDeserializationContext
    ): HomeEntity? {
        val type = HomeComponentTypes.entityForAlias(
            json.asJsonObject.get("type").asString
        )

        val componentJson = json.asJsonObject.getAsJsonObject("component")
        val deserializatedType = HomeComponentTypes.typeOf(type) ?: return null

        return HomeEntity(type, context.deserialize(componentJson, deserializatedType))
    }

}
