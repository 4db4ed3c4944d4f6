/*
 * Implements the app's Room database over eleven SQLite tables: it creates, drops, empties and
 * checks them, and hands out one DAO object per DAO type. Room drives the opening through
 * createOpenDelegate: createAllTables builds a new file, onOpen turns on foreign key enforcement
 * and starts change tracking, and onValidateSchema compares every table with what is really in the
 * file, stopping at the first mismatch. Each DAO field is lazy and receives this database object,
 * so all DAOs share its connections and invalidation tracker. The same table names repeat in
 * createAllTables, dropAllTables, onValidateSchema, clearAllTables and createInvalidationTracker,
 * so they must be kept in step.
 */
package com.valraro.ajax.data.component.room

import app.belretra.db.BelreTraDao
import app.belretra.db.BelreTraDaoImpl
import androidx.room.InvalidationTracker
import androidx.room.RoomOpenDelegate
import androidx.room.migration.AutoMigrationSpec
import androidx.room.migration.Migration
import androidx.room.util.TableInfo
import androidx.room.util.TableInfo.Companion.read
import androidx.room.util.dropFtsSyncTriggers
import androidx.sqlite.SQLiteConnection
import androidx.sqlite.execSQL
import fcm.FcmTopicSubscriptionDao
import ajax.fcm.FcmTopicSubscriptionDao_Impl
import ajax.event.storage.AjaxEventDao
import ajax.event.storage.AjaxEventDaoImpl
import fixtures.WomenEventDao
import ajax.event.storage.WomenEventDaoImpl
import fixtures.YouthEventDao
import ajax.event.storage.YouthEventDaoImpl
import kotlin.reflect.KClass
import app.data.room.AutoMigrationSpecFour
import app.data.room.AutoMigrationSpecThree
import ajax.event.storage.SettingsDao
import app.db.betting.SettingsDaoImpl
import stories.StoryDao
import app.db.evbevel.StoryDaoImpl
import ajax.event.storage.TicketDao
import app.ticket.db.TicketDaoImpl

/**
 * Silences warnings about unchecked casts and about deprecated, redundant or removed API use in
 * this class; it has no effect on how the class behaves at run time.
 */
