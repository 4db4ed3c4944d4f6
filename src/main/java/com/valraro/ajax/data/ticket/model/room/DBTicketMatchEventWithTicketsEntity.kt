package com.valraro.ajax.data.ticket.model.room

import androidx.room.Embedded
import androidx.room.Relation

// This class defines the relationship for reading data
data class DBTicketMatchEventWithTicketsEntity(
    @Embedded val matchEvent: DBTicketMatchEventEntity,
    @Relation(
        parentColumn = "id", // id from DBTicketMatchEventEntity
        entityColumn = "dbTicketMatchEventEntityId"
    )
    val tickets: List<DBTicketEntity>
)
