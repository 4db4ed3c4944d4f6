/*
 * Reads and writes the app's settings row through Room. getSettings runs SELECT * on the settings
 * table, finds each column's index by name, reads the first row and rebuilds a DBSettingsEntity,
 * turning integer flags back into nullable booleans. saveSettings works the other way through the
 * private SettingsInsertAdapter, which binds the entity's fourteen fields to positional parameters
 * in the column order of its INSERT OR REPLACE. Both directions use one encoding: SQL NULL maps to
 * Kotlin null, and booleans are stored as 1 or 0.
 */
package app.db.betting

import ajax.event.storage.SettingsDao
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performSuspending
import androidx.sqlite.SQLiteStatement
import com.valraro.ajax.data.settings.model.DBSettingsEntity
import kotlin.reflect.KClass

/**
 * Room access to the `settings` table.
 */
class SettingsDaoImpl(private val __db: RoomDatabase) : SettingsDao {

    /**
     * Created once per DAO and reused by every saveSettings call; the adapter class declares no
     * fields, so no state carries over between inserts.
     */
    private val __insertAdapterOfDBSettingsEntity = SettingsInsertAdapter()
    /**
     * The true/false flags ask Room for a read-only connection outside a transaction; the value
     * the block returns, the built entity, becomes the suspend function's result.
     */
    override suspend fun getSettings(): DBSettingsEntity = performSuspending(__db, true, false) { _connection ->
        val _sql = "SELECT * FROM settings"
        // The prepared statement must be closed on every path, and the try/finally below does this
        // even when a column lookup or the empty-result error throws.
        val _stmt = _connection.prepare(_sql)
        try {
            // Indices are found by column name, so the read does not depend on the table's column
            // order; a missing column makes getColumnIndexOrThrow throw before any row is read.
            val _columnIndexOfId = getColumnIndexOrThrow(_stmt, "id")
            val _columnIndexOfMatchdayHome = getColumnIndexOrThrow(_stmt, "matchdayHome")
            val _columnIndexOfMatchdayAway = getColumnIndexOrThrow(_stmt, "matchdayAway")
            val _columnIndexOfMatchdayStartActivationTime = getColumnIndexOrThrow(_stmt,
                "matchdayStartActivationTime")
            val _columnIndexOfMatchdayEndActivationTime = getColumnIndexOrThrow(_stmt,
                "matchdayEndActivationTime")
            val _columnIndexOfMatchdayKotm = getColumnIndexOrThrow(_stmt, "matchdayKotm")
            val _columnIndexOfMatchdayRadio = getColumnIndexOrThrow(_stmt, "matchdayRadio")
            val _columnIndexOfMatchdayTicket = getColumnIndexOrThrow(_stmt, "matchdayTicket")
            val _columnIndexOfMatchdayRadioStreamUrl = getColumnIndexOrThrow(_stmt,
                "matchdayRadioStreamUrl")
            val _columnIndexOfMatchdayRadioType = getColumnIndexOrThrow(_stmt, "matchdayRadioType")
            val _columnIndexOfRaldalixFeedEnabled = getColumnIndexOrThrow(_stmt, "raldalixFeedEnabled")
            val _columnIndexOfRaldalixFeedApiUrl = getColumnIndexOrThrow(_stmt, "raldalixFeedApiUrl")
            val _columnIndexOfRaldalixFeedAmount = getColumnIndexOrThrow(_stmt, "raldalixFeedAmount")
            val _columnIndexOfRaldalixFeedPosition = getColumnIndexOrThrow(_stmt,
                "raldalixFeedPosition")
            val _result: DBSettingsEntity
            // Only the first row is stepped and read, and any further rows are ignored. If step()
            // returns false the result is empty and the else branch fails.
            if (_stmt.step()) {
                // Every column is treated as nullable: isNull is checked first so that SQL NULL
                // becomes Kotlin null instead of the 0 that getLong returns for a NULL value.
                val _tmpId: Int?
                if (_stmt.isNull(_columnIndexOfId)) {
                    _tmpId = null
                } else {
                    // getLong reads a 64-bit value and toInt keeps only its low 32 bits, so a
                    // stored value outside the Int range comes back altered; for example
                    // 4294967297 becomes 1.
                    _tmpId = _stmt.getLong(_columnIndexOfId).toInt()
                }
                val _tmpMatchdayHome: Boolean?
                val _tmp: Int?
                if (_stmt.isNull(_columnIndexOfMatchdayHome)) {
                    _tmp = null
                } else {
                    _tmp = _stmt.getLong(_columnIndexOfMatchdayHome).toInt()
                }
                // Booleans are stored as integers: any nonzero value, such as 1 or 2, reads back
                // as true, 0 reads back as false, and NULL stays null.
                _tmpMatchdayHome = _tmp?.let { it != 0 }
                val _tmpMatchdayAway: Boolean?
                val _tmp_1: Int?
                if (_stmt.isNull(_columnIndexOfMatchdayAway)) {
                    _tmp_1 = null
                } else {
                    _tmp_1 = _stmt.getLong(_columnIndexOfMatchdayAway).toInt()
                }
                _tmpMatchdayAway = _tmp_1?.let { it != 0 }
                // Activation times are plain nullable integers with no conversion beyond toInt.
                val _tmpMatchdayStartActivationTime: Int?
                if (_stmt.isNull(_columnIndexOfMatchdayStartActivationTime)) {
                    _tmpMatchdayStartActivationTime = null
                } else {
                    _tmpMatchdayStartActivationTime = _stmt.getLong(_columnIndexOfMatchdayStartActivationTime).toInt()
                }
                val _tmpMatchdayEndActivationTime: Int?
                if (_stmt.isNull(_columnIndexOfMatchdayEndActivationTime)) {
                    _tmpMatchdayEndActivationTime = null
                } else {
                    _tmpMatchdayEndActivationTime = _stmt.getLong(_columnIndexOfMatchdayEndActivationTime).toInt()
                }
                val _tmpMatchdayKotm: Boolean?
                val _tmp_2: Int?
                if (_stmt.isNull(_columnIndexOfMatchdayKotm)) {
                    _tmp_2 = null
                } else {
                    _tmp_2 = _stmt.getLong(_columnIndexOfMatchdayKotm).toInt()
                }
                _tmpMatchdayKotm = _tmp_2?.let { it != 0 }
                val _tmpMatchdayRadio: Boolean?
                val _tmp_3: Int?
                if (_stmt.isNull(_columnIndexOfMatchdayRadio)) {
                    _tmp_3 = null
                } else {
                    _tmp_3 = _stmt.getLong(_columnIndexOfMatchdayRadio).toInt()
                }
                _tmpMatchdayRadio = _tmp_3?.let { it != 0 }
                val _tmpMatchdayTicket: Boolean?
                val _tmp_4: Int?
                if (_stmt.isNull(_columnIndexOfMatchdayTicket)) {
                    _tmp_4 = null
                } else {
                    _tmp_4 = _stmt.getLong(_columnIndexOfMatchdayTicket).toInt()
                }
                _tmpMatchdayTicket = _tmp_4?.let { it != 0 }
                // Text columns are read with getText after the same null check, so a NULL URL
                // reaches the entity as null.
                val _tmpMatchdayRadioStreamUrl: String?
                if (_stmt.isNull(_columnIndexOfMatchdayRadioStreamUrl)) {
                    _tmpMatchdayRadioStreamUrl = null
                } else {
                    _tmpMatchdayRadioStreamUrl = _stmt.getText(_columnIndexOfMatchdayRadioStreamUrl)
                }
                val _tmpMatchdayRadioType: String?
                if (_stmt.isNull(_columnIndexOfMatchdayRadioType)) {
                    _tmpMatchdayRadioType = null
                } else {
                    _tmpMatchdayRadioType = _stmt.getText(_columnIndexOfMatchdayRadioType)
                }
                // This flag uses the same 0/nonzero/NULL decoding as the matchday flags above.
                val _tmpRaldalixFeedEnabled: Boolean?
                val _tmp_5: Int?
                if (_stmt.isNull(_columnIndexOfRaldalixFeedEnabled)) {
                    _tmp_5 = null
                } else {
                    _tmp_5 = _stmt.getLong(_columnIndexOfRaldalixFeedEnabled).toInt()
                }
                _tmpRaldalixFeedEnabled = _tmp_5?.let { it != 0 }
                val _tmpRaldalixFeedApiUrl: String?
                if (_stmt.isNull(_columnIndexOfRaldalixFeedApiUrl)) {
                    _tmpRaldalixFeedApiUrl = null
                } else {
                    _tmpRaldalixFeedApiUrl = _stmt.getText(_columnIndexOfRaldalixFeedApiUrl)
                }
                // The feed amount and position are nullable ints and follow the same toInt
                // truncation rule as the id.
                val _tmpRaldalixFeedAmount: Int?
                if (_stmt.isNull(_columnIndexOfRaldalixFeedAmount)) {
                    _tmpRaldalixFeedAmount = null
                } else {
                    _tmpRaldalixFeedAmount = _stmt.getLong(_columnIndexOfRaldalixFeedAmount).toInt()
                }
                val _tmpRaldalixFeedPosition: Int?
                if (_stmt.isNull(_columnIndexOfRaldalixFeedPosition)) {
                    _tmpRaldalixFeedPosition = null
                } else {
                    _tmpRaldalixFeedPosition = _stmt.getLong(_columnIndexOfRaldalixFeedPosition).toInt()
                }
                // Arguments are positional, so their order must match DBSettingsEntity's
                // constructor; swapping two values of the same type, such as two Boolean? flags,
                // would still compile.
                _result = DBSettingsEntity(_tmpId,_tmpMatchdayHome,_tmpMatchdayAway,_tmpMatchdayStartActivationTime,_tmpMatchdayEndActivationTime,_tmpMatchdayKotm,_tmpMatchdayRadio,_tmpMatchdayTicket,_tmpMatchdayRadioStreamUrl,_tmpMatchdayRadioType,_tmpRaldalixFeedEnabled,_tmpRaldalixFeedApiUrl,_tmpRaldalixFeedAmount,_tmpRaldalixFeedPosition)
            } else {
                // error throws IllegalStateException, so getSettings on an empty table fails
                // instead of returning a default; the finally block still closes the statement.
                error("""The query result was empty, but expected a single row to return a NON-NULL object of type <com.valraro.ajax.`data`.settings.model.DBSettingsEntity>.""")
            }
            // The if/else assigns _result on its only path that does not throw, so it is always
            // initialized here.
            _result
        } finally {
            _stmt.close()
        }
    }