@Suppress(names = ["UNCHECKED_CAST", "DEPRECATION", "REDUNDANT_PROJECTION", "REMOVAL"])
class AppDatabase_Impl : AppDatabase() {
  /**
   * SYNCHRONIZED means that if two threads call getTicketDao at the same moment, only one
   * TicketDaoImpl is built and both threads get that same object; the lambda runs on first access,
   * not when the database is constructed.
   */
  private val ticketDaoLazy: Lazy<TicketDao> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    TicketDaoImpl(this)
  }

  /**
   * Same lazy pattern as the ticket DAO: one AjaxEventDaoImpl per database object, built on the
   * first getAjaxEventDao call and reused afterwards.
   */
  private val ajaxEventDaoLazy: Lazy<AjaxEventDao> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    AjaxEventDaoImpl(this)
  }

  /**
   * Built once, on first use, for the ajaxwomenevents table's DAO; passing this gives the DAO the
   * same database and tracker as the other DAOs.
   */
  private val womenEventDaoLazy: Lazy<WomenEventDao> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    WomenEventDaoImpl(this)
  }

  /**
   * Built once, on first use, for the ajaxyouthevents table's DAO; the lazy wrapper keeps
   * construction cost out of the database start-up.
   */
  private val youthEventDaoLazy: Lazy<YouthEventDao> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    YouthEventDaoImpl(this)
  }

  /**
   * Holds the DAO for the config table and its DBAjaxLocaleEntity child rows; created once, the
   * first time getBelreTraDao is called.
   */
  private val belreTraDaoLazy: Lazy<BelreTraDao> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    BelreTraDaoImpl(this)
  }

  /**
   * Holds the DAO for the settings table; like the others it is created once and then returned on
   * every later getSettingsDao call.
   */
  private val settingsDaoLazy: Lazy<SettingsDao> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    SettingsDaoImpl(this)
  }

  /**
   * Holds the DAO for the stories table and its obvivex child rows; created once, the first time
   * getStoryDao is called.
   */
  private val storyDaoLazy: Lazy<StoryDao> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    StoryDaoImpl(this)
  }

  /**
   * Holds the DAO for fcm_topic_subscription; the Impl class here uses an underscore suffix unlike
   * the other DAO classes, so any rename must follow the class as it is actually named.
   */
  private val fcmTopicSubscriptionDaoLazy: Lazy<FcmTopicSubscriptionDao> = lazy(LazyThreadSafetyMode.SYNCHRONIZED) {
    FcmTopicSubscriptionDao_Impl(this)
  }

  /**
   * The set is empty because none of the auto-migrations in createAutoMigrations needs a spec
   * object. If a migration later needs one, its spec class must be listed here, or Room will not
   * pass it in.
   */
  override fun getRequiredAutoMigrationSpecClasses(): Set<KClass<out AutoMigrationSpec>> {
    // A fresh empty mutable set is returned on every call; adding a spec class here makes Room
    // expect a matching spec object from the builder.
    val _autoMigrationSpecsSet: MutableSet<KClass<out AutoMigrationSpec>> = mutableSetOf()
    return _autoMigrationSpecsSet
  }

  /**
   * Room calls this once when it sets up the database and uses the returned delegate for every
   * open, creation, migration and schema check of the file.
   */
  protected override fun createOpenDelegate(): RoomOpenDelegate {
    // 73 is passed as the schema version that the stored file version is compared with. The first
    // string is the identity hash, written into room_master_table below; the second is an older
    // form of the hash that Room also accepts when matching.
    val _openDelegate: RoomOpenDelegate = object : RoomOpenDelegate(73,
        "8c04cde1b558ee94e61ef3da6e74bb67", "cccb1c5fd81ee6623a935c0bd18aeb4e") {
      // Runs only on a file that has no tables yet, or after dropAllTables during a destructive
      // reset; IF NOT EXISTS keeps each statement from failing if a table is already present.
      public override fun createAllTables(connection: SQLiteConnection) {
        // tickets is the parent table for DBTicketEntity; its text id is the primary key, and the
        // child rows point at it through dbTicketMatchEventEntityId.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `tickets` (`id` TEXT NOT NULL, `groupId` TEXT NOT NULL, `externalId` TEXT NOT NULL, `matchName` TEXT NOT NULL, `homeTeamName` TEXT NOT NULL, `awayTeamName` TEXT NOT NULL, `startTime` TEXT NOT NULL, `competitionName` TEXT, `expirationDate` TEXT NOT NULL, `eventType` TEXT NOT NULL, `itemBackgroundImageUrl` TEXT, `pageBackgroundImageUrl` TEXT, PRIMARY KEY(`id`))")
        // Column names such as eventAddressline1, parkingid or tourtitle join a prefix to a field
        // name; in each such group only the id column is NOT NULL, so a row always has a parking,
        // hospitality and tour id even when the rest are null. Deleting a tickets row removes its
        // DBTicketEntity rows, and changing a tickets id rewrites the matching
        // dbTicketMatchEventEntityId values.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DBTicketEntity` (`id` TEXT NOT NULL, `dbTicketMatchEventEntityId` TEXT NOT NULL, `eventId` TEXT NOT NULL, `ticketName` TEXT NOT NULL, `homeTeamName` TEXT NOT NULL, `awayTeamName` TEXT NOT NULL, `startDateTime` TEXT NOT NULL, `expirationDateTime` TEXT, `price` TEXT, `currency` TEXT, `mediaImageUrl` TEXT, `matchStart` TEXT, `entrance` TEXT, `entranceStart` TEXT, `section` TEXT, `row` TEXT, `seat` TEXT, `extraEntrance` TEXT, `area` TEXT, `enabled` INTEGER NOT NULL, `ticketId` TEXT, `qrCodeString` TEXT, `qrNotActiveMessage` TEXT, `qrActivationTime` TEXT, `transfereeResponsible` INTEGER NOT NULL, `competitionName` TEXT, `transferAllowed` INTEGER NOT NULL, `isPendingTransfer` INTEGER NOT NULL, `eventType` TEXT NOT NULL, `certificateHolder` INTEGER NOT NULL, `liftAccess` INTEGER NOT NULL, `languagePreference` TEXT NOT NULL, `lounges` TEXT, `extraInfo` TEXT, `isVerificationRequired` INTEGER NOT NULL, `pageBackgroundImageUrl` TEXT, `itemBackgroundImageUrl` TEXT, `eventAddresssiteName` TEXT, `eventAddressline1` TEXT, `eventAddressline2` TEXT, `eventAddressline3` TEXT, `eventAddresspostalCodeAndCity` TEXT, `parkingid` INTEGER NOT NULL, `parkingareaDetails` TEXT, `parkingaddress` TEXT, `parkingpostalCode` TEXT, `parkingparkOpen` TEXT, `parkingconditions` TEXT, `hospitalityid` INTEGER NOT NULL, `hospitalitydescription` TEXT, `hospitalityhospOpen` TEXT, `hospitalityhospStart` TEXT, `hospitalityhospExtra` TEXT, `tourid` INTEGER NOT NULL, `tourtitle` TEXT, `tourlocation` TEXT, `tourentrance` TEXT, `tourtourStart` TEXT, `tourtourDate` TEXT, `tourexpireDate` TEXT, `tourextraInfo` TEXT, PRIMARY KEY(`id`), FOREIGN KEY(`dbTicketMatchEventEntityId`) REFERENCES `tickets`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Indexes the foreign key column so lookups and cascades from a tickets id do not scan the
        // whole DBTicketEntity table; the index name must match the one checked in
        // onValidateSchema.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DBTicketEntity_dbTicketMatchEventEntityId` ON `DBTicketEntity` (`dbTicketMatchEventEntityId`)")
        // Keyed by remoteId, so one row per remote event; the home and away team columns carry a
        // team prefix, and both scores are NOT NULL integers.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ajaxevents` (`remoteId` TEXT NOT NULL, `competition` TEXT, `date` TEXT NOT NULL, `startDate` TEXT, `startTime` TEXT, `homeTeamteamName` TEXT NOT NULL, `homeTeamteamLogoImageUrl` TEXT, `homeTeamscore` INTEGER NOT NULL, `awayTeamteamName` TEXT NOT NULL, `awayTeamteamLogoImageUrl` TEXT, `awayTeamscore` INTEGER NOT NULL, PRIMARY KEY(`remoteId`))")
        // Same column layout as ajaxevents, in a separate table; the expected layout in
        // onValidateSchema is repeated separately for each of the three event tables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ajaxwomenevents` (`remoteId` TEXT NOT NULL, `competition` TEXT, `date` TEXT NOT NULL, `startDate` TEXT, `startTime` TEXT, `homeTeamteamName` TEXT NOT NULL, `homeTeamteamLogoImageUrl` TEXT, `homeTeamscore` INTEGER NOT NULL, `awayTeamteamName` TEXT NOT NULL, `awayTeamteamLogoImageUrl` TEXT, `awayTeamscore` INTEGER NOT NULL, PRIMARY KEY(`remoteId`))")
        // Third table with the ajaxevents layout; a change to one event entity does not carry over
        // to the other two tables.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `ajaxyouthevents` (`remoteId` TEXT NOT NULL, `competition` TEXT, `date` TEXT NOT NULL, `startDate` TEXT, `startTime` TEXT, `homeTeamteamName` TEXT NOT NULL, `homeTeamteamLogoImageUrl` TEXT, `homeTeamscore` INTEGER NOT NULL, `awayTeamteamName` TEXT NOT NULL, `awayTeamteamLogoImageUrl` TEXT, `awayTeamscore` INTEGER NOT NULL, PRIMARY KEY(`remoteId`))")
        // Every column except id may be null, and the INTEGER columns may be null too, so a
        // missing value stays null rather than becoming 0. The id is INTEGER PRIMARY KEY
        // AUTOINCREMENT, so SQLite assigns new ids that are never reused after a row is deleted.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `config` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `homeApiBaseUrl` TEXT, `requiredVersion` INTEGER, `availableVersion` INTEGER, `updateAvailableHeader` TEXT, `updateAvailableText` TEXT, `ticketVerificationRequired` INTEGER, `updateAvailableButtonText` TEXT, `updateRequiredHeader` TEXT, `updateRequiredText` TEXT, `updateRequiredButtonText` TEXT, `fixturesUpcomingMatchesUrl` TEXT, `fixturesResultsUrl` TEXT, `fixturesStandingsUrl` TEXT, `fixturesYoungAjaxUpcomingMatchesUrl` TEXT, `fixturesYoungAjaxResultsUrl` TEXT, `fixturesYoungAjaxStandingsUrl` TEXT, `fixturesWomenUpcomingMatchesUrl` TEXT, `fixturesWomenResultsUrl` TEXT, `fixturesWomenStandingsUrl` TEXT, `ticketBusinessEnabled` INTEGER, `ticketBusinessUrl` TEXT, `updateUrl` TEXT, `ticketLiveChatEnabled` INTEGER, `ticketLiveChatMatchdayOnly` INTEGER, `cmsConfigUrl` TEXT, `ticketBackupInfoEnabled` INTEGER, `relatedArticles` INTEGER, `rteCssLink` TEXT, `rteVideoCssLink` TEXT, `socialLoginFacebook` INTEGER, `socialLoginLinkedIn` INTEGER, `socialLoginGoogle` INTEGER, `socialLoginApple` INTEGER, `articleApiBaseUrl` TEXT, `sccReservationEnabled` INTEGER, `ticketResellEnabled` INTEGER, `bettingEnabled` INTEGER, `bettingLegalAge` INTEGER, `bettingAjaxParticipantId` TEXT, `bettingJongAjaxParticipantId` TEXT, `bettingAjaxVrouwenParticipantId` TEXT, `bettingSiteQueryParam` TEXT, `bettingDeeplinkUrl` TEXT, `evbevelLoginProviderId` TEXT, `evbevelFacebookLoginProviderId` TEXT, `evbevelLinkedInLoginProviderId` TEXT, `evbevelGoogleLoginProviderId` TEXT, `evbevelEmployeeLoginProviderId` TEXT, `predictorGameLiveblogEnabled` INTEGER, `externalPaymentUrls` TEXT, `useLegacyVerificationEndpoints` INTEGER)")
        // Deleting a config row also deletes its DBAjaxLocaleEntity rows, and changing a config id
        // follows through to dbBelreTraEntityId.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `DBAjaxLocaleEntity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `dbBelreTraEntityId` INTEGER NOT NULL, `language` TEXT, `url` TEXT, `ticketShopUrl` TEXT, `evbeVelTripleUrl` TEXT, FOREIGN KEY(`dbBelreTraEntityId`) REFERENCES `config`(`id`) ON UPDATE CASCADE ON DELETE CASCADE )")
        // Index on the foreign key column of DBAjaxLocaleEntity, which lets the cascade from a
        // config id find its locale rows quickly.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_DBAjaxLocaleEntity_dbBelreTraEntityId` ON `DBAjaxLocaleEntity` (`dbBelreTraEntityId`)")
        // Unlike config, the id here has no NOT NULL, which is why onValidateSchema expects
        // notNull false for it; every other column is nullable as well.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `settings` (`id` INTEGER PRIMARY KEY AUTOINCREMENT, `matchdayHome` INTEGER, `matchdayAway` INTEGER, `matchdayStartActivationTime` INTEGER, `matchdayEndActivationTime` INTEGER, `matchdayKotm` INTEGER, `matchdayRadio` INTEGER, `matchdayTicket` INTEGER, `matchdayRadioStreamUrl` TEXT, `matchdayRadioType` TEXT, `raldalixFeedEnabled` INTEGER, `raldalixFeedApiUrl` TEXT, `raldalixFeedAmount` INTEGER, `raldalixFeedPosition` INTEGER)")
        // One row per story id, with a NOT NULL hash text stored beside it.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `stories` (`id` TEXT NOT NULL, `hash` TEXT NOT NULL, PRIMARY KEY(`id`))")
        // Deleting a stories row also deletes its obvivex rows, but changing a stories id while
        // obvivex rows still refer to it fails the foreign key check instead of following through.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `obvivex` (`id` TEXT NOT NULL, `storyId` TEXT NOT NULL, `isWatched` INTEGER NOT NULL, PRIMARY KEY(`id`), FOREIGN KEY(`storyId`) REFERENCES `stories`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )")
        // Index on obvivex.storyId so the delete cascade from stories, and lookups by story, can
        // use it.
        connection.execSQL("CREATE INDEX IF NOT EXISTS `index_obvivex_storyId` ON `obvivex` (`storyId`)")
        // topic is the primary key, so each topic has at most one row; a second insert for the
        // same topic conflicts unless the DAO chooses a replace strategy.
        connection.execSQL("CREATE TABLE IF NOT EXISTS `fcm_topic_subscription` (`topic` TEXT NOT NULL, `isSubscribed` INTEGER NOT NULL, PRIMARY KEY(`topic`))")
        // Room's own bookkeeping table, holding one row with the schema identity hash; Room reads
        // it on later opens to see whether the file matches this schema.
        connection.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)")
        // INSERT OR REPLACE keeps the table at a single row with this id; the stored hash is the
        // same string passed as the first hash to RoomOpenDelegate above, and the two must change
        // together.
        connection.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '8c04cde1b558ee94e61ef3da6e74bb67')")
      }

      // Used when Room resets the file destructively; dropping a table also drops its indexes, so
      // the three CREATE INDEX statements need no matching DROP INDEX.
      public override fun dropAllTables(connection: SQLiteConnection) {
        // tickets is dropped before its DBTicketEntity child; with foreign keys on, dropping a
        // parent first deletes its rows, and the ON DELETE CASCADE clears the child rows before
        // that table is dropped too.
        connection.execSQL("DROP TABLE IF EXISTS `tickets`")
        connection.execSQL("DROP TABLE IF EXISTS `DBTicketEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `ajaxevents`")
        connection.execSQL("DROP TABLE IF EXISTS `ajaxwomenevents`")
        connection.execSQL("DROP TABLE IF EXISTS `ajaxyouthevents`")
        // config is dropped before DBAjaxLocaleEntity, in the same parent-then-child order as
        // tickets and DBTicketEntity.
        connection.execSQL("DROP TABLE IF EXISTS `config`")
        connection.execSQL("DROP TABLE IF EXISTS `DBAjaxLocaleEntity`")
        connection.execSQL("DROP TABLE IF EXISTS `settings`")
        // stories is dropped before obvivex; the cascade on obvivex.storyId removes the child rows
        // first, just as for the other two parent and child pairs.
        connection.execSQL("DROP TABLE IF EXISTS `stories`")
        connection.execSQL("DROP TABLE IF EXISTS `obvivex`")
        // room_master_table is not dropped here; createAllTables writes its row again with INSERT
        // OR REPLACE, so the old hash row is overwritten.
        connection.execSQL("DROP TABLE IF EXISTS `fcm_topic_subscription`")
      }

      // No seed rows are inserted after the tables are created, so a new file starts with every
      // table empty.
      public override fun onCreate(connection: SQLiteConnection) {
      }

      // Runs on every open, after any creation or migration, so the settings below apply to the
      // connection that the app then uses.
      public override fun onOpen(connection: SQLiteConnection) {
        connection.execSQL("PRAGMA foreign_keys = ON")
        // Sets up Room's change tracking on this connection, after which writes to the eleven
        // tables listed in createInvalidationTracker can notify observers and reactive queries.
        internalInitInvalidationTracker(connection)
      }

      // Nothing extra runs before migrations, so the migration steps see the file just as it was
      // stored.
      public override fun onPreMigrate(connection: SQLiteConnection) {
      }

      // Runs once all migration steps are done and before the schema check.
      public override fun onPostMigrate(connection: SQLiteConnection) {
        // Removes any FTS sync triggers left behind by earlier schemas; this schema has no FTS
        // tables, and Room recreates any triggers it needs afterwards.
        dropFtsSyncTriggers(connection)
      }

      // Room calls this after a migration, or when the stored hash cannot be trusted, to confirm
      // that the file really has the expected layout. Each table is described by hand, read back
      // from the file, and compared; the first table that differs ends the check with false and a
      // message, so later tables are not examined.
      public override fun onValidateSchema(connection: SQLiteConnection): RoomOpenDelegate.ValidationResult {
        // Keys are column names and values describe each column: name, declared type, whether it
        // is NOT NULL, its position in the primary key (0 if not part of it), default value, and
        // where the description came from.
        val _columnsTickets: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // Primary key position 1 marks id as the first and only key column; a composite key would
        // number its columns 1, 2 and so on.
        _columnsTickets.put("id", TableInfo.Column("id", "TEXT", true, 1, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTickets.put("groupId", TableInfo.Column("groupId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTickets.put("externalId", TableInfo.Column("externalId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTickets.put("matchName", TableInfo.Column("matchName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTickets.put("homeTeamName", TableInfo.Column("homeTeamName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTickets.put("awayTeamName", TableInfo.Column("awayTeamName", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTickets.put("startTime", TableInfo.Column("startTime", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // competitionName is expected nullable here, since its CREATE statement has no NOT NULL;
        // if the flag differs from the file, the whole table check fails.
        _columnsTickets.put("competitionName", TableInfo.Column("competitionName", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTickets.put("expirationDate", TableInfo.Column("expirationDate", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTickets.put("eventType", TableInfo.Column("eventType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsTickets.put("itemBackgroundImageUrl", TableInfo.Column("itemBackgroundImageUrl",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsTickets.put("pageBackgroundImageUrl", TableInfo.Column("pageBackgroundImageUrl",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        // tickets has no foreign keys or indexes of its own, so both sets stay empty; TableInfo
        // equality also compares these sets, so a stray index in the file would count as a
        // mismatch.
        val _foreignKeysTickets: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesTickets: MutableSet<TableInfo.Index> = mutableSetOf()
        // Collects the expected columns, foreign keys and indexes into one description that is
        // compared with the file as a whole.
        val _infoTickets: TableInfo = TableInfo("tickets", _columnsTickets, _foreignKeysTickets,
            _indicesTickets)
        // Reads the table's real columns, foreign keys and indexes from the open connection; if
        // the table is missing, the result has no columns, so the comparison fails.
        val _existingTickets: TableInfo = read(connection, "tickets")
        // Uses TableInfo equality rather than comparing SQL text, so differences in whitespace or
        // column order in the CREATE statement do not matter, but a different type, nullability,
        // key, foreign key or index does.
        if (!_infoTickets.equals(_existingTickets)) {
          // The message names the table and its entity class, then prints the expected and found
          // descriptions; trimMargin strips everything up to the | marks so the text starts at the
          // left edge.
          return RoomOpenDelegate.ValidationResult(false, """
              |tickets(com.valraro.ajax.data.ticket.model.room.DBTicketMatchEventEntity).
              | Expected:
              |""".trimMargin() + _infoTickets + """
              |
              | Found:
              |""".trimMargin() + _existingTickets)
        }
        // The longest table: 61 columns are expected, and a change to any one of them, such as
        // making price NOT NULL, makes the check below fail.
        val _columnsDBTicketEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // id is the text primary key; dbTicketMatchEventEntityId is a separate NOT NULL column
        // that ties each ticket row to a tickets row.
        _columnsDBTicketEntity.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Must stay NOT NULL, so every ticket row has a parent; a null value here would also
        // escape the foreign key check, because SQLite does not check null foreign keys.
        _columnsDBTicketEntity.put("dbTicketMatchEventEntityId",
            TableInfo.Column("dbTicketMatchEventEntityId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("eventId", TableInfo.Column("eventId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("ticketName", TableInfo.Column("ticketName", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("homeTeamName", TableInfo.Column("homeTeamName", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("awayTeamName", TableInfo.Column("awayTeamName", "TEXT", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("startDateTime", TableInfo.Column("startDateTime", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("expirationDateTime",
            TableInfo.Column("expirationDateTime", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("price", TableInfo.Column("price", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("currency", TableInfo.Column("currency", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("mediaImageUrl", TableInfo.Column("mediaImageUrl", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("matchStart", TableInfo.Column("matchStart", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("entrance", TableInfo.Column("entrance", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("entranceStart", TableInfo.Column("entranceStart", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("section", TableInfo.Column("section", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("row", TableInfo.Column("row", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("seat", TableInfo.Column("seat", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("extraEntrance", TableInfo.Column("extraEntrance", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("area", TableInfo.Column("area", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // Columns declared INTEGER NOT NULL here, such as enabled, must always hold a value,
        // unlike the nullable INTEGER columns of config and settings.
        _columnsDBTicketEntity.put("enabled", TableInfo.Column("enabled", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("ticketId", TableInfo.Column("ticketId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("qrCodeString", TableInfo.Column("qrCodeString", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("qrNotActiveMessage",
            TableInfo.Column("qrNotActiveMessage", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("qrActivationTime",
            TableInfo.Column("qrActivationTime", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("transfereeResponsible",
            TableInfo.Column("transfereeResponsible", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("competitionName", TableInfo.Column("competitionName", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("transferAllowed", TableInfo.Column("transferAllowed", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("isPendingTransfer",
            TableInfo.Column("isPendingTransfer", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("eventType", TableInfo.Column("eventType", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("certificateHolder",
            TableInfo.Column("certificateHolder", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("liftAccess", TableInfo.Column("liftAccess", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("languagePreference",
            TableInfo.Column("languagePreference", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("lounges", TableInfo.Column("lounges", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("extraInfo", TableInfo.Column("extraInfo", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("isVerificationRequired",
            TableInfo.Column("isVerificationRequired", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("pageBackgroundImageUrl",
            TableInfo.Column("pageBackgroundImageUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("itemBackgroundImageUrl",
            TableInfo.Column("itemBackgroundImageUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("eventAddresssiteName",
            TableInfo.Column("eventAddresssiteName", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("eventAddressline1", TableInfo.Column("eventAddressline1",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("eventAddressline2", TableInfo.Column("eventAddressline2",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("eventAddressline3", TableInfo.Column("eventAddressline3",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("eventAddresspostalCodeAndCity",
            TableInfo.Column("eventAddresspostalCodeAndCity", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // parkingid is the one NOT NULL column of the parking group, matching the CREATE
        // statement, while the other parking columns below are nullable.
        _columnsDBTicketEntity.put("parkingid", TableInfo.Column("parkingid", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("parkingareaDetails",
            TableInfo.Column("parkingareaDetails", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("parkingaddress", TableInfo.Column("parkingaddress", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("parkingpostalCode", TableInfo.Column("parkingpostalCode", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("parkingparkOpen", TableInfo.Column("parkingparkOpen", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("parkingconditions", TableInfo.Column("parkingconditions", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("hospitalityid", TableInfo.Column("hospitalityid", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("hospitalitydescription",
            TableInfo.Column("hospitalitydescription", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("hospitalityhospOpen",
            TableInfo.Column("hospitalityhospOpen", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("hospitalityhospStart",
            TableInfo.Column("hospitalityhospStart", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("hospitalityhospExtra",
            TableInfo.Column("hospitalityhospExtra", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("tourid", TableInfo.Column("tourid", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("tourtitle", TableInfo.Column("tourtitle", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("tourlocation", TableInfo.Column("tourlocation", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("tourentrance", TableInfo.Column("tourentrance", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("tourtourStart", TableInfo.Column("tourtourStart", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("tourtourDate", TableInfo.Column("tourtourDate", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("tourexpireDate", TableInfo.Column("tourexpireDate", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDBTicketEntity.put("tourextraInfo", TableInfo.Column("tourextraInfo", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        // DBTicketEntity has exactly one foreign key, so this set holds a single entry.
        val _foreignKeysDBTicketEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Arguments are referenced table, onDelete, onUpdate, local columns and referenced
        // columns; here both actions are CASCADE, as in the CREATE statement.
        _foreignKeysDBTicketEntity.add(TableInfo.ForeignKey("tickets", "CASCADE", "CASCADE",
            listOf("dbTicketMatchEventEntityId"), listOf("id")))
        // The index set must list the same index that createAllTables builds, or the check fails
        // even when every column matches.
        val _indicesDBTicketEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        // false means not unique, so many ticket rows may share one dbTicketMatchEventEntityId;
        // ASC is the sort order of its single column.
        _indicesDBTicketEntity.add(TableInfo.Index("index_DBTicketEntity_dbTicketMatchEventEntityId",
            false, listOf("dbTicketMatchEventEntityId"), listOf("ASC")))
        // Combines the 61 columns, the one foreign key and the one index into the expected
        // description of DBTicketEntity.
        val _infoDBTicketEntity: TableInfo = TableInfo("DBTicketEntity", _columnsDBTicketEntity,
            _foreignKeysDBTicketEntity, _indicesDBTicketEntity)
        // Reads the stored DBTicketEntity layout from the file to compare it with the description
        // built above.
        val _existingDBTicketEntity: TableInfo = read(connection, "DBTicketEntity")
        // A mismatch stops the check here, so the event tables and everything after them are not
        // checked in this run.
        if (!_infoDBTicketEntity.equals(_existingDBTicketEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |DBTicketEntity(com.valraro.ajax.data.ticket.model.room.DBTicketEntity).
              | Expected:
              |""".trimMargin() + _infoDBTicketEntity + """
              |
              | Found:
              |""".trimMargin() + _existingDBTicketEntity)
        }
        // The ajaxevents check begins here; it expects eleven columns with remoteId as the only
        // key column and no foreign keys or indexes.
        val _columnsAjaxevents: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAjaxevents.put("remoteId", TableInfo.Column("remoteId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAjaxevents.put("competition", TableInfo.Column("competition", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAjaxevents.put("date", TableInfo.Column("date", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAjaxevents.put("startDate", TableInfo.Column("startDate", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAjaxevents.put("startTime", TableInfo.Column("startTime", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAjaxevents.put("homeTeamteamName", TableInfo.Column("homeTeamteamName", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAjaxevents.put("homeTeamteamLogoImageUrl",
            TableInfo.Column("homeTeamteamLogoImageUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAjaxevents.put("homeTeamscore", TableInfo.Column("homeTeamscore", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAjaxevents.put("awayTeamteamName", TableInfo.Column("awayTeamteamName", "TEXT", true,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAjaxevents.put("awayTeamteamLogoImageUrl",
            TableInfo.Column("awayTeamteamLogoImageUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAjaxevents.put("awayTeamscore", TableInfo.Column("awayTeamscore", "INTEGER", true, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        // The event tables have no foreign keys or indexes, so both sets are left empty and the
        // file must have none either.
        val _foreignKeysAjaxevents: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAjaxevents: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAjaxevents: TableInfo = TableInfo("ajaxevents", _columnsAjaxevents,
            _foreignKeysAjaxevents, _indicesAjaxevents)
        // Compared against the ajaxevents table only; the women and youth tables are read and
        // compared separately below.
        val _existingAjaxevents: TableInfo = read(connection, "ajaxevents")
        if (!_infoAjaxevents.equals(_existingAjaxevents)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ajaxevents(com.valraro.ajax.data.fixtures.model.DBAjaxEventEntity).
              | Expected:
              |""".trimMargin() + _infoAjaxevents + """
              |
              | Found:
              |""".trimMargin() + _existingAjaxevents)
        }
        // The women events check repeats the ajaxevents column list one for one; each of the three
        // checks must be changed by itself.
        val _columnsAjaxwomenevents: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAjaxwomenevents.put("remoteId", TableInfo.Column("remoteId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAjaxwomenevents.put("competition", TableInfo.Column("competition", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAjaxwomenevents.put("date", TableInfo.Column("date", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAjaxwomenevents.put("startDate", TableInfo.Column("startDate", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAjaxwomenevents.put("startTime", TableInfo.Column("startTime", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAjaxwomenevents.put("homeTeamteamName", TableInfo.Column("homeTeamteamName", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAjaxwomenevents.put("homeTeamteamLogoImageUrl",
            TableInfo.Column("homeTeamteamLogoImageUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAjaxwomenevents.put("homeTeamscore", TableInfo.Column("homeTeamscore", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAjaxwomenevents.put("awayTeamteamName", TableInfo.Column("awayTeamteamName", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAjaxwomenevents.put("awayTeamteamLogoImageUrl",
            TableInfo.Column("awayTeamteamLogoImageUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAjaxwomenevents.put("awayTeamscore", TableInfo.Column("awayTeamscore", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAjaxwomenevents: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAjaxwomenevents: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAjaxwomenevents: TableInfo = TableInfo("ajaxwomenevents",
            _columnsAjaxwomenevents, _foreignKeysAjaxwomenevents, _indicesAjaxwomenevents)
        val _existingAjaxwomenevents: TableInfo = read(connection, "ajaxwomenevents")
        if (!_infoAjaxwomenevents.equals(_existingAjaxwomenevents)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ajaxwomenevents(com.valraro.ajax.data.fixtures.model.DBAjaxWomenEventEntity).
              | Expected:
              |""".trimMargin() + _infoAjaxwomenevents + """
              |
              | Found:
              |""".trimMargin() + _existingAjaxwomenevents)
        }
        // The youth events check also uses the same eleven-column layout, with the same nullable
        // and NOT NULL flags.
        val _columnsAjaxyouthevents: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsAjaxyouthevents.put("remoteId", TableInfo.Column("remoteId", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAjaxyouthevents.put("competition", TableInfo.Column("competition", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAjaxyouthevents.put("date", TableInfo.Column("date", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAjaxyouthevents.put("startDate", TableInfo.Column("startDate", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAjaxyouthevents.put("startTime", TableInfo.Column("startTime", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAjaxyouthevents.put("homeTeamteamName", TableInfo.Column("homeTeamteamName", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAjaxyouthevents.put("homeTeamteamLogoImageUrl",
            TableInfo.Column("homeTeamteamLogoImageUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAjaxyouthevents.put("homeTeamscore", TableInfo.Column("homeTeamscore", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAjaxyouthevents.put("awayTeamteamName", TableInfo.Column("awayTeamteamName", "TEXT",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsAjaxyouthevents.put("awayTeamteamLogoImageUrl",
            TableInfo.Column("awayTeamteamLogoImageUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsAjaxyouthevents.put("awayTeamscore", TableInfo.Column("awayTeamscore", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysAjaxyouthevents: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesAjaxyouthevents: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoAjaxyouthevents: TableInfo = TableInfo("ajaxyouthevents",
            _columnsAjaxyouthevents, _foreignKeysAjaxyouthevents, _indicesAjaxyouthevents)
        val _existingAjaxyouthevents: TableInfo = read(connection, "ajaxyouthevents")
        if (!_infoAjaxyouthevents.equals(_existingAjaxyouthevents)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |ajaxyouthevents(com.valraro.ajax.data.fixtures.model.DBAjaxYouthEventEntity).
              | Expected:
              |""".trimMargin() + _infoAjaxyouthevents + """
              |
              | Found:
              |""".trimMargin() + _existingAjaxyouthevents)
        }
        // The config check expects 52 columns; every one except id is nullable.
        val _columnsConfig: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // notNull is true because the config id is declared NOT NULL in createAllTables; compare
        // the settings id below, where it is false.
        _columnsConfig.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("homeApiBaseUrl", TableInfo.Column("homeApiBaseUrl", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("requiredVersion", TableInfo.Column("requiredVersion", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("availableVersion", TableInfo.Column("availableVersion", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("updateAvailableHeader",
            TableInfo.Column("updateAvailableHeader", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("updateAvailableText", TableInfo.Column("updateAvailableText", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("ticketVerificationRequired",
            TableInfo.Column("ticketVerificationRequired", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("updateAvailableButtonText",
            TableInfo.Column("updateAvailableButtonText", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("updateRequiredHeader", TableInfo.Column("updateRequiredHeader", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("updateRequiredText", TableInfo.Column("updateRequiredText", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("updateRequiredButtonText",
            TableInfo.Column("updateRequiredButtonText", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("fixturesUpcomingMatchesUrl",
            TableInfo.Column("fixturesUpcomingMatchesUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("fixturesResultsUrl", TableInfo.Column("fixturesResultsUrl", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("fixturesStandingsUrl", TableInfo.Column("fixturesStandingsUrl", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("fixturesYoungAjaxUpcomingMatchesUrl",
            TableInfo.Column("fixturesYoungAjaxUpcomingMatchesUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("fixturesYoungAjaxResultsUrl",
            TableInfo.Column("fixturesYoungAjaxResultsUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("fixturesYoungAjaxStandingsUrl",
            TableInfo.Column("fixturesYoungAjaxStandingsUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("fixturesWomenUpcomingMatchesUrl",
            TableInfo.Column("fixturesWomenUpcomingMatchesUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("fixturesWomenResultsUrl",
            TableInfo.Column("fixturesWomenResultsUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("fixturesWomenStandingsUrl",
            TableInfo.Column("fixturesWomenStandingsUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("ticketBusinessEnabled",
            TableInfo.Column("ticketBusinessEnabled", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("ticketBusinessUrl", TableInfo.Column("ticketBusinessUrl", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("updateUrl", TableInfo.Column("updateUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("ticketLiveChatEnabled",
            TableInfo.Column("ticketLiveChatEnabled", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("ticketLiveChatMatchdayOnly",
            TableInfo.Column("ticketLiveChatMatchdayOnly", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("cmsConfigUrl", TableInfo.Column("cmsConfigUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("ticketBackupInfoEnabled",
            TableInfo.Column("ticketBackupInfoEnabled", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("relatedArticles", TableInfo.Column("relatedArticles", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("rteCssLink", TableInfo.Column("rteCssLink", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("rteVideoCssLink", TableInfo.Column("rteVideoCssLink", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("socialLoginFacebook",
            TableInfo.Column("socialLoginFacebook", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("socialLoginLinkedIn",
            TableInfo.Column("socialLoginLinkedIn", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("socialLoginGoogle", TableInfo.Column("socialLoginGoogle", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("socialLoginApple", TableInfo.Column("socialLoginApple", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("articleApiBaseUrl", TableInfo.Column("articleApiBaseUrl", "TEXT", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("sccReservationEnabled",
            TableInfo.Column("sccReservationEnabled", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("ticketResellEnabled", TableInfo.Column("ticketResellEnabled", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("bettingEnabled", TableInfo.Column("bettingEnabled", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("bettingLegalAge", TableInfo.Column("bettingLegalAge", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("bettingAjaxParticipantId",
            TableInfo.Column("bettingAjaxParticipantId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("bettingJongAjaxParticipantId",
            TableInfo.Column("bettingJongAjaxParticipantId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("bettingAjaxVrouwenParticipantId",
            TableInfo.Column("bettingAjaxVrouwenParticipantId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("bettingSiteQueryParam",
            TableInfo.Column("bettingSiteQueryParam", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("bettingDeeplinkUrl", TableInfo.Column("bettingDeeplinkUrl", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("evbevelLoginProviderId",
            TableInfo.Column("evbevelLoginProviderId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("evbevelFacebookLoginProviderId",
            TableInfo.Column("evbevelFacebookLoginProviderId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("evbevelLinkedInLoginProviderId",
            TableInfo.Column("evbevelLinkedInLoginProviderId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("evbevelGoogleLoginProviderId",
            TableInfo.Column("evbevelGoogleLoginProviderId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("evbevelEmployeeLoginProviderId",
            TableInfo.Column("evbevelEmployeeLoginProviderId", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("predictorGameLiveblogEnabled",
            TableInfo.Column("predictorGameLiveblogEnabled", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("externalPaymentUrls", TableInfo.Column("externalPaymentUrls", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsConfig.put("useLegacyVerificationEndpoints",
            TableInfo.Column("useLegacyVerificationEndpoints", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // config has no foreign keys of its own; the link to it is held by DBAjaxLocaleEntity,
        // whose check follows.
        val _foreignKeysConfig: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesConfig: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoConfig: TableInfo = TableInfo("config", _columnsConfig, _foreignKeysConfig,
            _indicesConfig)
        // Reads the stored config layout; a column added to the entity but not to the file makes
        // the comparison fail here.
        val _existingConfig: TableInfo = read(connection, "config")
        if (!_infoConfig.equals(_existingConfig)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |config(com.valraro.ajax.data.belretra.model.db.DBBelreTraEntity).
              | Expected:
              |""".trimMargin() + _infoConfig + """
              |
              | Found:
              |""".trimMargin() + _existingConfig)
        }
        // The locale table check expects six columns, one foreign key to config and one index.
        val _columnsDBAjaxLocaleEntity: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsDBAjaxLocaleEntity.put("id", TableInfo.Column("id", "INTEGER", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        // NOT NULL, so each locale row must belong to a config row; with enforcement on, a value
        // with no matching config id is rejected when the row is written.
        _columnsDBAjaxLocaleEntity.put("dbBelreTraEntityId",
            TableInfo.Column("dbBelreTraEntityId", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBAjaxLocaleEntity.put("language", TableInfo.Column("language", "TEXT", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDBAjaxLocaleEntity.put("url", TableInfo.Column("url", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsDBAjaxLocaleEntity.put("ticketShopUrl", TableInfo.Column("ticketShopUrl", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsDBAjaxLocaleEntity.put("evbeVelTripleUrl", TableInfo.Column("evbeVelTripleUrl",
            "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysDBAjaxLocaleEntity: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // Both actions are CASCADE, matching the clauses in the CREATE statement for
        // DBAjaxLocaleEntity.
        _foreignKeysDBAjaxLocaleEntity.add(TableInfo.ForeignKey("config", "CASCADE", "CASCADE",
            listOf("dbBelreTraEntityId"), listOf("id")))
        val _indicesDBAjaxLocaleEntity: MutableSet<TableInfo.Index> = mutableSetOf()
        // A non-unique index, so a config row may have any number of locale rows.
        _indicesDBAjaxLocaleEntity.add(TableInfo.Index("index_DBAjaxLocaleEntity_dbBelreTraEntityId",
            false, listOf("dbBelreTraEntityId"), listOf("ASC")))
        val _infoDBAjaxLocaleEntity: TableInfo = TableInfo("DBAjaxLocaleEntity",
            _columnsDBAjaxLocaleEntity, _foreignKeysDBAjaxLocaleEntity,
            _indicesDBAjaxLocaleEntity)
        val _existingDBAjaxLocaleEntity: TableInfo = read(connection, "DBAjaxLocaleEntity")
        if (!_infoDBAjaxLocaleEntity.equals(_existingDBAjaxLocaleEntity)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |DBAjaxLocaleEntity(com.valraro.ajax.data.belretra.model.db.DBAjaxLocaleEntity).
              | Expected:
              |""".trimMargin() + _infoDBAjaxLocaleEntity + """
              |
              | Found:
              |""".trimMargin() + _existingDBAjaxLocaleEntity)
        }
        // The settings check expects 14 columns, all of them nullable.
        val _columnsSettings: MutableMap<String, TableInfo.Column> = mutableMapOf()
        // notNull false and primary key position 1: the settings id is declared without NOT NULL,
        // so the file reports it as nullable, and the expected value must match that.
        _columnsSettings.put("id", TableInfo.Column("id", "INTEGER", false, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("matchdayHome", TableInfo.Column("matchdayHome", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("matchdayAway", TableInfo.Column("matchdayAway", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("matchdayStartActivationTime",
            TableInfo.Column("matchdayStartActivationTime", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("matchdayEndActivationTime",
            TableInfo.Column("matchdayEndActivationTime", "INTEGER", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("matchdayKotm", TableInfo.Column("matchdayKotm", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("matchdayRadio", TableInfo.Column("matchdayRadio", "INTEGER", false, 0,
            null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("matchdayTicket", TableInfo.Column("matchdayTicket", "INTEGER", false,
            0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("matchdayRadioStreamUrl",
            TableInfo.Column("matchdayRadioStreamUrl", "TEXT", false, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("matchdayRadioType", TableInfo.Column("matchdayRadioType", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("raldalixFeedEnabled", TableInfo.Column("raldalixFeedEnabled", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("raldalixFeedApiUrl", TableInfo.Column("raldalixFeedApiUrl", "TEXT",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("raldalixFeedAmount", TableInfo.Column("raldalixFeedAmount", "INTEGER",
            false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        _columnsSettings.put("raldalixFeedPosition", TableInfo.Column("raldalixFeedPosition",
            "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysSettings: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesSettings: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoSettings: TableInfo = TableInfo("settings", _columnsSettings, _foreignKeysSettings,
            _indicesSettings)
        val _existingSettings: TableInfo = read(connection, "settings")
        if (!_infoSettings.equals(_existingSettings)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |settings(com.valraro.ajax.data.settings.model.DBSettingsEntity).
              | Expected:
              |""".trimMargin() + _infoSettings + """
              |
              | Found:
              |""".trimMargin() + _existingSettings)
        }
        // The stories check has two columns, both NOT NULL; the text id is the key.
        val _columnsStories: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsStories.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsStories.put("hash", TableInfo.Column("hash", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysStories: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesStories: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoStories: TableInfo = TableInfo("stories", _columnsStories, _foreignKeysStories,
            _indicesStories)
        val _existingStories: TableInfo = read(connection, "stories")
        if (!_infoStories.equals(_existingStories)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |stories(com.valraro.ajax.data.stories.room.model.DBStoryEntity).
              | Expected:
              |""".trimMargin() + _infoStories + """
              |
              | Found:
              |""".trimMargin() + _existingStories)
        }
        // The obvivex check expects three columns, one foreign key to stories and the index on
        // storyId.
        val _columnsObvivex: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsObvivex.put("id", TableInfo.Column("id", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsObvivex.put("storyId", TableInfo.Column("storyId", "TEXT", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        // isWatched is a NOT NULL integer, so every obvivex row must hold a value for it.
        _columnsObvivex.put("isWatched", TableInfo.Column("isWatched", "INTEGER", true, 0, null,
            TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysObvivex: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        // The order is onDelete and then onUpdate. This gives CASCADE on delete and NO ACTION on
        // update, matching the CREATE statement for obvivex.
        _foreignKeysObvivex.add(TableInfo.ForeignKey("stories", "CASCADE", "NO ACTION",
            listOf("storyId"), listOf("id")))
        // Must match index_obvivex_storyId from createAllTables, non-unique and ascending on
        // storyId alone.
        val _indicesObvivex: MutableSet<TableInfo.Index> = mutableSetOf()
        _indicesObvivex.add(TableInfo.Index("index_obvivex_storyId", false, listOf("storyId"),
            listOf("ASC")))
        val _infoObvivex: TableInfo = TableInfo("obvivex", _columnsObvivex,
            _foreignKeysObvivex, _indicesObvivex)
        // Reads the stored obvivex layout, including the foreign key actions that the description
        // above expects.
        val _existingObvivex: TableInfo = read(connection, "obvivex")
        if (!_infoObvivex.equals(_existingObvivex)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |obvivex(com.valraro.ajax.data.stories.room.model.DBStoryPostEntity).
              | Expected:
              |""".trimMargin() + _infoObvivex + """
              |
              | Found:
              |""".trimMargin() + _existingObvivex)
        }
        // The last table check: two NOT NULL columns, with topic as the single-column primary key.
        val _columnsFcmTopicSubscription: MutableMap<String, TableInfo.Column> = mutableMapOf()
        _columnsFcmTopicSubscription.put("topic", TableInfo.Column("topic", "TEXT", true, 1, null,
            TableInfo.CREATED_FROM_ENTITY))
        _columnsFcmTopicSubscription.put("isSubscribed", TableInfo.Column("isSubscribed", "INTEGER",
            true, 0, null, TableInfo.CREATED_FROM_ENTITY))
        val _foreignKeysFcmTopicSubscription: MutableSet<TableInfo.ForeignKey> = mutableSetOf()
        val _indicesFcmTopicSubscription: MutableSet<TableInfo.Index> = mutableSetOf()
        val _infoFcmTopicSubscription: TableInfo = TableInfo("fcm_topic_subscription",
            _columnsFcmTopicSubscription, _foreignKeysFcmTopicSubscription,
            _indicesFcmTopicSubscription)
        val _existingFcmTopicSubscription: TableInfo = read(connection, "fcm_topic_subscription")
        if (!_infoFcmTopicSubscription.equals(_existingFcmTopicSubscription)) {
          return RoomOpenDelegate.ValidationResult(false, """
              |fcm_topic_subscription(com.valraro.ajax.data.fcm.room.model.DBFcmTopicSubscriptionEntity).
              | Expected:
              |""".trimMargin() + _infoFcmTopicSubscription + """
              |
              | Found:
              |""".trimMargin() + _existingFcmTopicSubscription)
        }
        // Reached only when all eleven tables match; true with no message lets Room go on opening
        // the database.
        return RoomOpenDelegate.ValidationResult(true, null)
      }
    }
    // The same delegate object is returned to Room, which keeps it for this database's lifetime.
    return _openDelegate
  }

  /**
   * Maps each DAO interface to the type converter classes its Impl asks for; Room uses this when
   * it builds the database to match the converter objects passed to the builder with the DAOs that
   * need them.
   */
  protected override fun getRequiredTypeConverterClasses(): Map<KClass<*>, List<KClass<*>>> {
    val _typeConvertersMap: MutableMap<KClass<*>, List<KClass<*>>> = mutableMapOf()
    // Each entry asks the Impl class itself, so a converter added to a DAO is picked up here
    // without listing it by hand.
    _typeConvertersMap.put(TicketDao::class, TicketDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(AjaxEventDao::class, AjaxEventDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(WomenEventDao::class, WomenEventDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(YouthEventDao::class, YouthEventDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(BelreTraDao::class, BelreTraDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(SettingsDao::class, SettingsDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(StoryDao::class, StoryDaoImpl.getRequiredConverters())
    _typeConvertersMap.put(FcmTopicSubscriptionDao::class, FcmTopicSubscriptionDao_Impl.getRequiredConverters())
    return _typeConvertersMap
  }

  /**
   * Each getter returns the lazily built DAO; the first call creates it, and every later call
   * returns that same object.
   */
  public override fun getTicketDao(): TicketDao = ticketDaoLazy.value

  public override fun getAjaxEventDao(): AjaxEventDao = ajaxEventDaoLazy.value

  public override fun getWomenEventDao(): WomenEventDao = womenEventDaoLazy.value

  public override fun getYouthEventDao(): YouthEventDao = youthEventDaoLazy.value

  public override fun getBelreTraDao(): BelreTraDao = belreTraDaoLazy.value

  public override fun getSettingsDao(): SettingsDao = settingsDaoLazy.value

  public override fun getStoryDao(): StoryDao = storyDaoLazy.value

  public override fun getFcmTopicSubscriptionDao(): FcmTopicSubscriptionDao = fcmTopicSubscriptionDaoLazy.value

  /**
   * Empties all eleven tables in one call; the list must match the tables in createAllTables, or a
   * table left out here would keep its rows.
   */
  public override fun clearAllTables() {
    // true tells Room that some of these tables have foreign keys, which holds for DBTicketEntity,
    // DBAjaxLocaleEntity and obvivex. Only the listed tables are emptied, and the schema stays
    // in place.
    super.performClear(true, "tickets", "DBTicketEntity", "ajaxevents", "ajaxwomenevents",
        "ajaxyouthevents", "config", "DBAjaxLocaleEntity", "settings", "stories", "obvivex",
        "fcm_topic_subscription")
  }

  /**
   * Returns two migration objects, created directly with no-argument constructors; the
   * autoMigrationSpecs map passed in is not read here.
   */
  public override fun createAutoMigrations(autoMigrationSpecs: Map<KClass<out AutoMigrationSpec>, AutoMigrationSpec>):
      List<Migration> {
    // A new list is built on every call, so the caller may keep or change it without affecting
    // later calls.
    val _migrations: MutableList<Migration> = mutableListOf()
    // The list order is the order in which they are handed to Room, which chooses migrations by
    // their start and end versions rather than by list position.
    _migrations.add(AutoMigrationSpecThree())
    _migrations.add(AutoMigrationSpecFour())
    return _migrations
  }

  /**
   * Builds the tracker that records which tables changed, so observers and reactive queries know
   * when to run again.
   */
  protected override fun createInvalidationTracker(): InvalidationTracker {
    // No FTS tables, so no table stands in as a shadow table for another.
    val _shadowTablesMap: MutableMap<String, String> = mutableMapOf()
    // No database views, so no view has to be mapped to the tables it reads.
    val _viewTables: MutableMap<String, Set<String>> = mutableMapOf()
    // Only the tables named here can be observed; a table added to createAllTables must also be
    // listed here, or changes to it will not reach observers.
    return InvalidationTracker(this, _shadowTablesMap, _viewTables, "tickets", "DBTicketEntity",
        "ajaxevents", "ajaxwomenevents", "ajaxyouthevents", "config", "DBAjaxLocaleEntity",
        "settings", "stories", "obvivex", "fcm_topic_subscription")
  }
}
