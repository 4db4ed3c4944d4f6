/*
 * Room table for one parking record, with each optional key-value detail flattened into its own
 * set of prefixed columns.
 */
package com.valraro.ajax.data.ticket.model.room

import androidx.room.Embedded
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * The distinct prefixes keep the embedded columns from colliding, and a null detail is stored as
 * null columns.
 */
@Entity
data class DBTicketParkingEntity(
    @PrimaryKey val id: Long = 0,
    @Embedded(prefix = "area_") val areaDetails: DBKeyValueEntity?,
    @Embedded(prefix = "address_") val address: DBKeyValueEntity?,
    @Embedded(prefix = "postalcode_") val postalCode: DBKeyValueEntity?,
    @Embedded(prefix = "parkopen_") val parkOpen: DBKeyValueEntity?,
    @Embedded(prefix = "conditions_") val conditions: DBKeyValueEntity?
)
