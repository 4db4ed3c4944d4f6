/*
 * Stores app configuration rows in the SQLite table config and loads them back, together with the
 * rows in DBAjaxLocaleEntity that point to them through dbBelreTraEntityId, using Room's
 * connection API. On the write side, two insert adapters bind each entity field to a numbered SQL
 * parameter. Booleans become 0/1, Ints become longs, and the externalPaymentUrls list becomes text
 * through KeyValueConverter. On the read side, queryConfig walks the config rows once to collect
 * their ids, loadLocales fetches the matching locale rows with one IN query, and the first config
 * row is then rebuilt and paired with its list. Each public method runs its SQL inside
 * performSuspending or performInTransactionSuspending on the RoomDatabase it was given, and the
 * private helpers only use the connection those calls hand them.
 */
package app.belretra.db

import belretra.DBBelreTraEntityWithLocales
import androidx.collection.LongSparseArray
import androidx.room.EntityInsertAdapter
import androidx.room.RoomDatabase
import androidx.room.util.appendPlaceholders
import androidx.room.util.getColumnIndex
import androidx.room.util.getColumnIndexOrThrow
import androidx.room.util.performInTransactionSuspending
import androidx.room.util.performSuspending
import androidx.room.util.recursiveFetchLongSparseArray
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.SQLiteStatement
import app.data.room.KeyValueConverter
import com.valraro.ajax.data.belretra.model.db.DBBelreTraEntity
import com.valraro.ajax.data.belretra.model.db.DBAjaxLocaleEntity
import kotlin.reflect.KClass

/**
 * Implements BelreTraDao on top of the given RoomDatabase. The converter and both adapters are
 * created once per instance and reused by every call, and each call borrows a connection from
 * database only for the length of one block.
 */
