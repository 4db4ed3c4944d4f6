/*
 * Maps a stored key-value row to a DateTimeValue and back. The key becomes the title and the title
 * becomes the key; a null input gives null.
 */
package ticket.mapper

import app.ticket2.DateTimeValue
import com.valraro.ajax.data.ticket.model.room.DBKeyValueEntity
import javax.inject.Inject

class KeyValueEntityMapper @Inject constructor() {
    fun toDomain(entity: DBKeyValueEntity?): DateTimeValue? = entity?.let { DateTimeValue(it.key, it.value) }

    fun toDbEntity(value: DateTimeValue?): DBKeyValueEntity? = value?.let { DBKeyValueEntity(it.title, it.value) }
}
