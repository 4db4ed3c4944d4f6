/*
 * Immutable ticket model that bundles the match, dates, venue, seating, QR activation and transfer
 * state. It also holds three nested groups for parking, hospitality and tour. Data-class equality
 * and copy cover every constructor field. Many display values use the nullable DateTimeValue type.
 * The parking, hospitality and tour objects are non-null, though their inner fields may be null.
 */
package app.ticket2

import language.Language
import app.event.EventType
import java.time.LocalDate
import java.time.ZonedDateTime

/**
 * id is a plain string while ticketId is a nullable DateTimeValue. startDate is date-only, whereas
 * expiration and QR activation carry a time zone.
 */
data class Ticket(val id: String,
    val eventId: String,
    val ticketName: String,
    val homeTeamName: String,
    val awayTeamName: String,
    val startDate: LocalDate,
    val expirationDateTime: ZonedDateTime?,
    val eventAddress: EventAddress?,
    val currency: String?,
    val imageUrl: String?,
    val isTransfereeResponsible: Boolean,
    val matchStart: DateTimeValue?,
    val entrance: DateTimeValue?,
    val entranceStart: DateTimeValue?,
    val section: DateTimeValue?,
    val row: DateTimeValue?,
    val seat: DateTimeValue?,
    val extraEntrance: DateTimeValue?,
    val area: DateTimeValue?,
    val price: DateTimeValue?,
    val isEnabled: Boolean,
    val ticketId: DateTimeValue?,
    val qrCodeString: String?,
    val qrNotActiveMessage: String?,
    val qrActivationTime: ZonedDateTime?,
    val competitionName: DateTimeValue?,
    val transferAllowed: Boolean,
    val isPendingTransfer: Boolean,
    val eventType: EventType,
    val certificateHolder: Boolean,
    val accessToElevator: Boolean,
    val languagePreference: Language,
    val lounges: DateTimeValue?,
    val extraInfo: DateTimeValue?,
    val parking: Parking,
    val hospitality: Hospitality,
    val tour: Tour,
    val isVerificationRequired: Boolean,
    val pageBackgroundImageUrl: String?,
    val itemBackgroundImageUrl: String?) {

    /**
     * Parking details, where all five fields may be null.
     */
    data class Parking(val areaDetails: DateTimeValue?,
        val address: DateTimeValue?,
        val postalCode: DateTimeValue?,
        val parkOpen: DateTimeValue?,
        val conditions: DateTimeValue?)

    /**
     * Hospitality details, where all four fields may be null.
     */
    data class Hospitality(val description: DateTimeValue?,
        val hospOpen: DateTimeValue?,
        val hospStart: DateTimeValue?,
        val hospExtra: DateTimeValue?)

    /**
     * Tour details: title and location are strings, the rest are DateTimeValue, and all may be
     * null.
     */
    data class Tour(val title: String?,
        val location: String?,
        val entrance: DateTimeValue?,
        val tourStart: DateTimeValue?,
        val tourDate: DateTimeValue?,
        val expireDate: DateTimeValue?,
        val extraInfo: DateTimeValue?)
}
