package com.valraro.ajax.data.ticket.model.room

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Tickets join on dbTicketMatchEventEntityId = id; start and expiration times stay as unparsed strings.
 */
@Entity
data class DBTicketMatchEventEntity(
    @PrimaryKey val id: String,
    val groupId: String,
    val externalId: String,
    val matchName: String,
    val homeTeamName: String,
    val awayTeamName: String,
    val startTime: String,
    val competitionName: String?,
    val expirationDate: String,
    val eventType: String,
    val itemBackgroundImageUrl: String?,
    val pageBackgroundImageUrl: String?,
)