@Suppress("ktlint")
class BelreTraDaoImpl(
    private val database: RoomDatabase,
) : BelreTraDao {

  /**
   * Turns externalPaymentUrls into a single text column on write through fromList, and back into a
   * list on read through toList. The same instance serves both directions, so the stored format is
   * whatever this converter writes and reads.
   */
  private val listConverter = KeyValueConverter()

  /**
   * Writes one DBBelreTraEntity as a config row, and insertConfigEntity calls insertAndReturnId on
   * it. The statement has 52 parameters, and bind fills them in the same order as the column list.
   * A new column therefore means editing the SQL, adding a bind at the next index, and adding the
   * matching read in queryConfig.
   */
  private val insertConfigAdapter =
      object : EntityInsertAdapter<DBBelreTraEntity>() {
        override fun createQuery(): String {
          // INSERT OR REPLACE means a row that clashes on a unique value, such as the same id, is
          // deleted and this one is written in its place, instead of the insert failing. nullif(?,
          // 0) stores a bound id of 0 as NULL, which lets SQLite choose the key, as the
          // insertConfig doc relies on.
          return "INSERT OR REPLACE INTO `config` (`id`,`homeApiBaseUrl`,`requiredVersion`,`availableVersion`,`updateAvailableHeader`,`updateAvailableText`,`ticketVerificationRequired`,`updateAvailableButtonText`,`updateRequiredHeader`,`updateRequiredText`,`updateRequiredButtonText`,`fixturesUpcomingMatchesUrl`,`fixturesResultsUrl`,`fixturesStandingsUrl`,`fixturesYoungAjaxUpcomingMatchesUrl`,`fixturesYoungAjaxResultsUrl`,`fixturesYoungAjaxStandingsUrl`,`fixturesWomenUpcomingMatchesUrl`,`fixturesWomenResultsUrl`,`fixturesWomenStandingsUrl`,`ticketBusinessEnabled`,`ticketBusinessUrl`,`updateUrl`,`ticketLiveChatEnabled`,`ticketLiveChatMatchdayOnly`,`cmsConfigUrl`,`ticketBackupInfoEnabled`,`relatedArticles`,`rteCssLink`,`rteVideoCssLink`,`socialLoginFacebook`,`socialLoginLinkedIn`,`socialLoginGoogle`,`socialLoginApple`,`articleApiBaseUrl`,`sccReservationEnabled`,`ticketResellEnabled`,`bettingEnabled`,`bettingLegalAge`,`bettingAjaxParticipantId`,`bettingJongAjaxParticipantId`,`bettingAjaxVrouwenParticipantId`,`bettingSiteQueryParam`,`bettingDeeplinkUrl`,`evbevelLoginProviderId`,`evbevelFacebookLoginProviderId`,`evbevelLinkedInLoginProviderId`,`evbevelGoogleLoginProviderId`,`evbevelEmployeeLoginProviderId`,`predictorGameLiveblogEnabled`,`externalPaymentUrls`,`useLegacyVerificationEndpoints`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)"
        }

        // Binds by 1-based index. No branch skips an index, so all 52 parameters are set on every
        // call, and nothing from an earlier entity can stay bound on the reused statement.
        override fun bind(stmt: SQLiteStatement, entity: DBBelreTraEntity) {
          // id is a non-null Long and is bound as it is. Through nullif in the SQL, 0 becomes
          // NULL, and any other value names the row to write or replace.
          stmt.bindLong(1, entity.id)
          // Each nullable field is copied into a local first, so Kotlin can smart-cast it to
          // non-null in the else branch, and the null check and the bind use the same read.
          val _tmpHomeApiBaseUrl: String? = entity.homeApiBaseUrl
          if (_tmpHomeApiBaseUrl == null) {
            stmt.bindNull(2)
          } else {
            stmt.bindText(2, _tmpHomeApiBaseUrl)
          }
          // Int fields are widened with toLong because the statement binds integers only as 64-bit
          // values. queryConfig narrows them back with toInt.
          val _tmpRequiredVersion: Int? = entity.requiredVersion
          if (_tmpRequiredVersion == null) {
            stmt.bindNull(3)
          } else {
            stmt.bindLong(3, _tmpRequiredVersion.toLong())
          }
          val _tmpAvailableVersion: Int? = entity.availableVersion
          if (_tmpAvailableVersion == null) {
            stmt.bindNull(4)
          } else {
            stmt.bindLong(4, _tmpAvailableVersion.toLong())
          }
          val _tmpUpdateAvailableHeader: String? = entity.updateAvailableHeader
          if (_tmpUpdateAvailableHeader == null) {
            stmt.bindNull(5)
          } else {
            stmt.bindText(5, _tmpUpdateAvailableHeader)
          }
          val _tmpUpdateAvailableText: String? = entity.updateAvailableText
          if (_tmpUpdateAvailableText == null) {
            stmt.bindNull(6)
          } else {
            stmt.bindText(6, _tmpUpdateAvailableText)
          }
          val _tmpTicketVerificationRequired: Boolean? = entity.ticketVerificationRequired
          // Booleans are stored as integers: true binds 1, false binds 0, and null stays NULL, so
          // all three states survive a round trip. For example, ticketVerificationRequired = false
          // binds 0 at index 7, and queryConfig reads that 0 back as false.
          val _tmp: Int? = _tmpTicketVerificationRequired?.let { if (it) 1 else 0 }
          if (_tmp == null) {
            stmt.bindNull(7)
          } else {
            stmt.bindLong(7, _tmp.toLong())
          }
          val _tmpUpdateAvailableButtonText: String? = entity.updateAvailableButtonText
          if (_tmpUpdateAvailableButtonText == null) {
            stmt.bindNull(8)
          } else {
            stmt.bindText(8, _tmpUpdateAvailableButtonText)
          }
          val _tmpUpdateRequiredHeader: String? = entity.updateRequiredHeader
          if (_tmpUpdateRequiredHeader == null) {
            stmt.bindNull(9)
          } else {
            stmt.bindText(9, _tmpUpdateRequiredHeader)
          }
          val _tmpUpdateRequiredText: String? = entity.updateRequiredText
          if (_tmpUpdateRequiredText == null) {
            stmt.bindNull(10)
          } else {
            stmt.bindText(10, _tmpUpdateRequiredText)
          }
          val _tmpUpdateRequiredButtonText: String? = entity.updateRequiredButtonText
          if (_tmpUpdateRequiredButtonText == null) {
            stmt.bindNull(11)
          } else {
            stmt.bindText(11, _tmpUpdateRequiredButtonText)
          }
          val _tmpFixturesUpcomingMatchesUrl: String? = entity.fixturesUpcomingMatchesUrl
          if (_tmpFixturesUpcomingMatchesUrl == null) {
            stmt.bindNull(12)
          } else {
            stmt.bindText(12, _tmpFixturesUpcomingMatchesUrl)
          }
          val _tmpFixturesResultsUrl: String? = entity.fixturesResultsUrl
          if (_tmpFixturesResultsUrl == null) {
            stmt.bindNull(13)
          } else {
            stmt.bindText(13, _tmpFixturesResultsUrl)
          }
          val _tmpFixturesStandingsUrl: String? = entity.fixturesStandingsUrl
          if (_tmpFixturesStandingsUrl == null) {
            stmt.bindNull(14)
          } else {
            stmt.bindText(14, _tmpFixturesStandingsUrl)
          }
          val _tmpFixturesYoungAjaxUpcomingMatchesUrl: String? =
              entity.fixturesYoungAjaxUpcomingMatchesUrl
          if (_tmpFixturesYoungAjaxUpcomingMatchesUrl == null) {
            stmt.bindNull(15)
          } else {
            stmt.bindText(15, _tmpFixturesYoungAjaxUpcomingMatchesUrl)
          }
          val _tmpFixturesYoungAjaxResultsUrl: String? = entity.fixturesYoungAjaxResultsUrl
          if (_tmpFixturesYoungAjaxResultsUrl == null) {
            stmt.bindNull(16)
          } else {
            stmt.bindText(16, _tmpFixturesYoungAjaxResultsUrl)
          }
          val _tmpFixturesYoungAjaxStandingsUrl: String? = entity.fixturesYoungAjaxStandingsUrl
          if (_tmpFixturesYoungAjaxStandingsUrl == null) {
            stmt.bindNull(17)
          } else {
            stmt.bindText(17, _tmpFixturesYoungAjaxStandingsUrl)
          }
          val _tmpFixturesWomenUpcomingMatchesUrl: String? =
              entity.fixturesWomenUpcomingMatchesUrl
          if (_tmpFixturesWomenUpcomingMatchesUrl == null) {
            stmt.bindNull(18)
          } else {
            stmt.bindText(18, _tmpFixturesWomenUpcomingMatchesUrl)
          }
          val _tmpFixturesWomenResultsUrl: String? = entity.fixturesWomenResultsUrl
          if (_tmpFixturesWomenResultsUrl == null) {
            stmt.bindNull(19)
          } else {
            stmt.bindText(19, _tmpFixturesWomenResultsUrl)
          }
          val _tmpFixturesWomenStandingsUrl: String? = entity.fixturesWomenStandingsUrl
          if (_tmpFixturesWomenStandingsUrl == null) {
            stmt.bindNull(20)
          } else {
            stmt.bindText(20, _tmpFixturesWomenStandingsUrl)
          }
          // Index 21 follows the 20 used for fixturesWomenStandingsUrl. The numbers must keep pace
          // with the column list in createQuery, because a shift of one would put each later value
          // in its neighbour's column, and SQLite's loose column typing would usually accept that.
          val _tmpTicketBusinessEnabled: Boolean? = entity.ticketBusinessEnabled
          val _tmp_1: Int? = _tmpTicketBusinessEnabled?.let { if (it) 1 else 0 }
          if (_tmp_1 == null) {
            stmt.bindNull(21)
          } else {
            stmt.bindLong(21, _tmp_1.toLong())
          }
          val _tmpTicketBusinessUrl: String? = entity.ticketBusinessUrl
          if (_tmpTicketBusinessUrl == null) {
            stmt.bindNull(22)
          } else {
            stmt.bindText(22, _tmpTicketBusinessUrl)
          }
          val _tmpUpdateUrl: String? = entity.updateUrl
          if (_tmpUpdateUrl == null) {
            stmt.bindNull(23)
          } else {
            stmt.bindText(23, _tmpUpdateUrl)
          }
          val _tmpTicketLiveChatEnabled: Boolean? = entity.ticketLiveChatEnabled
          val _tmp_2: Int? = _tmpTicketLiveChatEnabled?.let { if (it) 1 else 0 }
          if (_tmp_2 == null) {
            stmt.bindNull(24)
          } else {
            stmt.bindLong(24, _tmp_2.toLong())
          }
          val _tmpTicketLiveChatMatchdayOnly: Boolean? = entity.ticketLiveChatMatchdayOnly
          val _tmp_3: Int? = _tmpTicketLiveChatMatchdayOnly?.let { if (it) 1 else 0 }
          if (_tmp_3 == null) {
            stmt.bindNull(25)
          } else {
            stmt.bindLong(25, _tmp_3.toLong())
          }
          val _tmpCmsConfigUrl: String? = entity.cmsConfigUrl
          if (_tmpCmsConfigUrl == null) {
            stmt.bindNull(26)
          } else {
            stmt.bindText(26, _tmpCmsConfigUrl)
          }
          val _tmpTicketBackupInfoEnabled: Boolean? = entity.ticketBackupInfoEnabled
          val _tmp_4: Int? = _tmpTicketBackupInfoEnabled?.let { if (it) 1 else 0 }
          if (_tmp_4 == null) {
            stmt.bindNull(27)
          } else {
            stmt.bindLong(27, _tmp_4.toLong())
          }
          // relatedArticles is a count, not a flag, so it gets no 0/1 mapping: 3 binds 3 at index
          // 28, and null binds NULL.
          val _tmpRelatedArticles: Int? = entity.relatedArticles
          if (_tmpRelatedArticles == null) {
            stmt.bindNull(28)
          } else {
            stmt.bindLong(28, _tmpRelatedArticles.toLong())
          }
          val _tmpRteCssLink: String? = entity.rteCssLink
          if (_tmpRteCssLink == null) {
            stmt.bindNull(29)
          } else {
            stmt.bindText(29, _tmpRteCssLink)
          }
          val _tmpRteVideoCssLink: String? = entity.rteVideoCssLink
          if (_tmpRteVideoCssLink == null) {
            stmt.bindNull(30)
          } else {
            stmt.bindText(30, _tmpRteVideoCssLink)
          }
          // The four socialLogin flags at indices 31 to 34 use the same true→1, false→0, null→NULL
          // mapping as every other Boolean here.
          val _tmpSocialLoginFacebook: Boolean? = entity.socialLoginFacebook
          val _tmp_5: Int? = _tmpSocialLoginFacebook?.let { if (it) 1 else 0 }
          if (_tmp_5 == null) {
            stmt.bindNull(31)
          } else {
            stmt.bindLong(31, _tmp_5.toLong())
          }
          val _tmpSocialLoginLinkedIn: Boolean? = entity.socialLoginLinkedIn
          val _tmp_6: Int? = _tmpSocialLoginLinkedIn?.let { if (it) 1 else 0 }
          if (_tmp_6 == null) {
            stmt.bindNull(32)
          } else {
            stmt.bindLong(32, _tmp_6.toLong())
          }
          val _tmpSocialLoginGoogle: Boolean? = entity.socialLoginGoogle
          val _tmp_7: Int? = _tmpSocialLoginGoogle?.let { if (it) 1 else 0 }
          if (_tmp_7 == null) {
            stmt.bindNull(33)
          } else {
            stmt.bindLong(33, _tmp_7.toLong())
          }
          val _tmpSocialLoginApple: Boolean? = entity.socialLoginApple
          val _tmp_8: Int? = _tmpSocialLoginApple?.let { if (it) 1 else 0 }
          if (_tmp_8 == null) {
            stmt.bindNull(34)
          } else {
            stmt.bindLong(34, _tmp_8.toLong())
          }
          val _tmpArticleApiBaseUrl: String? = entity.articleApiBaseUrl
          if (_tmpArticleApiBaseUrl == null) {
            stmt.bindNull(35)
          } else {
            stmt.bindText(35, _tmpArticleApiBaseUrl)
          }
          val _tmpSccReservationEnabled: Boolean? = entity.sccReservationEnabled
          val _tmp_9: Int? = _tmpSccReservationEnabled?.let { if (it) 1 else 0 }
          if (_tmp_9 == null) {
            stmt.bindNull(36)
          } else {
            stmt.bindLong(36, _tmp_9.toLong())
          }
          val _tmpTicketResellEnabled: Boolean? = entity.ticketResellEnabled
          val _tmp_10: Int? = _tmpTicketResellEnabled?.let { if (it) 1 else 0 }
          if (_tmp_10 == null) {
            stmt.bindNull(37)
          } else {
            stmt.bindLong(37, _tmp_10.toLong())
          }
          val _tmpBettingEnabled: Boolean? = entity.bettingEnabled
          val _tmp_11: Int? = _tmpBettingEnabled?.let { if (it) 1 else 0 }
          if (_tmp_11 == null) {
            stmt.bindNull(38)
          } else {
            stmt.bindLong(38, _tmp_11.toLong())
          }
          // bettingLegalAge is a plain Int like relatedArticles: 18 binds 18 at index 39.
          val _tmpBettingLegalAge: Int? = entity.bettingLegalAge
          if (_tmpBettingLegalAge == null) {
            stmt.bindNull(39)
          } else {
            stmt.bindLong(39, _tmpBettingLegalAge.toLong())
          }
          val _tmpBettingAjaxParticipantId: String? = entity.bettingAjaxParticipantId
          if (_tmpBettingAjaxParticipantId == null) {
            stmt.bindNull(40)
          } else {
            stmt.bindText(40, _tmpBettingAjaxParticipantId)
          }
          val _tmpBettingJongAjaxParticipantId: String? = entity.bettingJongAjaxParticipantId
          if (_tmpBettingJongAjaxParticipantId == null) {
            stmt.bindNull(41)
          } else {
            stmt.bindText(41, _tmpBettingJongAjaxParticipantId)
          }
          val _tmpBettingAjaxVrouwenParticipantId: String? =
              entity.bettingAjaxVrouwenParticipantId
          if (_tmpBettingAjaxVrouwenParticipantId == null) {
            stmt.bindNull(42)
          } else {
            stmt.bindText(42, _tmpBettingAjaxVrouwenParticipantId)
          }
          val _tmpBettingSiteQueryParam: String? = entity.bettingSiteQueryParam
          if (_tmpBettingSiteQueryParam == null) {
            stmt.bindNull(43)
          } else {
            stmt.bindText(43, _tmpBettingSiteQueryParam)
          }
          val _tmpBettingDeeplinkUrl: String? = entity.bettingDeeplinkUrl
          if (_tmpBettingDeeplinkUrl == null) {
            stmt.bindNull(44)
          } else {
            stmt.bindText(44, _tmpBettingDeeplinkUrl)
          }
          // The provider id fields at indices 45 to 49 are text bound unchanged. An empty string
          // is stored as an empty string, not as NULL, because only a null reference takes the
          // bindNull branch.
          val _tmpEvbevelLoginProviderId: String? = entity.evbevelLoginProviderId
          if (_tmpEvbevelLoginProviderId == null) {
            stmt.bindNull(45)
          } else {
            stmt.bindText(45, _tmpEvbevelLoginProviderId)
          }
          val _tmpEvbevelFacebookLoginProviderId: String? =
              entity.evbevelFacebookLoginProviderId
          if (_tmpEvbevelFacebookLoginProviderId == null) {
            stmt.bindNull(46)
          } else {
            stmt.bindText(46, _tmpEvbevelFacebookLoginProviderId)
          }
          val _tmpEvbevelLinkedInLoginProviderId: String? =
              entity.evbevelLinkedInLoginProviderId
          if (_tmpEvbevelLinkedInLoginProviderId == null) {
            stmt.bindNull(47)
          } else {
            stmt.bindText(47, _tmpEvbevelLinkedInLoginProviderId)
          }
          val _tmpEvbevelGoogleLoginProviderId: String? = entity.evbevelGoogleLoginProviderId
          if (_tmpEvbevelGoogleLoginProviderId == null) {
            stmt.bindNull(48)
          } else {
            stmt.bindText(48, _tmpEvbevelGoogleLoginProviderId)
          }
          val _tmpEvbevelEmployeeLoginProviderId: String? =
              entity.evbevelEmployeeLoginProviderId
          if (_tmpEvbevelEmployeeLoginProviderId == null) {
            stmt.bindNull(49)
          } else {
            stmt.bindText(49, _tmpEvbevelEmployeeLoginProviderId)
          }
          val _tmpPredictorGameLiveblogEnabled: Boolean? = entity.predictorGameLiveblogEnabled
          val _tmp_12: Int? = _tmpPredictorGameLiveblogEnabled?.let { if (it) 1 else 0 }
          if (_tmp_12 == null) {
            stmt.bindNull(50)
          } else {
            stmt.bindLong(50, _tmp_12.toLong())
          }
          // This is the only field that passes through listConverter. The result of fromList, not
          // the list itself, decides between NULL and text, so how a null or empty list is stored
          // is up to that converter.
          val _tmp_13: String? = listConverter.fromList(entity.externalPaymentUrls)
          if (_tmp_13 == null) {
            stmt.bindNull(51)
          } else {
            stmt.bindText(51, _tmp_13)
          }
          val _tmpUseLegacyVerificationEndpoints: Boolean? =
              entity.useLegacyVerificationEndpoints
          // Last parameter, index 52, matching useLegacyVerificationEndpoints as the final column
          // and the 52nd ? in VALUES.
          val _tmp_14: Int? = _tmpUseLegacyVerificationEndpoints?.let { if (it) 1 else 0 }
          if (_tmp_14 == null) {
            stmt.bindNull(52)
          } else {
            stmt.bindLong(52, _tmp_14.toLong())
          }
        }
      }

  /**
   * Writes one DBAjaxLocaleEntity row and is used by insertLocaleEntity. Under INSERT OR ABORT, a
   * clash with an existing row makes the statement throw, whereas the config adapter replaces the
   * old row.
   */
  private val insertLocaleAdapter =
      object : EntityInsertAdapter<DBAjaxLocaleEntity>() {
        override fun createQuery(): String {
          // nullif(?, 0) again stores an id of 0 as NULL so SQLite picks the key.
          // dbBelreTraEntityId is bound unchanged, so it must already hold the id of the config
          // row it belongs to. A locale built before that id is known keeps whatever value it
          // carried.
          return "INSERT OR ABORT INTO `DBAjaxLocaleEntity` (`id`,`dbBelreTraEntityId`,`language`,`url`,`ticketShopUrl`,`evbeVelTripleUrl`) VALUES (nullif(?, 0),?,?,?,?,?)"
        }

        override fun bind(stmt: SQLiteStatement, entity: DBAjaxLocaleEntity) {
          // Parameters 1 and 2 are non-null Longs and are always bound as numbers. Only the four
          // text fields that follow can take NULL.
          stmt.bindLong(1, entity.id)
          stmt.bindLong(2, entity.dbBelreTraEntityId)
          val _tmpLanguage: String? = entity.language
          if (_tmpLanguage == null) {
            stmt.bindNull(3)
          } else {
            stmt.bindText(3, _tmpLanguage)
          }
          val _tmpUrl: String? = entity.url
          if (_tmpUrl == null) {
            stmt.bindNull(4)
          } else {
            stmt.bindText(4, _tmpUrl)
          }
          val _tmpTicketShopUrl: String? = entity.ticketShopUrl
          if (_tmpTicketShopUrl == null) {
            stmt.bindNull(5)
          } else {
            stmt.bindText(5, _tmpTicketShopUrl)
          }
          val _tmpEvbeVelTripleUrl: String? = entity.evbeVelTripleUrl
          if (_tmpEvbeVelTripleUrl == null) {
            stmt.bindNull(6)
          } else {
            stmt.bindText(6, _tmpEvbeVelTripleUrl)
          }
        }
      }

  /**
   * Removes every row of config with a single statement. The flags to performSuspending ask for a
   * writable connection inside a transaction. The statement itself names only config and does not
   * touch DBAjaxLocaleEntity.
   */
  override suspend fun deleteAll() {
    return performSuspending(database, false, true) { _connection ->
      val _sql: String = "DELETE FROM config"
      // execSql prepares, steps once, and closes. A DELETE returns no rows, so one step runs it to
      // completion.
      execSql(_sql, _connection)
    }
  }

  /**
   * If the default implementation throws at any point, the transaction is rolled back, so its
   * writes land together or not at all.
   */
  override suspend fun saveConfigWithLocales(config: DBBelreTraEntityWithLocales) {
    // Runs the interface's default implementation inside one transaction.
    performInTransactionSuspending(database) {
      // super@BelreTraDaoImpl selects the interface's own body. A plain call to
      // saveConfigWithLocales here would call this override again without end.
      super@BelreTraDaoImpl.saveConfigWithLocales(config)
    }
  }

  /**
   * Returns the first config row with its locales, or null when there is none. It runs read-only
   * but inside a transaction, because queryConfig issues two queries, config and then locales, and
   * both must see the same data.
   */
  override suspend fun getFirstConfig(): DBBelreTraEntityWithLocales? {
    return performSuspending(database, true, true) { _connection ->
      val _sql: String = "SELECT * FROM config LIMIT 1"
      // With LIMIT 1, the first pass in queryConfig collects at most one id, so loadLocales asks
      // for the locales of a single config.
      queryConfig(_sql, _connection)
    }
  }

  /**
   * Writes one locale row under the same flags as insertConfig. A clash makes the INSERT OR ABORT
   * statement throw out of this call.
   */
  override suspend fun insertLocale(entity: DBAjaxLocaleEntity) {
    return performSuspending(database, false, true) { _connection ->
      insertLocaleEntity(entity, _connection)
    }
  }

  /**
   * Returns the row id SQLite assigned or kept. When the entity's id is 0, this is the new key,
   * and a caller needs it to set dbBelreTraEntityId on the locales.
   */
  override suspend fun insertConfig(entity: DBBelreTraEntity): Long {
    return performSuspending(database, false, true) { _connection ->
      insertConfigEntity(entity, _connection)
    }
  }

  /**
   * Runs a statement that returns no rows. The finally block closes the statement even when step
   * throws, so a failing SQL string does not leave a prepared statement open on the connection.
   */
  private fun execSql(
    sql: String,
    connection: SQLiteConnection,
  ) {
    val statement = connection.prepare(sql)
    try {
      statement.step()
    } finally {
      statement.close()
    }
  }

  /**
   * Builds at most one DBBelreTraEntityWithLocales from the rows that sql returns, on the caller's
   * connection. It makes two passes over the same statement: the first stores every id in
   * _collectionLocales with an empty list, loadLocales fills those lists, and after reset the
   * second pass decodes only the first row. Example: a row with id 7 gives the map {7: []},
   * loadLocales adds the locales whose dbBelreTraEntityId is 7, and the result pairs the row with
   * that list.
   */
  private fun queryConfig(
    sql: String,
    connection: SQLiteConnection,
  ): DBBelreTraEntityWithLocales? {
    // prepare runs before the try and everything after it is inside, so once the statement exists,
    // the finally block closes it.
    val _stmt: SQLiteStatement = connection.prepare(sql)
    try {
      // Column positions are looked up by name once, before any row is read. getColumnIndexOrThrow
      // throws if the result lacks a column, so a missing column fails at once instead of a wrong
      // one being read. The only caller passes SELECT * FROM config, which returns them all.
      val _columnIndexOfId: Int = getColumnIndexOrThrow(_stmt, "id")
      val _columnIndexOfHomeApiBaseUrl: Int = getColumnIndexOrThrow(_stmt, "homeApiBaseUrl")
      val _columnIndexOfRequiredVersion: Int = getColumnIndexOrThrow(_stmt, "requiredVersion")
      val _columnIndexOfAvailableVersion: Int = getColumnIndexOrThrow(_stmt, "availableVersion")
      val _columnIndexOfUpdateAvailableHeader: Int = getColumnIndexOrThrow(_stmt, "updateAvailableHeader")
      val _columnIndexOfUpdateAvailableText: Int = getColumnIndexOrThrow(_stmt, "updateAvailableText")
      val _columnIndexOfTicketVerificationRequired: Int = getColumnIndexOrThrow(_stmt, "ticketVerificationRequired")
      val _columnIndexOfUpdateAvailableButtonText: Int = getColumnIndexOrThrow(_stmt, "updateAvailableButtonText")
      val _columnIndexOfUpdateRequiredHeader: Int = getColumnIndexOrThrow(_stmt, "updateRequiredHeader")
      val _columnIndexOfUpdateRequiredText: Int = getColumnIndexOrThrow(_stmt, "updateRequiredText")
      val _columnIndexOfUpdateRequiredButtonText: Int = getColumnIndexOrThrow(_stmt, "updateRequiredButtonText")
      val _columnIndexOfFixturesUpcomingMatchesUrl: Int = getColumnIndexOrThrow(_stmt, "fixturesUpcomingMatchesUrl")
      val _columnIndexOfFixturesResultsUrl: Int = getColumnIndexOrThrow(_stmt, "fixturesResultsUrl")
      val _columnIndexOfFixturesStandingsUrl: Int = getColumnIndexOrThrow(_stmt, "fixturesStandingsUrl")
      val _columnIndexOfFixturesYoungAjaxUpcomingMatchesUrl: Int = getColumnIndexOrThrow(_stmt, "fixturesYoungAjaxUpcomingMatchesUrl")
      val _columnIndexOfFixturesYoungAjaxResultsUrl: Int = getColumnIndexOrThrow(_stmt, "fixturesYoungAjaxResultsUrl")
      val _columnIndexOfFixturesYoungAjaxStandingsUrl: Int = getColumnIndexOrThrow(_stmt, "fixturesYoungAjaxStandingsUrl")
      val _columnIndexOfFixturesWomenUpcomingMatchesUrl: Int = getColumnIndexOrThrow(_stmt, "fixturesWomenUpcomingMatchesUrl")
      val _columnIndexOfFixturesWomenResultsUrl: Int = getColumnIndexOrThrow(_stmt, "fixturesWomenResultsUrl")
      val _columnIndexOfFixturesWomenStandingsUrl: Int = getColumnIndexOrThrow(_stmt, "fixturesWomenStandingsUrl")
      val _columnIndexOfTicketBusinessEnabled: Int = getColumnIndexOrThrow(_stmt, "ticketBusinessEnabled")
      val _columnIndexOfTicketBusinessUrl: Int = getColumnIndexOrThrow(_stmt, "ticketBusinessUrl")
      val _columnIndexOfUpdateUrl: Int = getColumnIndexOrThrow(_stmt, "updateUrl")
      val _columnIndexOfTicketLiveChatEnabled: Int = getColumnIndexOrThrow(_stmt, "ticketLiveChatEnabled")
      val _columnIndexOfTicketLiveChatMatchdayOnly: Int = getColumnIndexOrThrow(_stmt, "ticketLiveChatMatchdayOnly")
      val _columnIndexOfCmsConfigUrl: Int = getColumnIndexOrThrow(_stmt, "cmsConfigUrl")
      val _columnIndexOfTicketBackupInfoEnabled: Int = getColumnIndexOrThrow(_stmt, "ticketBackupInfoEnabled")
      val _columnIndexOfRelatedArticles: Int = getColumnIndexOrThrow(_stmt, "relatedArticles")
      val _columnIndexOfRteCssLink: Int = getColumnIndexOrThrow(_stmt, "rteCssLink")
      val _columnIndexOfRteVideoCssLink: Int = getColumnIndexOrThrow(_stmt, "rteVideoCssLink")
      val _columnIndexOfSocialLoginFacebook: Int = getColumnIndexOrThrow(_stmt, "socialLoginFacebook")
      val _columnIndexOfSocialLoginLinkedIn: Int = getColumnIndexOrThrow(_stmt, "socialLoginLinkedIn")
      val _columnIndexOfSocialLoginGoogle: Int = getColumnIndexOrThrow(_stmt, "socialLoginGoogle")
      val _columnIndexOfSocialLoginApple: Int = getColumnIndexOrThrow(_stmt, "socialLoginApple")
      val _columnIndexOfArticleApiBaseUrl: Int = getColumnIndexOrThrow(_stmt, "articleApiBaseUrl")
      val _columnIndexOfSccReservationEnabled: Int = getColumnIndexOrThrow(_stmt, "sccReservationEnabled")
      val _columnIndexOfTicketResellEnabled: Int = getColumnIndexOrThrow(_stmt, "ticketResellEnabled")
      val _columnIndexOfBettingEnabled: Int = getColumnIndexOrThrow(_stmt, "bettingEnabled")
      val _columnIndexOfBettingLegalAge: Int = getColumnIndexOrThrow(_stmt, "bettingLegalAge")
      val _columnIndexOfBettingAjaxParticipantId: Int = getColumnIndexOrThrow(_stmt, "bettingAjaxParticipantId")
      val _columnIndexOfBettingJongAjaxParticipantId: Int = getColumnIndexOrThrow(_stmt, "bettingJongAjaxParticipantId")
      val _columnIndexOfBettingAjaxVrouwenParticipantId: Int = getColumnIndexOrThrow(_stmt, "bettingAjaxVrouwenParticipantId")
      val _columnIndexOfBettingSiteQueryParam: Int = getColumnIndexOrThrow(_stmt, "bettingSiteQueryParam")
      val _columnIndexOfBettingDeeplinkUrl: Int = getColumnIndexOrThrow(_stmt, "bettingDeeplinkUrl")
      val _columnIndexOfEvbevelLoginProviderId: Int = getColumnIndexOrThrow(_stmt, "evbevelLoginProviderId")
      val _columnIndexOfEvbevelFacebookLoginProviderId: Int = getColumnIndexOrThrow(_stmt, "evbevelFacebookLoginProviderId")
      val _columnIndexOfEvbevelLinkedInLoginProviderId: Int = getColumnIndexOrThrow(_stmt, "evbevelLinkedInLoginProviderId")
      val _columnIndexOfEvbevelGoogleLoginProviderId: Int = getColumnIndexOrThrow(_stmt, "evbevelGoogleLoginProviderId")
      val _columnIndexOfEvbevelEmployeeLoginProviderId: Int = getColumnIndexOrThrow(_stmt, "evbevelEmployeeLoginProviderId")
      val _columnIndexOfPredictorGameLiveblogEnabled: Int = getColumnIndexOrThrow(_stmt, "predictorGameLiveblogEnabled")
      val _columnIndexOfExternalPaymentUrls: Int = getColumnIndexOrThrow(_stmt, "externalPaymentUrls")
      val _columnIndexOfUseLegacyVerificationEndpoints: Int = getColumnIndexOrThrow(_stmt, "useLegacyVerificationEndpoints")
      // Maps each config id to the list its locales are added to. LongSparseArray keys on
      // primitive longs, so the ids are not boxed.
      val _collectionLocales: LongSparseArray<MutableList<DBAjaxLocaleEntity>> =
        LongSparseArray<MutableList<DBAjaxLocaleEntity>>()
      // First pass. Each id is registered once, and containsKey skips a repeated id, so duplicates
      // share one list.
      while (_stmt.step()) {
        val _key: Long = _stmt.getLong(_columnIndexOfId)
        if (!_collectionLocales.containsKey(_key)) {
          _collectionLocales.put(_key, mutableListOf<DBAjaxLocaleEntity>())
        }
      }
      // reset rewinds the statement, so the second pass starts again from the first row.
      _stmt.reset()
      // Locales are loaded before any config column is decoded, so the lookup into
      // _collectionLocales below finds a filled list.
      loadLocales(connection, _collectionLocales)
      // The second pass steps only once. With several rows, only the first becomes the result, and
      // an empty result leaves _result null.
      val _result: DBBelreTraEntityWithLocales?
      if (_stmt.step()) {
        val _tmpLocales: MutableList<DBAjaxLocaleEntity>?
        val _tmpId: Long
        // The id is read first because it is both the entity's key and the lookup key into
        // _collectionLocales.
        _tmpId = _stmt.getLong(_columnIndexOfId)
        _tmpLocales = _collectionLocales.get(_tmpId)
        // isNull is checked before getText, so a NULL column becomes a Kotlin null rather than
        // whatever getText gives for NULL.
        val _tmpHomeApiBaseUrl: String?
        if (_stmt.isNull(_columnIndexOfHomeApiBaseUrl)) {
          _tmpHomeApiBaseUrl = null
        } else {
          _tmpHomeApiBaseUrl = _stmt.getText(_columnIndexOfHomeApiBaseUrl)
        }
        val _tmpRequiredVersion: Int?
        if (_stmt.isNull(_columnIndexOfRequiredVersion)) {
          _tmpRequiredVersion = null
        } else {
          // Stored integers come back as Long and are narrowed with toInt, which keeps the low 32
          // bits. A value written from an Int by the insert adapter therefore comes back
          // unchanged.
          _tmpRequiredVersion = _stmt.getLong(_columnIndexOfRequiredVersion).toInt()
        }
        val _tmpAvailableVersion: Int?
        if (_stmt.isNull(_columnIndexOfAvailableVersion)) {
          _tmpAvailableVersion = null
        } else {
          _tmpAvailableVersion = _stmt.getLong(_columnIndexOfAvailableVersion).toInt()
        }
        val _tmpUpdateAvailableHeader: String?
        if (_stmt.isNull(_columnIndexOfUpdateAvailableHeader)) {
          _tmpUpdateAvailableHeader = null
        } else {
          _tmpUpdateAvailableHeader = _stmt.getText(_columnIndexOfUpdateAvailableHeader)
        }
        val _tmpUpdateAvailableText: String?
        if (_stmt.isNull(_columnIndexOfUpdateAvailableText)) {
          _tmpUpdateAvailableText = null
        } else {
          _tmpUpdateAvailableText = _stmt.getText(_columnIndexOfUpdateAvailableText)
        }
        val _tmpTicketVerificationRequired: Boolean?
        val _tmp: Int?
        if (_stmt.isNull(_columnIndexOfTicketVerificationRequired)) {
          _tmp = null
        } else {
          _tmp = _stmt.getLong(_columnIndexOfTicketVerificationRequired).toInt()
        }
        // Any non-zero integer reads as true, zero as false, and NULL as null, so a stored 2 would
        // also read as true.
        _tmpTicketVerificationRequired = _tmp?.let { it != 0 }
        val _tmpUpdateAvailableButtonText: String?
        if (_stmt.isNull(_columnIndexOfUpdateAvailableButtonText)) {
          _tmpUpdateAvailableButtonText = null
        } else {
          _tmpUpdateAvailableButtonText = _stmt.getText(_columnIndexOfUpdateAvailableButtonText)
        }
        val _tmpUpdateRequiredHeader: String?
        if (_stmt.isNull(_columnIndexOfUpdateRequiredHeader)) {
          _tmpUpdateRequiredHeader = null
        } else {
          _tmpUpdateRequiredHeader = _stmt.getText(_columnIndexOfUpdateRequiredHeader)
        }
        val _tmpUpdateRequiredText: String?
        if (_stmt.isNull(_columnIndexOfUpdateRequiredText)) {
          _tmpUpdateRequiredText = null
        } else {
          _tmpUpdateRequiredText = _stmt.getText(_columnIndexOfUpdateRequiredText)
        }
        val _tmpUpdateRequiredButtonText: String?
        if (_stmt.isNull(_columnIndexOfUpdateRequiredButtonText)) {
          _tmpUpdateRequiredButtonText = null
        } else {
          _tmpUpdateRequiredButtonText = _stmt.getText(_columnIndexOfUpdateRequiredButtonText)
        }
        val _tmpFixturesUpcomingMatchesUrl: String?
        if (_stmt.isNull(_columnIndexOfFixturesUpcomingMatchesUrl)) {
          _tmpFixturesUpcomingMatchesUrl = null
        } else {
          _tmpFixturesUpcomingMatchesUrl = _stmt.getText(_columnIndexOfFixturesUpcomingMatchesUrl)
        }
        val _tmpFixturesResultsUrl: String?
        if (_stmt.isNull(_columnIndexOfFixturesResultsUrl)) {
          _tmpFixturesResultsUrl = null
        } else {
          _tmpFixturesResultsUrl = _stmt.getText(_columnIndexOfFixturesResultsUrl)
        }
        val _tmpFixturesStandingsUrl: String?
        if (_stmt.isNull(_columnIndexOfFixturesStandingsUrl)) {
          _tmpFixturesStandingsUrl = null
        } else {
          _tmpFixturesStandingsUrl = _stmt.getText(_columnIndexOfFixturesStandingsUrl)
        }
        val _tmpFixturesYoungAjaxUpcomingMatchesUrl: String?
        if (_stmt.isNull(_columnIndexOfFixturesYoungAjaxUpcomingMatchesUrl)) {
          _tmpFixturesYoungAjaxUpcomingMatchesUrl = null
        } else {
          _tmpFixturesYoungAjaxUpcomingMatchesUrl = _stmt.getText(_columnIndexOfFixturesYoungAjaxUpcomingMatchesUrl)
        }
        val _tmpFixturesYoungAjaxResultsUrl: String?
        if (_stmt.isNull(_columnIndexOfFixturesYoungAjaxResultsUrl)) {
          _tmpFixturesYoungAjaxResultsUrl = null
        } else {
          _tmpFixturesYoungAjaxResultsUrl = _stmt.getText(_columnIndexOfFixturesYoungAjaxResultsUrl)
        }
        val _tmpFixturesYoungAjaxStandingsUrl: String?
        if (_stmt.isNull(_columnIndexOfFixturesYoungAjaxStandingsUrl)) {
          _tmpFixturesYoungAjaxStandingsUrl = null
        } else {
          _tmpFixturesYoungAjaxStandingsUrl = _stmt.getText(_columnIndexOfFixturesYoungAjaxStandingsUrl)
        }
        val _tmpFixturesWomenUpcomingMatchesUrl: String?
        if (_stmt.isNull(_columnIndexOfFixturesWomenUpcomingMatchesUrl)) {
          _tmpFixturesWomenUpcomingMatchesUrl = null
        } else {
          _tmpFixturesWomenUpcomingMatchesUrl = _stmt.getText(_columnIndexOfFixturesWomenUpcomingMatchesUrl)
        }
        val _tmpFixturesWomenResultsUrl: String?
        if (_stmt.isNull(_columnIndexOfFixturesWomenResultsUrl)) {
          _tmpFixturesWomenResultsUrl = null
        } else {
          _tmpFixturesWomenResultsUrl = _stmt.getText(_columnIndexOfFixturesWomenResultsUrl)
        }
        val _tmpFixturesWomenStandingsUrl: String?
        if (_stmt.isNull(_columnIndexOfFixturesWomenStandingsUrl)) {
          _tmpFixturesWomenStandingsUrl = null
        } else {
          _tmpFixturesWomenStandingsUrl = _stmt.getText(_columnIndexOfFixturesWomenStandingsUrl)
        }
        // Same decoding as ticketVerificationRequired. The _tmp_N holders are numbered in the same
        // order as in bind, so _tmp_1 here is the field that _tmp_1 bound there.
        val _tmpTicketBusinessEnabled: Boolean?
        val _tmp_1: Int?
        if (_stmt.isNull(_columnIndexOfTicketBusinessEnabled)) {
          _tmp_1 = null
        } else {
          _tmp_1 = _stmt.getLong(_columnIndexOfTicketBusinessEnabled).toInt()
        }
        _tmpTicketBusinessEnabled = _tmp_1?.let { it != 0 }
        val _tmpTicketBusinessUrl: String?
        if (_stmt.isNull(_columnIndexOfTicketBusinessUrl)) {
          _tmpTicketBusinessUrl = null
        } else {
          _tmpTicketBusinessUrl = _stmt.getText(_columnIndexOfTicketBusinessUrl)
        }
        val _tmpUpdateUrl: String?
        if (_stmt.isNull(_columnIndexOfUpdateUrl)) {
          _tmpUpdateUrl = null
        } else {
          _tmpUpdateUrl = _stmt.getText(_columnIndexOfUpdateUrl)
        }
        val _tmpTicketLiveChatEnabled: Boolean?
        val _tmp_2: Int?
        if (_stmt.isNull(_columnIndexOfTicketLiveChatEnabled)) {
          _tmp_2 = null
        } else {
          _tmp_2 = _stmt.getLong(_columnIndexOfTicketLiveChatEnabled).toInt()
        }
        _tmpTicketLiveChatEnabled = _tmp_2?.let { it != 0 }
        val _tmpTicketLiveChatMatchdayOnly: Boolean?
        val _tmp_3: Int?
        if (_stmt.isNull(_columnIndexOfTicketLiveChatMatchdayOnly)) {
          _tmp_3 = null
        } else {
          _tmp_3 = _stmt.getLong(_columnIndexOfTicketLiveChatMatchdayOnly).toInt()
        }
        _tmpTicketLiveChatMatchdayOnly = _tmp_3?.let { it != 0 }
        val _tmpCmsConfigUrl: String?
        if (_stmt.isNull(_columnIndexOfCmsConfigUrl)) {
          _tmpCmsConfigUrl = null
        } else {
          _tmpCmsConfigUrl = _stmt.getText(_columnIndexOfCmsConfigUrl)
        }
        val _tmpTicketBackupInfoEnabled: Boolean?
        val _tmp_4: Int?
        if (_stmt.isNull(_columnIndexOfTicketBackupInfoEnabled)) {
          _tmp_4 = null
        } else {
          _tmp_4 = _stmt.getLong(_columnIndexOfTicketBackupInfoEnabled).toInt()
        }
        _tmpTicketBackupInfoEnabled = _tmp_4?.let { it != 0 }
        val _tmpRelatedArticles: Int?
        if (_stmt.isNull(_columnIndexOfRelatedArticles)) {
          _tmpRelatedArticles = null
        } else {
          // Decoded as a number, not a flag: a stored 3 stays 3.
          _tmpRelatedArticles = _stmt.getLong(_columnIndexOfRelatedArticles).toInt()
        }
        val _tmpRteCssLink: String?
        if (_stmt.isNull(_columnIndexOfRteCssLink)) {
          _tmpRteCssLink = null
        } else {
          _tmpRteCssLink = _stmt.getText(_columnIndexOfRteCssLink)
        }
        val _tmpRteVideoCssLink: String?
        if (_stmt.isNull(_columnIndexOfRteVideoCssLink)) {
          _tmpRteVideoCssLink = null
        } else {
          _tmpRteVideoCssLink = _stmt.getText(_columnIndexOfRteVideoCssLink)
        }
        val _tmpSocialLoginFacebook: Boolean?
        val _tmp_5: Int?
        if (_stmt.isNull(_columnIndexOfSocialLoginFacebook)) {
          _tmp_5 = null
        } else {
          _tmp_5 = _stmt.getLong(_columnIndexOfSocialLoginFacebook).toInt()
        }
        _tmpSocialLoginFacebook = _tmp_5?.let { it != 0 }
        val _tmpSocialLoginLinkedIn: Boolean?
        val _tmp_6: Int?
        if (_stmt.isNull(_columnIndexOfSocialLoginLinkedIn)) {
          _tmp_6 = null
        } else {
          _tmp_6 = _stmt.getLong(_columnIndexOfSocialLoginLinkedIn).toInt()
        }
        _tmpSocialLoginLinkedIn = _tmp_6?.let { it != 0 }
        val _tmpSocialLoginGoogle: Boolean?
        val _tmp_7: Int?
        if (_stmt.isNull(_columnIndexOfSocialLoginGoogle)) {
          _tmp_7 = null
        } else {
          _tmp_7 = _stmt.getLong(_columnIndexOfSocialLoginGoogle).toInt()
        }
        _tmpSocialLoginGoogle = _tmp_7?.let { it != 0 }
        val _tmpSocialLoginApple: Boolean?
        val _tmp_8: Int?
        if (_stmt.isNull(_columnIndexOfSocialLoginApple)) {
          _tmp_8 = null
        } else {
          _tmp_8 = _stmt.getLong(_columnIndexOfSocialLoginApple).toInt()
        }
        _tmpSocialLoginApple = _tmp_8?.let { it != 0 }
        val _tmpArticleApiBaseUrl: String?
        if (_stmt.isNull(_columnIndexOfArticleApiBaseUrl)) {
          _tmpArticleApiBaseUrl = null
        } else {
          _tmpArticleApiBaseUrl = _stmt.getText(_columnIndexOfArticleApiBaseUrl)
        }
        val _tmpSccReservationEnabled: Boolean?
        val _tmp_9: Int?
        if (_stmt.isNull(_columnIndexOfSccReservationEnabled)) {
          _tmp_9 = null
        } else {
          _tmp_9 = _stmt.getLong(_columnIndexOfSccReservationEnabled).toInt()
        }
        _tmpSccReservationEnabled = _tmp_9?.let { it != 0 }
        val _tmpTicketResellEnabled: Boolean?
        val _tmp_10: Int?
        if (_stmt.isNull(_columnIndexOfTicketResellEnabled)) {
          _tmp_10 = null
        } else {
          _tmp_10 = _stmt.getLong(_columnIndexOfTicketResellEnabled).toInt()
        }
        _tmpTicketResellEnabled = _tmp_10?.let { it != 0 }
        val _tmpBettingEnabled: Boolean?
        val _tmp_11: Int?
        if (_stmt.isNull(_columnIndexOfBettingEnabled)) {
          _tmp_11 = null
        } else {
          _tmp_11 = _stmt.getLong(_columnIndexOfBettingEnabled).toInt()
        }
        _tmpBettingEnabled = _tmp_11?.let { it != 0 }
        val _tmpBettingLegalAge: Int?
        if (_stmt.isNull(_columnIndexOfBettingLegalAge)) {
          _tmpBettingLegalAge = null
        } else {
          _tmpBettingLegalAge = _stmt.getLong(_columnIndexOfBettingLegalAge).toInt()
        }
        val _tmpBettingAjaxParticipantId: String?
        if (_stmt.isNull(_columnIndexOfBettingAjaxParticipantId)) {
          _tmpBettingAjaxParticipantId = null
        } else {
          _tmpBettingAjaxParticipantId = _stmt.getText(_columnIndexOfBettingAjaxParticipantId)
        }
        val _tmpBettingJongAjaxParticipantId: String?
        if (_stmt.isNull(_columnIndexOfBettingJongAjaxParticipantId)) {
          _tmpBettingJongAjaxParticipantId = null
        } else {
          _tmpBettingJongAjaxParticipantId = _stmt.getText(_columnIndexOfBettingJongAjaxParticipantId)
        }
        val _tmpBettingAjaxVrouwenParticipantId: String?
        if (_stmt.isNull(_columnIndexOfBettingAjaxVrouwenParticipantId)) {
          _tmpBettingAjaxVrouwenParticipantId = null
        } else {
          _tmpBettingAjaxVrouwenParticipantId = _stmt.getText(_columnIndexOfBettingAjaxVrouwenParticipantId)
        }
        val _tmpBettingSiteQueryParam: String?
        if (_stmt.isNull(_columnIndexOfBettingSiteQueryParam)) {
          _tmpBettingSiteQueryParam = null
        } else {
          _tmpBettingSiteQueryParam = _stmt.getText(_columnIndexOfBettingSiteQueryParam)
        }
        val _tmpBettingDeeplinkUrl: String?
        if (_stmt.isNull(_columnIndexOfBettingDeeplinkUrl)) {
          _tmpBettingDeeplinkUrl = null
        } else {
          _tmpBettingDeeplinkUrl = _stmt.getText(_columnIndexOfBettingDeeplinkUrl)
        }
        val _tmpEvbevelLoginProviderId: String?
        if (_stmt.isNull(_columnIndexOfEvbevelLoginProviderId)) {
          _tmpEvbevelLoginProviderId = null
        } else {
          _tmpEvbevelLoginProviderId = _stmt.getText(_columnIndexOfEvbevelLoginProviderId)
        }
        val _tmpEvbevelFacebookLoginProviderId: String?
        if (_stmt.isNull(_columnIndexOfEvbevelFacebookLoginProviderId)) {
          _tmpEvbevelFacebookLoginProviderId = null
        } else {
          _tmpEvbevelFacebookLoginProviderId = _stmt.getText(_columnIndexOfEvbevelFacebookLoginProviderId)
        }
        val _tmpEvbevelLinkedInLoginProviderId: String?
        if (_stmt.isNull(_columnIndexOfEvbevelLinkedInLoginProviderId)) {
          _tmpEvbevelLinkedInLoginProviderId = null
        } else {
          _tmpEvbevelLinkedInLoginProviderId = _stmt.getText(_columnIndexOfEvbevelLinkedInLoginProviderId)
        }
        val _tmpEvbevelGoogleLoginProviderId: String?
        if (_stmt.isNull(_columnIndexOfEvbevelGoogleLoginProviderId)) {
          _tmpEvbevelGoogleLoginProviderId = null
        } else {
          _tmpEvbevelGoogleLoginProviderId = _stmt.getText(_columnIndexOfEvbevelGoogleLoginProviderId)
        }
        val _tmpEvbevelEmployeeLoginProviderId: String?
        if (_stmt.isNull(_columnIndexOfEvbevelEmployeeLoginProviderId)) {
          _tmpEvbevelEmployeeLoginProviderId = null
        } else {
          _tmpEvbevelEmployeeLoginProviderId = _stmt.getText(_columnIndexOfEvbevelEmployeeLoginProviderId)
        }
        val _tmpPredictorGameLiveblogEnabled: Boolean?
        val _tmp_12: Int?
        if (_stmt.isNull(_columnIndexOfPredictorGameLiveblogEnabled)) {
          _tmp_12 = null
        } else {
          _tmp_12 = _stmt.getLong(_columnIndexOfPredictorGameLiveblogEnabled).toInt()
        }
        _tmpPredictorGameLiveblogEnabled = _tmp_12?.let { it != 0 }
        // The list column is read as raw text first and only then handed to listConverter.toList,
        // mirroring fromList in the insert adapter. A NULL column passes null to toList.
        val _tmp_13: String?
        if (_stmt.isNull(_columnIndexOfExternalPaymentUrls)) {
          _tmp_13 = null
        } else {
          _tmp_13 = _stmt.getText(_columnIndexOfExternalPaymentUrls)
        }
        val _tmpExternalPaymentUrls: List<String>? = listConverter.toList(_tmp_13)
        val _tmpUseLegacyVerificationEndpoints: Boolean?
        val _tmp_14: Int?
        if (_stmt.isNull(_columnIndexOfUseLegacyVerificationEndpoints)) {
          _tmp_14 = null
        } else {
          _tmp_14 = _stmt.getLong(_columnIndexOfUseLegacyVerificationEndpoints).toInt()
        }
        _tmpUseLegacyVerificationEndpoints = _tmp_14?.let { it != 0 }
        // Arguments are positional and must follow the order of DBBelreTraEntity's constructor.
        // Many neighbours share a type, String? or Boolean?, so a swap would still compile and put
        // a value in the wrong field.
        val _tmpConfig: DBBelreTraEntity =
            DBBelreTraEntity(_tmpId, _tmpHomeApiBaseUrl, _tmpRequiredVersion,
            _tmpAvailableVersion, _tmpUpdateAvailableHeader, _tmpUpdateAvailableText,
            _tmpTicketVerificationRequired, _tmpUpdateAvailableButtonText,
            _tmpUpdateRequiredHeader, _tmpUpdateRequiredText, _tmpUpdateRequiredButtonText,
            _tmpFixturesUpcomingMatchesUrl, _tmpFixturesResultsUrl, _tmpFixturesStandingsUrl,
            _tmpFixturesYoungAjaxUpcomingMatchesUrl, _tmpFixturesYoungAjaxResultsUrl,
            _tmpFixturesYoungAjaxStandingsUrl, _tmpFixturesWomenUpcomingMatchesUrl,
            _tmpFixturesWomenResultsUrl, _tmpFixturesWomenStandingsUrl, _tmpTicketBusinessEnabled,
            _tmpTicketBusinessUrl, _tmpUpdateUrl, _tmpTicketLiveChatEnabled,
            _tmpTicketLiveChatMatchdayOnly, _tmpCmsConfigUrl, _tmpTicketBackupInfoEnabled,
            _tmpRelatedArticles, _tmpRteCssLink, _tmpRteVideoCssLink, _tmpSocialLoginFacebook,
            _tmpSocialLoginLinkedIn, _tmpSocialLoginGoogle, _tmpSocialLoginApple,
            _tmpArticleApiBaseUrl, _tmpSccReservationEnabled, _tmpTicketResellEnabled,
            _tmpBettingEnabled, _tmpBettingLegalAge, _tmpBettingAjaxParticipantId,
            _tmpBettingJongAjaxParticipantId, _tmpBettingAjaxVrouwenParticipantId,
            _tmpBettingSiteQueryParam, _tmpBettingDeeplinkUrl, _tmpEvbevelLoginProviderId,
            _tmpEvbevelFacebookLoginProviderId, _tmpEvbevelLinkedInLoginProviderId,
            _tmpEvbevelGoogleLoginProviderId, _tmpEvbevelEmployeeLoginProviderId,
            _tmpPredictorGameLiveblogEnabled, _tmpExternalPaymentUrls,
            _tmpUseLegacyVerificationEndpoints)
        // The first pass put a list in _collectionLocales for every id, so this lookup finds one.
        // If it did not, error would throw IllegalStateException with this message instead of
        // returning a config without locales.
        if (_tmpLocales == null) {
          error("Required value was null.")
        } else {
          _result = DBBelreTraEntityWithLocales(_tmpConfig, _tmpLocales)
        }
      } else {
        // No row to decode: config is empty or sql matched nothing.
        _result = null
      }
      return _result
    } finally {
      // Closing here releases the statement on a normal return and on any exception thrown while
      // reading columns or loading locales.
      _stmt.close()
    }
  }

  /**
   * Fills each list in map with the locale rows whose dbBelreTraEntityId equals that list's key.
   * Lists for keys with no matching rows stay empty.
   */
  private fun loadLocales(connection: SQLiteConnection,
      map: LongSparseArray<MutableList<DBAjaxLocaleEntity>>) {
    // With no keys there is nothing to look up, so no query runs and the map stays as it is.
    if (map.isEmpty()) return
    // Large key sets are fetched in batches to stay under SQLite's variable limit.
    if (map.size() > 999) {
      // The callback recurses into loadLocales with each part it is given. The trailing Unit is
      // the block's return value.
      recursiveFetchLongSparseArray(map, true) { _tmpMap ->
        loadLocales(connection, _tmpMap)
        Unit
      }
      return
    }
    // Builds one query with a ? for each key. For keys {5, 9}, the SQL ends in IN (?,?), with 5
    // bound at 1 and 9 at 2.
    val _stringBuilder: StringBuilder = StringBuilder()
    _stringBuilder.append("SELECT `id`,`dbBelreTraEntityId`,`language`,`url`,`ticketShopUrl`,`evbeVelTripleUrl` FROM `DBAjaxLocaleEntity` WHERE `dbBelreTraEntityId` IN (")
    val _inputSize: Int = map.size()
    // appendPlaceholders adds _inputSize comma-separated ? marks, so the number of markers equals
    // the number of keys bound below.
    appendPlaceholders(_stringBuilder, _inputSize)
    _stringBuilder.append(")")
    val _sql: String = _stringBuilder.toString()
    val _stmt: SQLiteStatement = connection.prepare(_sql)
    // SQL parameters count from 1 while keyAt counts from 0, so _argIndex stays one ahead of i.
    var _argIndex: Int = 1
    for (i in 0 until map.size()) {
      val _item: Long = map.keyAt(i)
      _stmt.bindLong(_argIndex, _item)
      _argIndex++
    }
    try {
      // Finds the key column by name. If it is missing, getColumnIndex gives -1 and the method
      // returns with every list left empty, while the finally block still closes the statement.
      val _itemKeyIndex: Int = getColumnIndex(_stmt, "dbBelreTraEntityId")
      if (_itemKeyIndex == -1) {
        return
      }
      while (_stmt.step()) {
        val _tmpKey: Long
        _tmpKey = _stmt.getLong(_itemKeyIndex)
        // A row whose key has no list in map is skipped. Since the IN filter uses map's own keys,
        // each returned key normally finds its list.
        val _tmpRelation: MutableList<DBAjaxLocaleEntity>? = map.get(_tmpKey)
        if (_tmpRelation != null) {
          val _tmpId: Long
          // Read by position, not by name. Position 0 is `id` and 1 is `dbBelreTraEntityId`, as
          // listed in the SELECT above.
          _tmpId = _stmt.getLong(0)
          val _tmpDbBelreTraEntityId: Long
          _tmpDbBelreTraEntityId = _stmt.getLong(1)
          val _tmpLanguage: String?
          if (_stmt.isNull(2)) {
            _tmpLanguage = null
          } else {
            _tmpLanguage = _stmt.getText(2)
          }
          val _tmpUrl: String?
          if (_stmt.isNull(3)) {
            _tmpUrl = null
          } else {
            _tmpUrl = _stmt.getText(3)
          }
          val _tmpTicketShopUrl: String?
          if (_stmt.isNull(4)) {
            _tmpTicketShopUrl = null
          } else {
            _tmpTicketShopUrl = _stmt.getText(4)
          }
          val _tmpEvbeVelTripleUrl: String?
          if (_stmt.isNull(5)) {
            _tmpEvbeVelTripleUrl = null
          } else {
            _tmpEvbeVelTripleUrl = _stmt.getText(5)
          }
          val _item_1: DBAjaxLocaleEntity =
              DBAjaxLocaleEntity(_tmpId, _tmpDbBelreTraEntityId, _tmpLanguage, _tmpUrl,
              _tmpTicketShopUrl, _tmpEvbeVelTripleUrl)
          // Rows are added in the order SQLite returns them. The query has no ORDER BY, so this
          // code does not fix the order of the list.
          _tmpRelation.add(_item_1)
        }
      }
    } finally {
      _stmt.close()
    }
  }

  /**
   * Runs the locale adapter on the caller's connection and keeps no row id.
   */
  private fun insertLocaleEntity(entity: DBAjaxLocaleEntity, connection: SQLiteConnection) {
    insertLocaleAdapter.insert(connection, entity)
  }

  /**
   * Runs the config adapter on the caller's connection and returns the id of the row written,
   * which insertConfig passes on to its caller.
   */
  private fun insertConfigEntity(entity: DBBelreTraEntity, connection: SQLiteConnection): Long {
    return insertConfigAdapter.insertAndReturnId(connection, entity)
  }

  public companion object {
    /**
     * Declares no converters to be supplied from outside. KeyValueConverter is instead created
     * directly in listConverter with its no-argument constructor.
     */
    public fun getRequiredConverters(): List<KClass<*>> = emptyList()
  }
}
