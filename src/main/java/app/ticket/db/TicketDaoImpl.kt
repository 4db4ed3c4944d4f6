/*
 * Stores and loads ticket data in a Room SQLite database: match events live in the `tickets` table
 * and their tickets in `DBTicketEntity`, linked by each ticket's `dbTicketMatchEventEntityId`
 * column. Writes go through two insert adapters that turn entities into bound INSERT statements.
 * Nested address, parking, hospitality and tour objects are flattened into prefixed columns, and
 * many fields pass through a shared KeyValueConverter into text. Reads run the event query twice
 * on one statement: a first pass gathers event ids, the tickets for those ids are loaded into
 * per-event lists, and a second pass pairs each event with its list. The column order of the
 * ticket INSERT and the ticket SELECT must stay aligned with the positional binds and reads.
 */
package app.ticket.db

import androidx.collection.ArrayMap
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchArrayMap
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.valraro.ajax.data.ticket.model.room.DBTicketEntity
import com.valraro.ajax.data.ticket.model.room.DBTicketEventAddressEntity
import com.valraro.ajax.data.ticket.model.room.DBTicketHospitalityEntity
import com.valraro.ajax.data.ticket.model.room.DBTicketMatchEventEntity
import com.valraro.ajax.data.ticket.model.room.DBTicketMatchEventWithTicketsEntity
import com.valraro.ajax.data.ticket.model.room.DBTicketParkingEntity
import com.valraro.ajax.data.ticket.model.room.DBTicketTourEntity
import app.data.room.KeyValueConverter
import ajax.event.storage.TicketDao
import kotlin.reflect.KClass

/**
 * Implements TicketDao on top of the RoomDatabase it is given. Each public method runs its SQL
 * through Room's performSuspending or performInTransactionSuspending, which supply the
 * SQLiteConnection that the private helpers below prepare statements on. The helpers never open
 * connections themselves, so they must only be called from inside such a block.
 */
