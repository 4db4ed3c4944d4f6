/*
 * Defines the Room row for a stored ticket, kept in table "ticket" and tied to a match event row
 * through dbTicketMatchEventEntityId. Each ticket belongs to one parent match event and follows
 * that parent's lifecycle through cascading foreign-key rules.
 */
package com.valraro.ajax.data.ticket.model.room

import androidx.room.Entity
import androidx.room.ForeignKey
import androidx.room.Index
import androidx.room.PrimaryKey

/**
 * Deleting a match event removes its tickets, and changing its id rewrites this column. The index
 * on the child column lets SQLite find affected tickets without scanning the table.
 */
@Entity(
    tableName = "ticket",
    foreignKeys = [
        ForeignKey(
            entity = DBTicketMatchEventEntity::class,
            parentColumns = ["id"],
            childColumns = ["dbTicketMatchEventEntityId"],
            onDelete = ForeignKey.CASCADE,  // Cascade delete when matchEvent is deleted
            onUpdate = ForeignKey.CASCADE   // Cascade update when matchEvent is updated
        )
    ],
    indices = [Index(value = ["dbTicketMatchEventEntityId"])]
)

/**
 * dbTicketMatchEventEntityId is the only var, so the parent link can be set after construction. It
 * must name an existing match event id before insert, or the foreign key rejects the row.
 */
data class DBTicketEntity(
    @PrimaryKey val id: String,
    var dbTicketMatchEventEntityId :String,
    val eventId: String,
    val ticketName: String,
    val homeTeamName: String,
    val awayTeamName: String,
    val startDateTime: String,
    val expirationDateTime: String?,
    val price: DBKeyValueEntity?,
    val currency: String?,
    val mediaImageUrl: String?,
    val matchStart: DBKeyValueEntity?,
    val entrance:DBKeyValueEntity?,
    val entranceStart: DBKeyValueEntity?,
    val section: DBKeyValueEntity?,
    val row: DBKeyValueEntity?,
    val seat: DBKeyValueEntity?,
    val extraEntrance: DBKeyValueEntity?,
    val area: DBKeyValueEntity?,
    val enabled: Boolean,
    val ticketId:DBKeyValueEntity?,
    val qrCodeString:String?,
    val qrNotActiveMessage: String?,
    val qrActivationTime: String?,
    val transfereeResponsible: Boolean,
    val competitionName:DBKeyValueEntity?,
    val transferAllowed:Boolean,
    val isPendingTransfer : Boolean,
    val eventType: String,
    val certificateHolder: Boolean,
    val liftAccess: Boolean,
    val languagePreference: String,
    val lounges: DBKeyValueEntity?,
    val extraInfo: DBKeyValueEntity?,
    val eventAddress: DBTicketEventAddressEntity?,
    val parking: DBTicketParkingEntity,
    val hospitality: DBTicketHospitalityEntity,
    val tour: DBTicketTourEntity,
    val isVerificationRequired: Boolean,
    val pageBackgroundImageUrl: String?,
    val itemBackgroundImageUrl: String?
)
