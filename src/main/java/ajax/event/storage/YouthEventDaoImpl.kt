/*
 * Maps DBAjaxYouthEventEntity objects to rows of the ajaxyouthevents table and back. Each Team2 is
 * stored as three prefixed columns. A single insert adapter holds the INSERT OR REPLACE statement
 * and its binding, and reads and deletes prepare and close their own statements per call.
 * insertList is the one write that combines the others: through YouthEventWriter it calls
 * deleteAll and then insertArray inside one outer transaction, so the table is replaced rather
 * than merged.
 */
package ajax.event.storage

import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import com.valraro.ajax.data.fixtures.model.DBAjaxYouthEventEntity
import events.Team2
import fixtures.YouthEventDao
import kotlin.reflect.KClass

class YouthEventDaoImpl(__db: RoomDatabase) : YouthEventDao {
    /**
     * Shared by the perform helpers in every method below.
     */
    private val db: RoomDatabase = __db
    /**
     * Built once and reused. insert prepares the statement and binds and executes it once per
     * entity, and a key that conflicts with an existing row replaces that row.
     */
    private val insertAdapter: EntityInsertAdapter<DBAjaxYouthEventEntity> = object : EntityInsertAdapter<DBAjaxYouthEventEntity>() {
        override fun createQuery(): String {
            return "INSERT OR REPLACE INTO `ajaxyouthevents` (`remoteId`,`competition`,`date`,`startDate`,`startTime`,`homeTeamteamName`,`homeTeamteamLogoImageUrl`,`homeTeamscore`,`awayTeamteamName`,`awayTeamteamLogoImageUrl`,`awayTeamscore`) VALUES (?,?,?,?,?,?,?,?,?,?,?)"
        }

        // Positions 1 to 11 mirror the column list in createQuery. Nullable values get bindNull,
        // while remoteId, date and team names are bound directly.
        override fun bind(sqliteStatement: SQLiteStatement, entity: DBAjaxYouthEventEntity) {
            sqliteStatement.bindText(1, entity.remoteId)
            val competition = entity.competition
            if (competition == null) {
                sqliteStatement.bindNull(2)
            } else {
                sqliteStatement.bindText(2, competition)
            }
            sqliteStatement.bindText(3, entity.date)
            val startDate = entity.startDate
            if (startDate == null) {
                sqliteStatement.bindNull(4)
            } else {
                sqliteStatement.bindText(4, startDate)
            }
            val startTime = entity.startTime
            if (startTime == null) {
                sqliteStatement.bindNull(5)
            } else {
                sqliteStatement.bindText(5, startTime)
            }
            val homeTeam: Team2 = entity.homeTeam
            sqliteStatement.bindText(6, homeTeam.teamName)
            val homeTeamLogoImageUrl = homeTeam.teamLogoImageUrl
            if (homeTeamLogoImageUrl == null) {
                sqliteStatement.bindNull(7)
            } else {
                sqliteStatement.bindText(7, homeTeamLogoImageUrl)
            }
            // Scores are bound as Long; an Int score such as 2 becomes 2L and returns as 2 through
            // getLong().toInt().
            sqliteStatement.bindLong(8, homeTeam.score.toLong())
            val awayTeam: Team2 = entity.awayTeam
            sqliteStatement.bindText(9, awayTeam.teamName)
            val awayTeamLogoImageUrl = awayTeam.teamLogoImageUrl
            if (awayTeamLogoImageUrl == null) {
                sqliteStatement.bindNull(10)
            } else {
                sqliteStatement.bindText(10, awayTeamLogoImageUrl)
            }
            sqliteStatement.bindLong(11, awayTeam.score.toLong())
        }
    }

    /**
     * Runs read-only without a transaction, and yields an empty list when no rows exist.
     */
    override suspend fun getAll(): List<DBAjaxYouthEventEntity> {
        val sql = "SELECT * FROM ajaxyouthevents"
        return performSuspending(db, true, false) { _connection ->
            readAllEvents(sql, _connection)
        }
    }