    /**
     * The false/true flags request a writable connection inside a transaction, so the insert
     * commits as one unit.
     */
    override suspend fun saveSettings(entity: DBSettingsEntity) {
        performSuspending(__db, false, true) { _connection ->
            __insertAdapterOfDBSettingsEntity.insert(_connection, entity)
        }
    }

    /**
     * Encodes a DBSettingsEntity into the INSERT statement; bind must fill parameters 1 to 14 in
     * exactly the column order listed in createQuery.
     */
    private class SettingsInsertAdapter : EntityInsertAdapter<DBSettingsEntity>() {
        /**
         * With INSERT OR REPLACE, a save that collides with an existing row on a primary key or
         * unique constraint deletes that row and writes the new one instead of failing.
         */
        protected override fun createQuery(): String =
            "INSERT OR REPLACE INTO `settings` (`id`,`matchdayHome`,`matchdayAway`,`matchdayStartActivationTime`,`matchdayEndActivationTime`,`matchdayKotm`,`matchdayRadio`,`matchdayTicket`,`matchdayRadioStreamUrl`,`matchdayRadioType`,`raldalixFeedEnabled`,`raldalixFeedApiUrl`,`raldalixFeedAmount`,`raldalixFeedPosition`) VALUES (?,?,?,?,?,?,?,?,?,?,?,?,?,?)"

