/*
 * Room table for one tour record: an optional title and location, plus five optional key-value
 * details embedded as prefixed columns.
 */
package com.valraro.ajax.data.ticket.model.room

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * When all of an embedded detail's prefixed columns are null, Room reads that detail back as null.
 */
@Entity
data class DBTicketTourEntity(
    @PrimaryKey val id: Long = 0,
    val title: String?,
    val location: String?,
    @Embedded(prefix = "entrance_") val entrance: DBKeyValueEntity?,
    @Embedded(prefix = "toursta_") val tourStart: DBKeyValueEntity?,
    @Embedded(prefix = "tourdate_") val tourDate: DBKeyValueEntity?,
    @Embedded(prefix = "expires_") val expireDate: DBKeyValueEntity?,
    @Embedded(prefix = "extra_") val extraInfo: DBKeyValueEntity?
)