    private fun readAllEvents(str: String, _connection: SQLiteConnection): List<DBAjaxYouthEventEntity> {
        val _stmt: SQLiteStatement = _connection.prepare(str)
        try {
            // Indices are resolved by name before iterating, so schema column order is irrelevant,
            // and an absent column throws immediately.
            val _columnIndexRemoteId = getColumnIndexOrThrow(_stmt, "remoteId")
            val _columnIndexCompetition = getColumnIndexOrThrow(_stmt, "competition")
            val _columnIndexDate = getColumnIndexOrThrow(_stmt, "date")
            val _columnIndexStartDate = getColumnIndexOrThrow(_stmt, "startDate")
            val _columnIndexStartTime = getColumnIndexOrThrow(_stmt, "startTime")
            val _columnIndexHomeTeamTeamName = getColumnIndexOrThrow(_stmt, "homeTeamteamName")
            val _columnIndexHomeTeamTeamLogoImageUrl = getColumnIndexOrThrow(_stmt, "homeTeamteamLogoImageUrl")
            val _columnIndexHomeTeamScore = getColumnIndexOrThrow(_stmt, "homeTeamscore")
            val _columnIndexAwayTeamTeamName = getColumnIndexOrThrow(_stmt, "awayTeamteamName")
            val _columnIndexAwayTeamTeamLogoImageUrl = getColumnIndexOrThrow(_stmt, "awayTeamteamLogoImageUrl")
            val _columnIndexAwayTeamScore = getColumnIndexOrThrow(_stmt, "awayTeamscore")
            val _result: MutableList<DBAjaxYouthEventEntity> = ArrayList()
            while (_stmt.step()) {
                val _tmpRemoteId = _stmt.getText(_columnIndexRemoteId)
                // Nullable columns are tested with isNull so that NULL comes back as null rather
                // than as text.
                val _tmpCompetition = if (_stmt.isNull(_columnIndexCompetition)) null else _stmt.getText(_columnIndexCompetition)
                val _tmpDate = _stmt.getText(_columnIndexDate)
                val _tmpStartDate = if (_stmt.isNull(_columnIndexStartDate)) null else _stmt.getText(_columnIndexStartDate)
                val _tmpStartTime = if (_stmt.isNull(_columnIndexStartTime)) null else _stmt.getText(_columnIndexStartTime)
                val _tmpTeamName = _stmt.getText(_columnIndexHomeTeamTeamName)
                val _tmpTeamLogoImageUrl = if (_stmt.isNull(_columnIndexHomeTeamTeamLogoImageUrl)) null else _stmt.getText(_columnIndexHomeTeamTeamLogoImageUrl)
                val _tmpScore = _stmt.getLong(_columnIndexHomeTeamScore).toInt()
                val _tmpHomeTeam = Team2(_tmpTeamName, _tmpTeamLogoImageUrl, _tmpScore)
                val _tmpTeamName2 = _stmt.getText(_columnIndexAwayTeamTeamName)
                val _tmpTeamLogoImageUrl2 = if (_stmt.isNull(_columnIndexAwayTeamTeamLogoImageUrl)) null else _stmt.getText(_columnIndexAwayTeamTeamLogoImageUrl)
                val _tmpScore2 = _stmt.getLong(_columnIndexAwayTeamScore).toInt()
                // Away team from positions 9 to 11, rebuilt the same way as the home team.
                val _tmpAwayTeam = Team2(_tmpTeamName2, _tmpTeamLogoImageUrl2, _tmpScore2)
                // Argument order is remoteId, competition, home, away, date, startDate, startTime,
                // not the SQL column order.
                _result.add(DBAjaxYouthEventEntity(_tmpRemoteId, _tmpCompetition, _tmpHomeTeam, _tmpAwayTeam, _tmpDate, _tmpStartDate, _tmpStartTime))
            }
            return _result
        } finally {
            // Releases the statement whether the loop finishes or throws.
            _stmt.close()
        }
    }

    override suspend fun deleteAll() {
        val sql = "DELETE FROM ajaxyouthevents"
        // Writable and transactional.
        performSuspending(db, false, true) { _connection ->
            deleteAllEvents(sql, _connection)
        }
    }

    private fun deleteAllEvents(sql: String, _connection: SQLiteConnection) {
        val _stmt: SQLiteStatement = _connection.prepare(sql)
        try {
            // One step runs the DELETE to completion; there are no result rows to read.
            _stmt.step()
        } finally {
            _stmt.close()
        }
    }

    /**
     * deleteAll and insertArray each open their own transactional block within this outer one. If
     * insertArray throws, the outer transaction does not commit, so the earlier delete is not kept
     * either.
     */
    override suspend fun insertList(list: List<DBAjaxYouthEventEntity>) {
        // Deletes and re-inserts inside one transaction.
        performInTransactionSuspending(db) {
            YouthEventWriter.insert(this@YouthEventDaoImpl, list)
        }
    }

    override suspend fun insertArray(vararg events: DBAjaxYouthEventEntity) {
        // Writable and in a transaction, so all entities passed in one call are committed
        // together.
        performSuspending(db, false, true) { connection ->
            insertEvents(events, connection)
        }
    }

    private fun insertEvents(events: Array<out DBAjaxYouthEventEntity>, connection: SQLiteConnection) {
        insertAdapter.insert(connection, events)
    }

    companion object {
        /**
         * No converters are needed, because only text and integer columns are bound.
         */
        fun getRequiredConverters(): List<KClass<*>> {
            return emptyList()
        }
    }
}