        /**
         * Each field is bound by its 1-based index: nulls with bindNull, integers and booleans
         * with bindLong, strings with bindText.
         */
        protected override fun bind(statement: SQLiteStatement, entity: DBSettingsEntity) {
            val _tmpId: Int? = entity.id
            if (_tmpId == null) {
                statement.bindNull(1)
            } else {
                statement.bindLong(1, _tmpId.toLong())
            }
            // true is written as 1 and false as 0, which matches the nonzero test in getSettings;
            // for example matchdayHome = false stores 0 and reads back as false.
            val _tmpMatchdayHome: Int? = entity.matchdayHome?.let { if (it) 1 else 0 }
            if (_tmpMatchdayHome == null) {
                statement.bindNull(2)
            } else {
                statement.bindLong(2, _tmpMatchdayHome.toLong())
            }
            val _tmpMatchdayAway: Int? = entity.matchdayAway?.let { if (it) 1 else 0 }
            if (_tmpMatchdayAway == null) {
                statement.bindNull(3)
            } else {
                statement.bindLong(3, _tmpMatchdayAway.toLong())
            }
            // Int values widen to Long for binding without loss, so any Int comes back unchanged
            // through the toInt on the read path.
            val _tmpMatchdayStartActivationTime: Int? = entity.matchdayStartActivationTime
            if (_tmpMatchdayStartActivationTime == null) {
                statement.bindNull(4)
            } else {
                statement.bindLong(4, _tmpMatchdayStartActivationTime.toLong())
            }
            val _tmpMatchdayEndActivationTime: Int? = entity.matchdayEndActivationTime
            if (_tmpMatchdayEndActivationTime == null) {
                statement.bindNull(5)
            } else {
                statement.bindLong(5, _tmpMatchdayEndActivationTime.toLong())
            }
            val _tmpMatchdayKotm: Int? = entity.matchdayKotm?.let { if (it) 1 else 0 }
            if (_tmpMatchdayKotm == null) {
                statement.bindNull(6)
            } else {
                statement.bindLong(6, _tmpMatchdayKotm.toLong())
            }
            val _tmpMatchdayRadio: Int? = entity.matchdayRadio?.let { if (it) 1 else 0 }
            if (_tmpMatchdayRadio == null) {
                statement.bindNull(7)
            } else {
                statement.bindLong(7, _tmpMatchdayRadio.toLong())
            }
            val _tmpMatchdayTicket: Int? = entity.matchdayTicket?.let { if (it) 1 else 0 }
            if (_tmpMatchdayTicket == null) {
                statement.bindNull(8)
            } else {
                statement.bindLong(8, _tmpMatchdayTicket.toLong())
            }
            // Strings are bound as text unchanged, and a null URL becomes SQL NULL.
            val _tmpMatchdayRadioStreamUrl: String? = entity.matchdayRadioStreamUrl
            if (_tmpMatchdayRadioStreamUrl == null) {
                statement.bindNull(9)
            } else {
                statement.bindText(9, _tmpMatchdayRadioStreamUrl)
            }
            val _tmpMatchdayRadioType: String? = entity.matchdayRadioType
            if (_tmpMatchdayRadioType == null) {
                statement.bindNull(10)
            } else {
                statement.bindText(10, _tmpMatchdayRadioType)
            }
            // Uses the same 1/0 encoding as the matchday flags, at parameter 11.
            val _tmpRaldalixFeedEnabled: Int? = entity.raldalixFeedEnabled?.let { if (it) 1 else 0 }
            if (_tmpRaldalixFeedEnabled == null) {
                statement.bindNull(11)
            } else {
                statement.bindLong(11, _tmpRaldalixFeedEnabled.toLong())
            }
            val _tmpRaldalixFeedApiUrl: String? = entity.raldalixFeedApiUrl
            if (_tmpRaldalixFeedApiUrl == null) {
                statement.bindNull(12)
            } else {
                statement.bindText(12, _tmpRaldalixFeedApiUrl)
            }
            val _tmpRaldalixFeedAmount: Int? = entity.raldalixFeedAmount
            if (_tmpRaldalixFeedAmount == null) {
                statement.bindNull(13)
            } else {
                statement.bindLong(13, _tmpRaldalixFeedAmount.toLong())
            }
            // Position is the last placeholder, 14, matching raldalixFeedPosition as the final
            // column in createQuery.
            val _tmpRaldalixFeedPosition: Int? = entity.raldalixFeedPosition
            if (_tmpRaldalixFeedPosition == null) {
                statement.bindNull(14)
            } else {
                statement.bindLong(14, _tmpRaldalixFeedPosition.toLong())
            }
        }
    }

    /**
     * Reports that this DAO needs no type converters, since the bind and read code handles every
     * field, each an Int, Boolean or String, directly.
     */
    public companion object {
        public fun getRequiredConverters(): List<KClass<*>> = emptyList()
    }
}
