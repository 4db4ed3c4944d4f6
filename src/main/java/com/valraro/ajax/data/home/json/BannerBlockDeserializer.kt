/*
 * Deserializes a banner block wrapper. The "type" alias selects an entity through
 * BannerBlockTypes, and the class registered for that entity is used to read the nested
 * "component" object. An alias with no registered class yields null.
 */
package com.valraro.ajax.data.home.json

import com.google.gson.JsonDeserializationContext
import com.google.gson.JsonDeserializer
import com.google.gson.JsonElement
import com.valraro.ajax.data.home.model.component.BannerBlockComponentEntity
import java.lang.reflect.Type
import componenttypes.BannerBlockTypes

class BannerBlockDeserializer : JsonDeserializer<BannerBlockComponentEntity> {
    override fun deserialize(
            json: JsonElement,
            typeOfT: Type,
            context: JsonDeserializationContext
    ): BannerBlockComponentEntity? {
        // A missing "type" key throws here instead of producing null.
        val type = BannerBlockTypes.entityForAlias(
                json.asJsonObject.get("type").asString
        )

        val componentJson = json.asJsonObject.getAsJsonObject("component")
        val deserializatedType = BannerBlockTypes.typeOf(type) ?: return null
        return context.deserialize(componentJson, deserializatedType)
    }

}