@Suppress("unused", "UNCHECKED_CAST")
class TicketDaoImpl(
    private val __db: RoomDatabase,
) : TicketDao {
    /**
     * One converter instance is used in both directions. bind calls __converter.from to turn a
     * field into nullable text, and the ticket reader calls __converter.to on the stored text, so
     * the two must stay inverse for a written ticket to read back equal. A null result from from
     * becomes SQL NULL, and a NULL column is read as null without calling to.
     */
    private val __converter = KeyValueConverter()

    /**
     * Writes DBTicketEntity rows. insertMany hands its whole list to this adapter, which prepares
     * the statement from createQuery and binds and runs it for each entity in the list.
     */
    private val __insertAdapterOfDBTicketEntity: EntityInsertAdapter<DBTicketEntity> =
        object : EntityInsertAdapter<DBTicketEntity>() {
            // Builds the INSERT with 61 column names followed by the placeholder list, which must
            // hold one ? per name. The nth name pairs with bind position n in bind, so adding or
            // moving a column means changing the name list, the placeholder count and every later
            // bind index together. OR ABORT makes a conflicting row throw instead of overwriting
            // the existing one.
            override fun createQuery(): String {
                val _builder = StringBuilder()
                    .append("INSERT OR ABORT INTO `DBTicketEntity`")
                    .append(" (")
                    .append(
                        "`id`,`dbTicketMatchEventEntityId`,`eventId`,`ticketName`,`homeTeamName`,`awayTeamName`,`startDateTime`,`expirationDateTime`,`price`,`currency`,`mediaImageUrl`,`matchStart`,`entrance`," +
                            "`entranceStart`,`section`,`row`,`seat`,`extraEntrance`,`area`,`enabled`,`ticketId`,`qrCodeString`,`qrNotActiveMessage`,`qrActivationTime`,`transfereeResponsible`,`competitionName`,`transferAllowed`,`isPendingTransfer`," +
                            "`eventType`,`certificateHolder`,`liftAccess`,`languagePreference`,`lounges`,`extraInfo`,`isVerificationRequired`,`pageBackgroundImageUrl`,`itemBackgroundImageUrl`,`eventAddresssiteName`,`eventAddressline1`,`eventAddressline2`,`eventAddressline3`," +
                            "`eventAddresspostalCodeAndCity`,`parkingid`,`parkingareaDetails`,`parkingaddress`,`parkingpostalCode`,`parkingparkOpen`,`parkingconditions`,`hospitalityid`,`hospitalitydescription`,`hospitalityhospOpen`,`hospitalityhospStart`," +
                            "`hospitalityhospExtra`,`tourid`,`tourtitle`,`tourlocation`,`tourentrance`,`tourtourStart`,`tourtourDate`,`tourexpireDate`,`tourextraInfo`"
                    )
                    .append(") VALUES (")
                    .append("?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?")
                    .append(")")
                return _builder.toString()
            }

            // Binds one entity to positions 1 to 61. Non-null String fields go straight to
            // bindText. Nullable fields and converter results are checked first, so a null becomes
            // bindNull. Boolean fields become 1 or 0 through bindLong. Every position is bound on
            // every call, including the five address positions when eventAddress is null, so no
            // value from the previous entity in a batch is left bound.
            override fun bind(
                statement: SQLiteStatement,
                entity: DBTicketEntity,
            ) {
                // Positions 1 to 7 take non-null text directly, and the ticket reader later reads
                // these columns with getText without a null check.
                statement.bindText(1, entity.id)
                statement.bindText(2, entity.dbTicketMatchEventEntityId)
                statement.bindText(3, entity.eventId)
                statement.bindText(4, entity.ticketName)
                statement.bindText(5, entity.homeTeamName)
                statement.bindText(6, entity.awayTeamName)
                statement.bindText(7, entity.startDateTime)
                // expirationDateTime is the first nullable column; its read at index 7 checks
                // isNull and yields null for SQL NULL.
                val _tmpExpirationDateTime: String? = entity.expirationDateTime
                if (_tmpExpirationDateTime == null) {
                    statement.bindNull(8)
                } else {
                    statement.bindText(8, _tmpExpirationDateTime)
                }
                // From here on, converter-backed fields follow one pattern: __converter.from
                // yields the stored text, and a null result is written as SQL NULL at the same
                // position.
                val _tmp: String? = __converter.from(entity.price)
                if (_tmp == null) {
                    statement.bindNull(9)
                } else {
                    statement.bindText(9, _tmp)
                }
                val _tmpCurrency: String? = entity.currency
                if (_tmpCurrency == null) {
                    statement.bindNull(10)
                } else {
                    statement.bindText(10, _tmpCurrency)
                }
                val _tmpMediaImageUrl: String? = entity.mediaImageUrl
                if (_tmpMediaImageUrl == null) {
                    statement.bindNull(11)
                } else {
                    statement.bindText(11, _tmpMediaImageUrl)
                }
                // Positions 12 to 19 all hold converter text for the start, entry and seating
                // fields. Each is read back through __converter.to at the index one lower, so
                // section, bound at 15, is read at 14.
                val _tmp_1: String? = __converter.from(entity.matchStart)
                if (_tmp_1 == null) {
                    statement.bindNull(12)
                } else {
                    statement.bindText(12, _tmp_1)
                }
                val _tmp_2: String? = __converter.from(entity.entrance)
                if (_tmp_2 == null) {
                    statement.bindNull(13)
                } else {
                    statement.bindText(13, _tmp_2)
                }
                val _tmp_3: String? = __converter.from(entity.entranceStart)
                if (_tmp_3 == null) {
                    statement.bindNull(14)
                } else {
                    statement.bindText(14, _tmp_3)
                }
                val _tmp_4: String? = __converter.from(entity.section)
                if (_tmp_4 == null) {
                    statement.bindNull(15)
                } else {
                    statement.bindText(15, _tmp_4)
                }
                val _tmp_5: String? = __converter.from(entity.row)
                if (_tmp_5 == null) {
                    statement.bindNull(16)
                } else {
                    statement.bindText(16, _tmp_5)
                }
                val _tmp_6: String? = __converter.from(entity.seat)
                if (_tmp_6 == null) {
                    statement.bindNull(17)
                } else {
                    statement.bindText(17, _tmp_6)
                }
                val _tmp_7: String? = __converter.from(entity.extraEntrance)
                if (_tmp_7 == null) {
                    statement.bindNull(18)
                } else {
                    statement.bindText(18, _tmp_7)
                }
                val _tmp_8: String? = __converter.from(entity.area)
                if (_tmp_8 == null) {
                    statement.bindNull(19)
                } else {
                    statement.bindText(19, _tmp_8)
                }
                // enabled is stored as 1 for true and 0 for false; the reader treats any nonzero
                // value as true.
                val _tmp_9: Int = if (entity.enabled) 1 else 0
                statement.bindLong(20, _tmp_9.toLong())
                val _tmp_10: String? = __converter.from(entity.ticketId)
                if (_tmp_10 == null) {
                    statement.bindNull(21)
                } else {
                    statement.bindText(21, _tmp_10)
                }
                val _tmpQrCodeString: String? = entity.qrCodeString
                if (_tmpQrCodeString == null) {
                    statement.bindNull(22)
                } else {
                    statement.bindText(22, _tmpQrCodeString)
                }
                val _tmpQrNotActiveMessage: String? = entity.qrNotActiveMessage
                if (_tmpQrNotActiveMessage == null) {
                    statement.bindNull(23)
                } else {
                    statement.bindText(23, _tmpQrNotActiveMessage)
                }
                val _tmpQrActivationTime: String? = entity.qrActivationTime
                if (_tmpQrActivationTime == null) {
                    statement.bindNull(24)
                } else {
                    statement.bindText(24, _tmpQrActivationTime)
                }
                // transfereeResponsible at 25, and transferAllowed and isPendingTransfer at 27 and
                // 28, use the same 1 or 0 encoding.
                val _tmp_11: Int = if (entity.transfereeResponsible) 1 else 0
                statement.bindLong(25, _tmp_11.toLong())
                val _tmp_12: String? = __converter.from(entity.competitionName)
                if (_tmp_12 == null) {
                    statement.bindNull(26)
                } else {
                    statement.bindText(26, _tmp_12)
                }
                val _tmp_13: Int = if (entity.transferAllowed) 1 else 0
                statement.bindLong(27, _tmp_13.toLong())
                val _tmp_14: Int = if (entity.isPendingTransfer) 1 else 0
                statement.bindLong(28, _tmp_14.toLong())
                // eventType here and languagePreference at 32 are non-null text, read back with
                // getText without a null check.
                statement.bindText(29, entity.eventType)
                val _tmp_15: Int = if (entity.certificateHolder) 1 else 0
                statement.bindLong(30, _tmp_15.toLong())
                val _tmp_16: Int = if (entity.liftAccess) 1 else 0
                statement.bindLong(31, _tmp_16.toLong())
                statement.bindText(32, entity.languagePreference)
                // lounges and extraInfo at 33 and 34 are converter text, like the seating fields.
                val _tmp_17: String? = __converter.from(entity.lounges)
                if (_tmp_17 == null) {
                    statement.bindNull(33)
                } else {
                    statement.bindText(33, _tmp_17)
                }
                val _tmp_18: String? = __converter.from(entity.extraInfo)
                if (_tmp_18 == null) {
                    statement.bindNull(34)
                } else {
                    statement.bindText(34, _tmp_18)
                }
                val _tmp_19: Int = if (entity.isVerificationRequired) 1 else 0
                statement.bindLong(35, _tmp_19.toLong())
                // The two image URLs at 36 and 37 are plain nullable text and are stored without
                // the converter.
                val _tmpPageBackgroundImageUrl: String? = entity.pageBackgroundImageUrl
                if (_tmpPageBackgroundImageUrl == null) {
                    statement.bindNull(36)
                } else {
                    statement.bindText(36, _tmpPageBackgroundImageUrl)
                }
                val _tmpItemBackgroundImageUrl: String? = entity.itemBackgroundImageUrl
                if (_tmpItemBackgroundImageUrl == null) {
                    statement.bindNull(37)
                } else {
                    statement.bindText(37, _tmpItemBackgroundImageUrl)
                }
                // The embedded address occupies positions 38 to 42, and each of its five fields
                // may be null on its own.
                val _tmpEventAddress: DBTicketEventAddressEntity? = entity.eventAddress
                if (_tmpEventAddress != null) {
                    val _tmpSiteName: String? = _tmpEventAddress.siteName
                    if (_tmpSiteName == null) {
                        statement.bindNull(38)
                    } else {
                        statement.bindText(38, _tmpSiteName)
                    }
                    val _tmpLine1: String? = _tmpEventAddress.line1
                    if (_tmpLine1 == null) {
                        statement.bindNull(39)
                    } else {
                        statement.bindText(39, _tmpLine1)
                    }
                    val _tmpLine2: String? = _tmpEventAddress.line2
                    if (_tmpLine2 == null) {
                        statement.bindNull(40)
                    } else {
                        statement.bindText(40, _tmpLine2)
                    }
                    val _tmpLine3: String? = _tmpEventAddress.line3
                    if (_tmpLine3 == null) {
                        statement.bindNull(41)
                    } else {
                        statement.bindText(41, _tmpLine3)
                    }
                    val _tmpPostalCodeAndCity: String? = _tmpEventAddress.postalCodeAndCity
                    if (_tmpPostalCodeAndCity == null) {
                        statement.bindNull(42)
                    } else {
                        statement.bindText(42, _tmpPostalCodeAndCity)
                    }
                } else {
                    // A null address writes NULL to all five address columns, and the reader maps
                    // five NULLs back to a null address. As a result, an address whose five fields
                    // are all null also comes back as null rather than as an object.
                    statement.bindNull(38)
                    statement.bindNull(39)
                    statement.bindNull(40)
                    statement.bindNull(41)
                    statement.bindNull(42)
                }
                // Parking, hospitality and tour are non-null objects. Their ids go through
                // bindLong at 43, 49 and 54, and their remaining fields are nullable text.
                val _tmpParking: DBTicketParkingEntity = entity.parking
                statement.bindLong(43, _tmpParking.id)
                val _tmp_20: String? = __converter.from(_tmpParking.areaDetails)
                if (_tmp_20 == null) {
                    statement.bindNull(44)
                } else {
                    statement.bindText(44, _tmp_20)
                }
                val _tmp_21: String? = __converter.from(_tmpParking.address)
                if (_tmp_21 == null) {
                    statement.bindNull(45)
                } else {
                    statement.bindText(45, _tmp_21)
                }
                val _tmp_22: String? = __converter.from(_tmpParking.postalCode)
                if (_tmp_22 == null) {
                    statement.bindNull(46)
                } else {
                    statement.bindText(46, _tmp_22)
                }
                val _tmp_23: String? = __converter.from(_tmpParking.parkOpen)
                if (_tmp_23 == null) {
                    statement.bindNull(47)
                } else {
                    statement.bindText(47, _tmp_23)
                }
                val _tmp_24: String? = __converter.from(_tmpParking.conditions)
                if (_tmp_24 == null) {
                    statement.bindNull(48)
                } else {
                    statement.bindText(48, _tmp_24)
                }
                val _tmpHospitality: DBTicketHospitalityEntity = entity.hospitality
                // Hospitality description, open, start and extra fields at 50 to 53 all go through
                // the converter.
                statement.bindLong(49, _tmpHospitality.id)
                val _tmp_25: String? = __converter.from(_tmpHospitality.description)
                if (_tmp_25 == null) {
                    statement.bindNull(50)
                } else {
                    statement.bindText(50, _tmp_25)
                }
                val _tmp_26: String? = __converter.from(_tmpHospitality.hospOpen)
                if (_tmp_26 == null) {
                    statement.bindNull(51)
                } else {
                    statement.bindText(51, _tmp_26)
                }
                val _tmp_27: String? = __converter.from(_tmpHospitality.hospStart)
                if (_tmp_27 == null) {
                    statement.bindNull(52)
                } else {
                    statement.bindText(52, _tmp_27)
                }
                val _tmp_28: String? = __converter.from(_tmpHospitality.hospExtra)
                if (_tmp_28 == null) {
                    statement.bindNull(53)
                } else {
                    statement.bindText(53, _tmp_28)
                }
                // Tour title and location are stored as plain strings; the other five tour fields
                // pass through the converter.
                val _tmpTour: DBTicketTourEntity = entity.tour
                statement.bindLong(54, _tmpTour.id)
                val _tmpTitle: String? = _tmpTour.title
                if (_tmpTitle == null) {
                    statement.bindNull(55)
                } else {
                    statement.bindText(55, _tmpTitle)
                }
                val _tmpLocation: String? = _tmpTour.location
                if (_tmpLocation == null) {
                    statement.bindNull(56)
                } else {
                    statement.bindText(56, _tmpLocation)
                }
                val _tmp_29: String? = __converter.from(_tmpTour.entrance)
                if (_tmp_29 == null) {
                    statement.bindNull(57)
                } else {
                    statement.bindText(57, _tmp_29)
                }
                val _tmp_30: String? = __converter.from(_tmpTour.tourStart)
                if (_tmp_30 == null) {
                    statement.bindNull(58)
                } else {
                    statement.bindText(58, _tmp_30)
                }
                val _tmp_31: String? = __converter.from(_tmpTour.tourDate)
                if (_tmp_31 == null) {
                    statement.bindNull(59)
                } else {
                    statement.bindText(59, _tmp_31)
                }
                val _tmp_32: String? = __converter.from(_tmpTour.expireDate)
                if (_tmp_32 == null) {
                    statement.bindNull(60)
                } else {
                    statement.bindText(60, _tmp_32)
                }
                val _tmp_33: String? = __converter.from(_tmpTour.extraInfo)
                if (_tmp_33 == null) {
                    statement.bindNull(61)
                } else {
                    statement.bindText(61, _tmp_33)
                }
            }
        }

    /**
     * Adapter for the `tickets` table, used only by insert through writeMatchEvent.
     */
    private val __insertAdapterOfDBTicketMatchEventEntity = MatchEventInsertAdapter()

    /**
     * Reads every row of `tickets` together with its tickets. The two flags passed to
     * performSuspending mark the work as read-only and run it in a transaction, so the event query
     * and the ticket query inside queryAllMatchEventsWithTickets see the same data.
     */
    override suspend fun getAllTickets(): List<DBTicketMatchEventWithTicketsEntity> {
        val _result = performSuspending(__db, true, true) { _connection ->
            queryAllMatchEventsWithTickets(
                "SELECT * FROM tickets",
                _connection,
            )
        }
        return _result
    }

    /**
     * Clears `tickets` with one unconditional DELETE, run as a write inside a transaction; the
     * statement itself names no other table.
     */
    override suspend fun deleteAll() {
        performSuspending(__db, false, true) { _connection ->
            executeRawSql("DELETE FROM tickets", _connection)
        }
    }

    /**
     * Runs the whole save inside one transaction. Writes made through this DAO inside the block
     * share that transaction, so an exception part way through rolls back what this call wrote.
     */
    override suspend fun insertTickets(tickets: List<DBTicketMatchEventWithTicketsEntity>) {
        performInTransactionSuspending(__db) {
            writeTickets(tickets)
        }
    }

    override suspend fun insertMany(list: List<DBTicketEntity>) {
        // The tickets in the list are inserted. If one row aborts on a constraint,
        // the exception ends the transaction and the rows inserted before it in this call roll
        // back too.
        performSuspending(__db, false, true) { _connection ->
            writeTicketList(list, _connection)
        }
    }

    /**
     * Writes one match event through MatchEventInsertAdapter. Because that SQL is INSERT OR
     * REPLACE, a conflicting existing row is replaced rather than raising an error.
     */
    override suspend fun insert(entity: DBTicketMatchEventEntity) {
        performSuspending(__db, false, true) { _connection ->
            writeMatchEvent(entity, _connection)
        }
    }

    /**
     * Looks up one match event by id together with its tickets, or returns null when no row has
     * that id. Like getAllTickets, it runs read-only inside a transaction.
     */
    override suspend fun getTicketDbEventById(id: String): DBTicketMatchEventWithTicketsEntity? {
        val _result = performSuspending(__db, true, true) { _connection ->
            queryMatchEventWithTicketsById(
                "SELECT * FROM tickets WHERE id = ?",
                id,
                _connection,
            )
        }
        return _result
    }

    /**
     * Hands the list to TicketMatchEventSaver together with this DAO. It is only called from
     * insertTickets, inside that method's transaction.
     */
    private suspend fun writeTickets(list: List<DBTicketMatchEventWithTicketsEntity>) {
        TicketMatchEventSaver.insertTicketsWithMatchEvents(this, list)
    }

    /**
     * Fills the lists in matchIds, which are keyed by match event id, with the tickets whose
     * dbTicketMatchEventEntityId equals the key. It returns nothing: results arrive only by
     * appending to the existing lists, so callers must keep references to those same lists. A
     * ticket whose event id is not a key is never added.
     */
    private fun loadTicketsForMatchIds(connection: SQLiteConnection, matchIds: ArrayMap<String, ArrayList<DBTicketEntity>>) {
        // No ids means no query is run. This avoids an empty IN () list, and every list stays as
        // the caller made it.
        if (matchIds.keys.isEmpty()) return

        // Large key sets are fetched in batches
        if (matchIds.size > 999) {
            // Above 999 keys, the map is split into smaller maps and this method runs again on
            // each one through loadTicketsIntoMap, which keeps every IN list within SQLite's
            // bound-parameter limit. With the second argument true, the batch maps carry the
            // caller's list objects, so tickets appended during a batch land in matchIds. For
            // example, 2,500 keys run as batches of 999, 999 and 502.
            recursiveFetchArrayMap(matchIds, true) { map ->
                loadTicketsIntoMap(connection, map)
            }
            return
        }

        // The SELECT names the 61 ticket columns in the same order as the INSERT, then ends with
        // an IN list holding one ? per key; three keys give IN (?,?,?).
        val sql = buildString {
            append("SELECT `id`,`dbTicketMatchEventEntityId`,`eventId`,`ticketName`,`homeTeamName`,`awayTeamName`,`startDateTime`,`expirationDateTime`,`price`,`currency`,`mediaImageUrl`,`matchStart`,`entrance`,`entranceStart`,`section`,`row`,`seat`,`extraEntrance`,`area`,`enabled`,`ticketId`,`qrCodeString`,`qrNotActiveMessage`,`qrActivationTime`,`transfereeResponsible`,`competitionName`,`transferAllowed`,`isPendingTransfer`,`eventType`,`certificateHolder`,`liftAccess`,`languagePreference`,`lounges`,`extraInfo`,`isVerificationRequired`,`pageBackgroundImageUrl`,`itemBackgroundImageUrl`,`eventAddresssiteName`,`eventAddressline1`,`eventAddressline2`,`eventAddressline3`,`eventAddresspostalCodeAndCity`,`parkingid`,`parkingareaDetails`,`parkingaddress`,`parkingpostalCode`,`parkingparkOpen`,`parkingconditions`,`hospitalityid`,`hospitalitydescription`,`hospitalityhospOpen`,`hospitalityhospStart`,`hospitalityhospExtra`,`tourid`,`tourtitle`,`tourlocation`,`tourentrance`,`tourtourStart`,`tourtourDate`,`tourexpireDate`,`tourextraInfo` FROM `DBTicketEntity` WHERE `dbTicketMatchEventEntityId` IN (")
            val placeholders = matchIds.keys.size
            appendPlaceholders(this, placeholders)
            append(")")
        }

        // Keys are bound in the map's iteration order starting at position 1. This matches the
        // placeholders one for one, since both come from the same key set.
        val stmt = connection.prepare(sql)
        var idx = 1
        matchIds.keys.forEach { id ->
            stmt.bindText(idx, id)
            idx++
        }

        try {
            // If the result lacks the link column, the method returns with the lists unchanged;
            // the finally block still closes the statement.
            val eventIdIdx = getColumnIndex(stmt, "dbTicketMatchEventEntityId")
            if (eventIdIdx == -1) return

            // Each row is one ticket, and rows are appended in the order SQLite returns them.
            while (stmt.step()) {
                val key = stmt.getText(eventIdIdx)
                // Rows whose event id is not a key in the map are skipped.
                val targetList = matchIds[key] ?: continue

                // Reads use fixed positions 0 to 60, matching the SELECT order. Each read index is
                // one less than the matching bind position in the insert adapter, so price, bound
                // at 9, is read at 8. Reordering the SELECT columns breaks every read after the
                // moved one.
                val ticketId = stmt.getText(0)
                val matchEventId = stmt.getText(1)
                val eventId = stmt.getText(2)
                val ticketName = stmt.getText(3)
                val homeTeam = stmt.getText(4)
                val awayTeam = stmt.getText(5)
                val startDateTime = stmt.getText(6)
                // Nullable columns are tested with isNull before getText, giving null for SQL
                // NULL. Converter columns call __converter.to only when text is present.
                val expirationDateTime = if (stmt.isNull(7)) null else stmt.getText(7)
                val priceJson = if (stmt.isNull(8)) null else stmt.getText(8)
                val price = priceJson?.let { __converter.to(it) }
                val currency = if (stmt.isNull(9)) null else stmt.getText(9)
                val mediaImageUrl = if (stmt.isNull(10)) null else stmt.getText(10)
                val matchStartJson = if (stmt.isNull(11)) null else stmt.getText(11)
                val matchStart = matchStartJson?.let { __converter.to(it) }
                val entranceJson = if (stmt.isNull(12)) null else stmt.getText(12)
                val entrance = entranceJson?.let { __converter.to(it) }
                val entranceStartJson = if (stmt.isNull(13)) null else stmt.getText(13)
                val entranceStart = entranceStartJson?.let { __converter.to(it) }
                val sectionJson = if (stmt.isNull(14)) null else stmt.getText(14)
                val section = sectionJson?.let { __converter.to(it) }
                val rowJson = if (stmt.isNull(15)) null else stmt.getText(15)
                val row = rowJson?.let { __converter.to(it) }
                val seatJson = if (stmt.isNull(16)) null else stmt.getText(16)
                val seat = seatJson?.let { __converter.to(it) }
                val extraEntranceJson = if (stmt.isNull(17)) null else stmt.getText(17)
                val extraEntrance = extraEntranceJson?.let { __converter.to(it) }
                val areaJson = if (stmt.isNull(18)) null else stmt.getText(18)
                val area = areaJson?.let { __converter.to(it) }
                // Booleans compare the stored integer with zero, so 1 reads as true and 0 as
                // false.
                val enabled = stmt.getLong(19).toInt() != 0
                val ticketIdJson = if (stmt.isNull(20)) null else stmt.getText(20)
                val ticketIdObj = ticketIdJson?.let { __converter.to(it) }
                val qrCode = if (stmt.isNull(21)) null else stmt.getText(21)
                val qrMsg = if (stmt.isNull(22)) null else stmt.getText(22)
                val qrTime = if (stmt.isNull(23)) null else stmt.getText(23)
                val transferee = stmt.getLong(24).toInt() != 0
                val compJson = if (stmt.isNull(25)) null else stmt.getText(25)
                val competitionNameObj = compJson?.let { __converter.to(it) }
                val xferAllowed = stmt.getLong(26).toInt() != 0
                val isPending = stmt.getLong(27).toInt() != 0
                val evtType = stmt.getText(28)
                val certHolder = stmt.getLong(29).toInt() != 0
                val lift = stmt.getLong(30).toInt() != 0
                val lang = stmt.getText(31)
                val loungesJson = if (stmt.isNull(32)) null else stmt.getText(32)
                val loungesList = loungesJson?.let { __converter.to(it) }
                val infoJson = if (stmt.isNull(33)) null else stmt.getText(33)
                val infoList = infoJson?.let { __converter.to(it) }
                val verifReq = stmt.getLong(34).toInt() != 0
                val pageBgUrl = if (stmt.isNull(35)) null else stmt.getText(35)
                val itemBgUrl = if (stmt.isNull(36)) null else stmt.getText(36)

                val addrSite = if (stmt.isNull(37)) null else stmt.getText(37)
                val addrL1 = if (stmt.isNull(38)) null else stmt.getText(38)
                val addrL2 = if (stmt.isNull(39)) null else stmt.getText(39)
                val addrL3 = if (stmt.isNull(40)) null else stmt.getText(40)
                val addrPost = if (stmt.isNull(41)) null else stmt.getText(41)

                // The address is rebuilt only when at least one of its five columns holds a value.
                // Five NULLs give a null eventAddress, matching how bind writes a null address.
                val address = if (stmt.isNull(37) && stmt.isNull(38) && stmt.isNull(39) && stmt.isNull(40) && stmt.isNull(41)) null else {
                    DBTicketEventAddressEntity(addrSite, addrL1, addrL2, addrL3, addrPost)
                }

                // The parking, hospitality and tour ids at 42, 48 and 53 are read with getLong
                // without a null check. These three objects are always built, because bind always
                // writes them.
                val pid = stmt.getLong(42)
                val parkAreaJson = if (stmt.isNull(43)) null else stmt.getText(43)
                val parkAreaObj = parkAreaJson?.let { __converter.to(it) }
                val parkStreetJson = if (stmt.isNull(44)) null else stmt.getText(44)
                val parkStreetObj = parkStreetJson?.let { __converter.to(it) }
                val parkPostJson = if (stmt.isNull(45)) null else stmt.getText(45)
                val parkPostObj = parkPostJson?.let { __converter.to(it) }
                val parkOpenJson = if (stmt.isNull(46)) null else stmt.getText(46)
                val parkOpenObj = parkOpenJson?.let { __converter.to(it) }
                val parkCondJson = if (stmt.isNull(47)) null else stmt.getText(47)
                val parkCondObj = parkCondJson?.let { __converter.to(it) }

                // Built with positional arguments, so the order here must follow the constructor's
                // parameter order: the id first, then the five converter fields.
                val parking = DBTicketParkingEntity(pid, parkAreaObj, parkStreetObj, parkPostObj, parkOpenObj, parkCondObj)

                val hid = stmt.getLong(48)
                val hDescJson = if (stmt.isNull(49)) null else stmt.getText(49)
                val hDescObj = hDescJson?.let { __converter.to(it) }
                val hOpenJson = if (stmt.isNull(50)) null else stmt.getText(50)
                val hOpenObj = hOpenJson?.let { __converter.to(it) }
                val hStartJson = if (stmt.isNull(51)) null else stmt.getText(51)
                val hStartObj = hStartJson?.let { __converter.to(it) }
                val hExtraJson = if (stmt.isNull(52)) null else stmt.getText(52)
                val hExtraObj = hExtraJson?.let { __converter.to(it) }

                // Also positional: the id, then description, open, start and extra.
                val hospitality = DBTicketHospitalityEntity(hid, hDescObj, hOpenObj, hStartObj, hExtraObj)

                val tid = stmt.getLong(53)
                val tTitle = if (stmt.isNull(54)) null else stmt.getText(54)
                val tLoc = if (stmt.isNull(55)) null else stmt.getText(55)
                val tEntJson = if (stmt.isNull(56)) null else stmt.getText(56)
                val tEntObj = tEntJson?.let { __converter.to(it) }
                val tStartJson = if (stmt.isNull(57)) null else stmt.getText(57)
                val tStartObj = tStartJson?.let { __converter.to(it) }
                val tDateJson = if (stmt.isNull(58)) null else stmt.getText(58)
                val tDateObj = tDateJson?.let { __converter.to(it) }
                val tExpJson = if (stmt.isNull(59)) null else stmt.getText(59)
                val tExpObj = tExpJson?.let { __converter.to(it) }
                val tInfoJson = if (stmt.isNull(60)) null else stmt.getText(60)
                val tInfoObj = tInfoJson?.let { __converter.to(it) }

                // Tour takes the id, title and location, then the five converter fields, all by
                // position.
                val tour = DBTicketTourEntity(tid, tTitle, tLoc, tEntObj, tStartObj, tDateObj, tExpObj, tInfoObj)

                // The finished ticket goes onto the caller's list for its event, so the second
                // pass in the query methods sees it.
                targetList.add(
                    DBTicketEntity(
                        id = ticketId,
                        dbTicketMatchEventEntityId = matchEventId,
                        eventId = eventId,
                        ticketName = ticketName,
                        homeTeamName = homeTeam,
                        awayTeamName = awayTeam,
                        startDateTime = startDateTime,
                        expirationDateTime = expirationDateTime,
                        price = price,
                        currency = currency,
                        mediaImageUrl = mediaImageUrl,
                        matchStart = matchStart,
                        entrance = entrance,
                        entranceStart = entranceStart,
                        section = section,
                        row = row,
                        seat = seat,
                        extraEntrance = extraEntrance,
                        area = area,
                        enabled = enabled,
                        ticketId = ticketIdObj,
                        qrCodeString = qrCode,
                        qrNotActiveMessage = qrMsg,
                        qrActivationTime = qrTime,
                        transfereeResponsible = transferee,
                        competitionName = competitionNameObj,
                        transferAllowed = xferAllowed,
                        isPendingTransfer = isPending,
                        eventType = evtType,
                        certificateHolder = certHolder,
                        liftAccess = lift,
                        languagePreference = lang,
                        lounges = loungesList,
                        extraInfo = infoList,
                        eventAddress = address,
                        parking = parking,
                        hospitality = hospitality,
                        tour = tour,
                        isVerificationRequired = verifReq,
                        pageBackgroundImageUrl = pageBgUrl,
                        itemBackgroundImageUrl = itemBgUrl
                    )
                )
            }
        } finally {
            // Closing in finally releases the statement on every path, including the early return
            // and any exception thrown while reading rows.
            stmt.close()
        }
    }

    /**
     * Batch callback for recursiveFetchArrayMap. It sends each batch map back through
     * loadTicketsForMatchIds, which handles the batch in a single query because a batch holds at
     * most 999 keys.
     */
    private fun loadTicketsIntoMap(connection: SQLiteConnection, tmpMap: ArrayMap<String, ArrayList<DBTicketEntity>>) {
        loadTicketsForMatchIds(connection, tmpMap)
    }

    /**
     * Steps the prepared statement once, which is enough for a statement such as DELETE that
     * returns no rows, and always closes it afterwards.
     */
    private fun executeRawSql(sql: String, _connection: SQLiteConnection) {
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * Runs the event query and pairs each event row with its tickets in two passes over the same
     * statement. The first pass only collects event ids as keys with empty lists. The statement is
     * then reset, tickets for all ids are loaded with one helper call, and the second pass builds
     * each event and attaches its list. The result keeps the query's row order, and an empty table
     * gives an empty list with no ticket query.
     */
    private fun queryAllMatchEventsWithTickets(sql: String, _connection: SQLiteConnection): List<DBTicketMatchEventWithTicketsEntity> {
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            // Column positions are looked up by name once. getColumnIndexOrThrow throws if a name
            // is missing, so a table lacking any of these twelve columns fails the whole read.
            val idx0 = getColumnIndexOrThrow(_stmt, "id")
            val idx1 = getColumnIndexOrThrow(_stmt, "groupId")
            val idx2 = getColumnIndexOrThrow(_stmt, "externalId")
            val idx3 = getColumnIndexOrThrow(_stmt, "matchName")
            val idx4 = getColumnIndexOrThrow(_stmt, "homeTeamName")
            val idx5 = getColumnIndexOrThrow(_stmt, "awayTeamName")
            val idx6 = getColumnIndexOrThrow(_stmt, "startTime")
            val idx7 = getColumnIndexOrThrow(_stmt, "competitionName")
            val idx8 = getColumnIndexOrThrow(_stmt, "expirationDate")
            val idx9 = getColumnIndexOrThrow(_stmt, "eventType")
            val idx10 = getColumnIndexOrThrow(_stmt, "itemBackgroundImageUrl")
            val idx11 = getColumnIndexOrThrow(_stmt, "pageBackgroundImageUrl")
            // Maps each event id to the list that will receive its tickets.
            val _collectionItem = ArrayMap<String, ArrayList<DBTicketEntity>>()
            while (_stmt.step()) {
                val _tmpKey = _stmt.getText(idx0)
                // The check keeps the first list if an id appears twice, so any such rows would
                // share one list.
                if (!_collectionItem.containsKey(_tmpKey)) {
                    _collectionItem.put(_tmpKey, arrayListOf())
                }
            }
            // reset rewinds the statement so that the second loop reruns the same query from the
            // first row.
            _stmt.reset()
            // Tickets must be loaded before the second pass, because each event is paired with its
            // list as soon as it is built.
            loadTicketsForMatchIds(_connection, _collectionItem)
            // Collects events in the order the second pass reads them.
            val _result = mutableListOf<DBTicketMatchEventWithTicketsEntity>()
            while (_stmt.step()) {
                val _item: DBTicketMatchEventEntity =
                    DBTicketMatchEventEntity(
                        id = _stmt.getText(idx0),
                        groupId = _stmt.getText(idx1),
                        externalId = _stmt.getText(idx2),
                        matchName = _stmt.getText(idx3),
                        homeTeamName = _stmt.getText(idx4),
                        awayTeamName = _stmt.getText(idx5),
                        startTime = _stmt.getText(idx6),
                        competitionName = if (_stmt.isNull(idx7)) null else _stmt.getText(idx7),
                        expirationDate = _stmt.getText(idx8),
                        eventType = _stmt.getText(idx9),
                        itemBackgroundImageUrl = if (_stmt.isNull(idx10)) null else _stmt.getText(idx10),
                        pageBackgroundImageUrl = if (_stmt.isNull(idx11)) null else _stmt.getText(idx11),
                    )
                // getValue throws for a missing key. The first pass added a key for every id this
                // query returns, so each lookup finds its list.
                val _tmpTickets: ArrayList<DBTicketEntity> = _collectionItem.getValue(_stmt.getText(idx0))
                // The list placed in the result is the same object the loader filled, not a copy.
                _result.add(DBTicketMatchEventWithTicketsEntity(_item, _tmpTickets))
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Uses the same two-pass read as queryAllMatchEventsWithTickets for one bound id. It returns
     * only the first matching row, or null when none matches.
     */
    private fun queryMatchEventWithTicketsById(sql: String, idParam: String, _connection: SQLiteConnection): DBTicketMatchEventWithTicketsEntity? {
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            // The id is bound once, before any step. Resetting the statement later keeps this
            // binding, so the second pass repeats the same lookup.
            _stmt.bindText(1, idParam)
            val idx0 = getColumnIndexOrThrow(_stmt, "id")
            val idx1 = getColumnIndexOrThrow(_stmt, "groupId")
            val idx2 = getColumnIndexOrThrow(_stmt, "externalId")
            val idx3 = getColumnIndexOrThrow(_stmt, "matchName")
            val idx4 = getColumnIndexOrThrow(_stmt, "homeTeamName")
            val idx5 = getColumnIndexOrThrow(_stmt, "awayTeamName")
            val idx6 = getColumnIndexOrThrow(_stmt, "startTime")
            val idx7 = getColumnIndexOrThrow(_stmt, "competitionName")
            val idx8 = getColumnIndexOrThrow(_stmt, "expirationDate")
            val idx9 = getColumnIndexOrThrow(_stmt, "eventType")
            val idx10 = getColumnIndexOrThrow(_stmt, "itemBackgroundImageUrl")
            val idx11 = getColumnIndexOrThrow(_stmt, "pageBackgroundImageUrl")
            val _collectionItem = ArrayMap<String, ArrayList<DBTicketEntity>>()
            while (_stmt.step()) {
                val _tmpKey = _stmt.getText(idx0)
                if (!_collectionItem.containsKey(_tmpKey)) {
                    _collectionItem.put(_tmpKey, arrayListOf())
                }
            }
            _stmt.reset()
            // When no row matches the id, the map is empty and the loader returns at once.
            loadTicketsForMatchIds(_connection, _collectionItem)
            // Starts as null and is set only if the second pass finds a row, so an unknown id
            // returns null.
            var _result: DBTicketMatchEventWithTicketsEntity? = null
            // An if rather than a while means only the first row is mapped, even if more rows
            // match.
            if (_stmt.step()) {
                val _item: DBTicketMatchEventEntity =
                    DBTicketMatchEventEntity(
                        id = _stmt.getText(idx0),
                        groupId = _stmt.getText(idx1),
                        externalId = _stmt.getText(idx2),
                        matchName = _stmt.getText(idx3),
                        homeTeamName = _stmt.getText(idx4),
                        awayTeamName = _stmt.getText(idx5),
                        startTime = _stmt.getText(idx6),
                        competitionName = if (_stmt.isNull(idx7)) null else _stmt.getText(idx7),
                        expirationDate = _stmt.getText(idx8),
                        eventType = _stmt.getText(idx9),
                        itemBackgroundImageUrl = if (_stmt.isNull(idx10)) null else _stmt.getText(idx10),
                        pageBackgroundImageUrl = if (_stmt.isNull(idx11)) null else _stmt.getText(idx11),
                    )
                // The key collected for this row in the first pass means getValue finds its list.
                val _tmpTickets: ArrayList<DBTicketEntity> = _collectionItem.getValue(_stmt.getText(idx0))
                _result = DBTicketMatchEventWithTicketsEntity(_item, _tmpTickets)
            }
            return _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * Inserts each ticket in list order with the OR ABORT statement; an empty list inserts
     * nothing.
     */
    private fun writeTicketList(list: List<DBTicketEntity>, _connection: SQLiteConnection) {
        __insertAdapterOfDBTicketEntity.insert(_connection, list)
    }

    /**
     * Inserts or replaces one event row on the connection supplied by the caller's
     * performSuspending block.
     */
    private fun writeMatchEvent(entity: DBTicketMatchEventEntity, _connection: SQLiteConnection) {
        __insertAdapterOfDBTicketMatchEventEntity.insert(_connection, entity)
    }

    /**
     * Maps DBTicketMatchEventEntity to the 12 columns of `tickets`. OR REPLACE means that a row
     * which would break a unique constraint is removed and the new row is written in its place.
     */
    private class MatchEventInsertAdapter : EntityInsertAdapter<DBTicketMatchEventEntity>() {
        override fun createQuery(): String {
            // Twelve names and twelve placeholders, in the same order bind uses.
            val _builder = StringBuilder()
                .append("INSERT OR REPLACE INTO `tickets`")
                .append(" (")
                .append("`id`,`groupId`,`externalId`,`matchName`,`homeTeamName`,`awayTeamName`,`startTime`,`competitionName`,`expirationDate`,`eventType`,`itemBackgroundImageUrl`,`pageBackgroundImageUrl`")
                .append(") VALUES (")
                .append("?,?,?,?,?,?,?,?,?,?,?,?")
                .append(")")
            return _builder.toString()
        }

        /**
         * Bind positions 1 to 12 follow the column list in createQuery. competitionName and the
         * two image URLs are the nullable ones and become NULL when absent, matching the isNull
         * checks in the readers.
         */
        override fun bind(
            statement: SQLiteStatement,
            entity: DBTicketMatchEventEntity,
        ) {
            statement.bindText(1, entity.id)
            statement.bindText(2, entity.groupId)
            statement.bindText(3, entity.externalId)
            statement.bindText(4, entity.matchName)
            statement.bindText(5, entity.homeTeamName)
            statement.bindText(6, entity.awayTeamName)
            statement.bindText(7, entity.startTime)
            val _tmpCompetitionName: String? = entity.competitionName
            if (_tmpCompetitionName == null) {
                statement.bindNull(8)
            } else {
                statement.bindText(8, _tmpCompetitionName)
            }
            // expirationDate and eventType are bound as non-null text; the readers take them with
            // getText without a null check.
            statement.bindText(9, entity.expirationDate)
            statement.bindText(10, entity.eventType)
            val _tmpItemBackgroundImageUrl: String? = entity.itemBackgroundImageUrl
            if (_tmpItemBackgroundImageUrl == null) {
                statement.bindNull(11)
            } else {
                statement.bindText(11, _tmpItemBackgroundImageUrl)
            }
            val _tmpPageBackgroundImageUrl: String? = entity.pageBackgroundImageUrl
            if (_tmpPageBackgroundImageUrl == null) {
                statement.bindNull(12)
            } else {
                statement.bindText(12, _tmpPageBackgroundImageUrl)
            }
        }
    }

    companion object {
        /**
         * Reports no extra converter classes; the converter this class uses is created directly in
         * __converter.
         */
        fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
