/*
 * Room type converters that store DBKeyValueEntity and lists as JSON strings, using a new Gson
 * instance on every call.
 */
package com.valraro.ajax.data.component.room

import androidx.room.TypeConverter
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.valraro.ajax.data.ticket.model.room.DBKeyValueEntity

class Converters {

    @TypeConverter
    fun entityToJson(entity: DBKeyValueEntity?): String = Gson().toJson(entity)

    @TypeConverter
    fun jsonToEntity(json: String): DBKeyValueEntity = Gson().fromJson(json, DBKeyValueEntity::class.java)

    @TypeConverter
    fun listToJson(list: List<*>?): String = Gson().toJson(list)

    @TypeConverter
    fun jsonToListString(list: String?): List<String> {
        // The TypeToken keeps the List<String> element type at runtime, so Gson can read the
        // elements as strings rather than as a raw list.
        val listType = object : TypeToken<List<String>>() {}.type
        return Gson().fromJson(list, listType)
    }
}
