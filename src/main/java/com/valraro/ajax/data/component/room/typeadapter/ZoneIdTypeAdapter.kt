/*
 * Gson adapter that writes a ZoneId as its string ID and reads it back with ZoneId.of, which
 * throws on an unknown ID.
 */
package com.valraro.ajax.data.component.room.typeadapter

import com.google.gson.TypeAdapter
import com.google.gson.stream.JsonReader
import com.google.gson.stream.JsonWriter
import java.time.ZoneId

class ZoneIdTypeAdapter : TypeAdapter<ZoneId>() {
    override fun write(jsonWriterOut: JsonWriter, value: ZoneId) {
        jsonWriterOut.value(value.toString())
    }

    override fun read(jsonReaderIn: JsonReader): ZoneId {
        return ZoneId.of(jsonReaderIn.nextString())
    }
}
