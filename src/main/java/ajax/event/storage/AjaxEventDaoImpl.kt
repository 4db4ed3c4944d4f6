/*
 * Stores match events in the ajaxevents table of a Room database and reads them back. The insert
 * adapter built in init binds the eleven columns of each entity, flattening the home and away
 * Team2 into prefixed columns, and queryAllEvents rebuilds those Team2 objects from the same
 * columns. Every DAO method runs on a connection that Room's suspending helpers take from __db,
 * and the private companion functions do the statement work on that connection. insertEventList
 * goes through AjaxEventWriter inside a transaction, while insertEventArray writes its entities
 * directly through the adapter.
 */
package ajax.event.storage

import com.valraro.ajax.data.fixtures.model.DBAjaxEventEntity
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import events.Team2
import kotlin.reflect.KClass

@Suppress("NAME_SHADOWING", "UNCHECKED_CAST", "LocalVariableName")
class AjaxEventDaoImpl(
	__db: RoomDatabase,
) : AjaxEventDao {
	/**
	 * The database handle that every method passes to Room's perform helpers; it is set once in
	 * init.
	 */
	private val __db: RoomDatabase

	/**
	 * Holds the statement text and the binding for one entity; insertEntities hands it the whole
	 * vararg array to write.
	 */
	private val __insertAdapterOfEventEntity: EntityInsertAdapter<DBAjaxEventEntity>

	init {
		this.__db = __db
		this.__insertAdapterOfEventEntity = object : EntityInsertAdapter<DBAjaxEventEntity>() {
			protected override fun createQuery(): String {
				// OR REPLACE means a row that conflicts with an existing one replaces it instead
				// of failing.
				return "INSERT OR REPLACE INTO `ajaxevents` (`remoteId`,`competition`,`date`,`startDate`,`startTime`,`homeTeamteamName`,`homeTeamteamLogoImageUrl`,`homeTeamscore`,`awayTeamteamName`,`awayTeamteamLogoImageUrl`,`awayTeamscore`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
			}

			// Parameter indices are 1-based and follow the column order in the INSERT statement.
			protected override fun bind(statement: SQLiteStatement, entity: DBAjaxEventEntity) {
				// remoteId, date and both team names are non-null Strings, so they are bound with
				// bindText and need no null check.
				statement.bindText(1, entity.remoteId)
				val _tmpCompetition: String? = entity.competition
				// Nullable fields bind SQL NULL, which the reader turns back into null via isNull.
				if (_tmpCompetition == null) statement.bindNull(2) else statement.bindText(
					2,
					_tmpCompetition
				)
				statement.bindText(3, entity.date)
				val _tmpStartDate: String? = entity.startDate
				if (_tmpStartDate == null) statement.bindNull(4) else statement.bindText(
					4,
					_tmpStartDate
				)
				val _tmpStartTime: String? = entity.startTime
				if (_tmpStartTime == null) statement.bindNull(5) else statement.bindText(
					5,
					_tmpStartTime
				)
				// The home team fills parameters 6 to 8: name, logo URL and score. The away team
				// below uses the same layout in 9 to 11.
				val _tmpHomeTeam: Team2 = entity.homeTeam
				statement.bindText(6, _tmpHomeTeam.teamName)
				val _tmpHomeTeamTeamLogoImageUrl: String? = _tmpHomeTeam.teamLogoImageUrl
				if (_tmpHomeTeamTeamLogoImageUrl == null) statement.bindNull(7) else statement.bindText(
					7,
					_tmpHomeTeamTeamLogoImageUrl
				)
				// The Int score is stored as a 64-bit integer and narrowed back with toInt when
				// read, so values round-trip exactly.
				statement.bindLong(8, _tmpHomeTeam.score.toLong())
				val _tmpAwayTeam: Team2 = entity.awayTeam
				statement.bindText(9, _tmpAwayTeam.teamName)
				val _tmpAwayTeamTeamLogoImageUrl: String? = _tmpAwayTeam.teamLogoImageUrl
				if (_tmpAwayTeamTeamLogoImageUrl == null) statement.bindNull(10) else statement.bindText(
					10,
					_tmpAwayTeamTeamLogoImageUrl
				)
				statement.bindLong(11, _tmpAwayTeam.score.toLong())
			}
		}
	}

	override suspend fun insertEventList(value: List<DBAjaxEventEntity>) {
		// This is the only method here that opens a transaction, so the calls the writer makes all
		// run inside that one transaction.
		return performInTransactionSuspending(__db) {
			// Through AjaxEventWriter, this deletes every stored event and then inserts the list,
			// wrapped in performInTransaction.
			insertAll(this@AjaxEventDaoImpl, `value`)
		}
	}

	override suspend fun insertEventArray(vararg `value`: DBAjaxEventEntity) {
		// The flags are read-only false and in-transaction true, so all the given entities are
		// written in one write transaction.
		return performSuspending(__db, false, true) { connection ->
			insertEntities(this@AjaxEventDaoImpl, `value`, connection)
		}
	}

	override suspend fun deleteAllEvents() {
		// Takes a write connection; after this, getAllEvents returns an empty list until something
		// new is inserted.
		return performSuspending(
			__db,
			false,
			true
		) { connection ->
			executeStatement("DELETE FROM ajaxevents", connection)
		}
	}

	override suspend fun getAllEvents(): List<DBAjaxEventEntity> {
		// Read-only and outside a transaction. The query has no ORDER BY, so rows come in whatever
		// order SQLite yields, and an empty table gives an empty list.
		return performSuspending(
			__db,
			true,
			false
		) { connection ->
			queryAllEvents("SELECT * FROM ajaxevents", connection)
		}
	}

	public companion object {
		/**
		 * No type converters are needed, because every column is plain text or an integer.
		 */
		fun getRequiredConverters(): List<KClass<*>> {
			return emptyList()
		}

		/**
		 * The DAO is passed in explicitly so that this companion function can reach its private
		 * insert adapter.
		 */
		private fun insertEntities(
			`$this`: AjaxEventDaoImpl,
			`entity`: Array<out DBAjaxEventEntity>,
			connection: SQLiteConnection
		) {
			`$this`.__insertAdapterOfEventEntity.insert(connection, `entity`)
		}

		private fun queryAllEvents(
			sql: String,
			connection: SQLiteConnection
		): List<DBAjaxEventEntity> {
			// Prepared on the connection that performSuspending supplies; the finally block owns
			// closing it.
			val statement = connection.prepare(sql)
			try {
				// Column indices are looked up by name once, before the row loop.
				val _remoteIdIndex =
					getColumnIndexOrThrow(statement, "remoteId")

				val _competitionIndex =
					getColumnIndexOrThrow(statement, "competition")

				val _dateIndex =
					getColumnIndexOrThrow(statement, "date")

				val _startDateIndex =
					getColumnIndexOrThrow(statement, "startDate")

				val _startTimeIndex =
					getColumnIndexOrThrow(statement, "startTime")

				val _homeTeamTeamNameIndex =
					getColumnIndexOrThrow(statement, "homeTeamteamName")

				val _homeTeamTeamLogoImageUrlIndex =
					getColumnIndexOrThrow(statement, "homeTeamteamLogoImageUrl")

				val _homeTeamScoreIndex =
					getColumnIndexOrThrow(statement, "homeTeamscore")

				val _awayTeamTeamNameIndex =
					getColumnIndexOrThrow(statement, "awayTeamteamName")

				val _awayTeamTeamLogoImageUrlIndex =
					getColumnIndexOrThrow(statement, "awayTeamteamLogoImageUrl")

				val _awayTeamScoreIndex =
					getColumnIndexOrThrow(statement, "awayTeamscore")

				val _result = ArrayList<DBAjaxEventEntity>()
				// step returns true for each row and false after the last one, which ends the
				// loop.
				while (statement.step()) {
					val _item: DBAjaxEventEntity
					val _tmpRemoteId: String
					// Non-null columns are read directly. Nullable ones go through isNull first,
					// so a SQL NULL comes back as Kotlin null.
					_tmpRemoteId = statement.getText(_remoteIdIndex)
					val _tmpCompetition: String?
					if (statement.isNull(_competitionIndex)) {
						_tmpCompetition = null
					} else {
						_tmpCompetition = statement.getText(_competitionIndex)
					}
					val _tmpDate: String
					_tmpDate = statement.getText(_dateIndex)
					val _tmpStartDate: String?
					if (statement.isNull(_startDateIndex)) {
						_tmpStartDate = null
					} else {
						_tmpStartDate = statement.getText(_startDateIndex)
					}
					val _tmpStartTime: String?
					if (statement.isNull(_startTimeIndex)) {
						_tmpStartTime = null
					} else {
						_tmpStartTime = statement.getText(_startTimeIndex)
					}
					val _tmpHomeTeamTeamName: String
					_tmpHomeTeamTeamName = statement.getText(_homeTeamTeamNameIndex)
					val _tmpHomeTeamTeamLogoImageUrl: String?
					if (statement.isNull(_homeTeamTeamLogoImageUrlIndex)) {
						_tmpHomeTeamTeamLogoImageUrl = null
					} else {
						_tmpHomeTeamTeamLogoImageUrl = statement.getText(_homeTeamTeamLogoImageUrlIndex)
					}
					val _tmpHomeTeamScore: Int
					_tmpHomeTeamScore = statement.getLong(_homeTeamScoreIndex).toInt()
					// Rebuilds the embedded home team from its three prefixed columns. The away
					// team is rebuilt the same way below.
					val _tmpHomeTeam = Team2(
						_tmpHomeTeamTeamName, _tmpHomeTeamTeamLogoImageUrl,
						_tmpHomeTeamScore
					)
					val _tmpAwayTeamTeamName: String
					_tmpAwayTeamTeamName = statement.getText(_awayTeamTeamNameIndex)
					val _tmpAwayTeamTeamLogoImageUrl: String?
					if (statement.isNull(_awayTeamTeamLogoImageUrlIndex)) {
						_tmpAwayTeamTeamLogoImageUrl = null
					} else {
						_tmpAwayTeamTeamLogoImageUrl = statement.getText(_awayTeamTeamLogoImageUrlIndex)
					}
					val _tmpAwayTeamScore: Int
					_tmpAwayTeamScore = statement.getLong(_awayTeamScoreIndex).toInt()
					val _tmpAwayTeam = Team2(
						_tmpAwayTeamTeamName, _tmpAwayTeamTeamLogoImageUrl,
						_tmpAwayTeamScore
					)
					// The constructor takes the teams before the date fields, an order that
					// differs from the column order.
					_item = DBAjaxEventEntity(
						_tmpRemoteId,
						_tmpCompetition,
						_tmpHomeTeam,
						_tmpAwayTeam,
						_tmpDate,
						_tmpStartDate,
						_tmpStartTime
					)
					_result.add(_item)
				}
				// Returned only after every row has been read; the finally block still closes the
				// statement before the caller gets the list.
				return _result
			} finally {
				// The statement is closed even when reading a row throws.
				statement.close()
			}
		}

		/**
		 * Runs a statement that yields no rows. In this class it is called only by
		 * deleteAllEvents.
		 */
		private fun executeStatement(sql: String, connection: SQLiteConnection) {
			val statement = connection.prepare(sql)
			try {
				// A single step is enough because DELETE returns no rows.
				statement.step()
			} finally {
				statement.close()
			}
		}

		/**
		 * Public so that the transaction block in insertEventList can call it. It passes the DAO
		 * on to AjaxEventWriter as the target of the writes.
		 */
		public suspend fun insertAll(dao: AjaxEventDao, events: List<DBAjaxEventEntity>) {
			return AjaxEventWriter.insertEvents(dao, events)
		}
	}
}
