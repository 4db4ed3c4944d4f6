/*
 * Builds the app's Room database, which offers one DAO getter per data area and registers a fixed
 * chain of schema migrations. Callers get a database through the companion's FACTORY, and its
 * build method returns a new instance on every call. The companion's volatile instance field is a
 * separate slot that build neither reads nor writes, so sharing one database across the app
 * depends on callers storing the result there and reusing it.
 */
package com.garnoro.close.persistence

import dao.AppUserDao
import dao.ChatDao
import dao.ChatMessageDao
import dao.ChatStorageDao
import dao.EventTypeTranslationDao
import dao.GeofenceEntityDao
import dao.ImageMetaDao
import dao.InvitationDao
import dao.LocalChatStateDao
import dao.PhotoFilterDao
import dao.PreloadedChatMessageDao
import dao.PublicImageDao
import dao.PublisherDao
import dao.PurchasedItemCollectionDao
import dao.PurchasedItemDao
import dao.PurchasedItemPropertyDao
import dao.QueueItemDao
import dao.ShopProductDao

import android.content.Context

import androidx.room.Room
import androidx.room.RoomDatabase

import migrations.DatabaseMigrations

/**
 * Room generates a concrete subclass that implements each abstract getter below, and the getters
 * hold no state of their own.
 */
abstract class CloseDatabase : RoomDatabase() {
    abstract fun appUserDao(): AppUserDao
    abstract fun chatDao(): ChatDao
    abstract fun chatMessageDao(): ChatMessageDao
    abstract fun chatStorageDao(): ChatStorageDao
    abstract fun eventTypeTranslationDao(): EventTypeTranslationDao
    abstract fun geofenceEntityDao(): GeofenceEntityDao
    abstract fun imageMetaDao(): ImageMetaDao
    abstract fun invitationDao(): InvitationDao
    abstract fun localChatStateDao(): LocalChatStateDao
    abstract fun photoFilterDao(): PhotoFilterDao
    abstract fun preloadedChatMessageDao(): PreloadedChatMessageDao
    abstract fun publicImageDao(): PublicImageDao
    abstract fun publisherDao(): PublisherDao
    abstract fun purchasedItemCollectionDao(): PurchasedItemCollectionDao
    abstract fun purchasedItemDao(): PurchasedItemDao
    abstract fun purchasedItemPropertyDao(): PurchasedItemPropertyDao
    abstract fun queueItemDao(): QueueItemDao
    abstract fun shopProductDao(): ShopProductDao

    companion object {
        /**
         * A single shared Factory; it keeps no state, so one object serves every caller.
         */
        val FACTORY = CloseDatabase.Factory()
        /**
         * Marked volatile so that a database stored by one thread is seen by reads on other
         * threads without extra locking; it stays null until some caller assigns it.
         */
        @Volatile
        var instance: CloseDatabase? = null
    }

    class Factory {
        /**
         * Opens nothing itself: Room creates the database file and runs migrations when the
         * database is first accessed, so a failing migration shows up then and not here.
         */
        fun build(context: Context): CloseDatabase {
            // Uses the application context because the database can outlive any single screen and
            // must not keep an Activity or other short-lived context alive.
            val applicationContext = context.applicationContext
            // Room chains the registered migrations by their start and end versions, from the
            // version stored on disk up to the current one. If a step is missing, opening fails
            // with an exception because no destructive fallback is configured. The list goes
            // through toTypedArray and the spread operator so it fits the vararg addMigrations.
            val db: RoomDatabase.Builder<CloseDatabase> = Room
                .databaseBuilder(applicationContext, CloseDatabase::class.java, "com.garvizo.close.db")

              // Schema migrations, applied in this order
              return db.addMigrations(
                  * listOf(
                      DatabaseMigrations.MIGRATION_01,
                      DatabaseMigrations.MIGRATION_02,
                      DatabaseMigrations.MIGRATION_03,
                      DatabaseMigrations.MIGRATION_04,
                      DatabaseMigrations.MIGRATION_05,
                      DatabaseMigrations.MIGRATION_06,
                      DatabaseMigrations.MIGRATION_07,
                      DatabaseMigrations.MIGRATION_08,
                      DatabaseMigrations.MIGRATION_09,
                      DatabaseMigrations.MIGRATION_10,
                      DatabaseMigrations.MIGRATION_11,
                      DatabaseMigrations.MIGRATION_12,
                      DatabaseMigrations.MIGRATION_13,
                      DatabaseMigrations.MIGRATION_14,
                      DatabaseMigrations.MIGRATION_15,
                      DatabaseMigrations.MIGRATION_16,
                      DatabaseMigrations.MIGRATION_17,
                      DatabaseMigrations.MIGRATION_18,
                      DatabaseMigrations.MIGRATION_19,
                      DatabaseMigrations.MIGRATION_20,
                      DatabaseMigrations.MIGRATION_21,
                      DatabaseMigrations.MIGRATION_22,
                      DatabaseMigrations.MIGRATION_23,
                      DatabaseMigrations.MIGRATION_24,
                      DatabaseMigrations.MIGRATION_25,
                      DatabaseMigrations.MIGRATION_26,
                      DatabaseMigrations.MIGRATION_27,
                      DatabaseMigrations.MIGRATION_28,
                      DatabaseMigrations.MIGRATION_29,
                      DatabaseMigrations.MIGRATION_30,
                      DatabaseMigrations.MIGRATION_31,
                      DatabaseMigrations.MIGRATION_32,
                      DatabaseMigrations.MIGRATION_33,
                      DatabaseMigrations.MIGRATION_34,
                      DatabaseMigrations.MIGRATION_35,
                      DatabaseMigrations.MIGRATION_36,
                      DatabaseMigrations.MIGRATION_37,
                      DatabaseMigrations.MIGRATION_38,
                      DatabaseMigrations.MIGRATION_39,
                      DatabaseMigrations.MIGRATION_40,
                      DatabaseMigrations.MIGRATION_41,
                      DatabaseMigrations.MIGRATION_42,
                      DatabaseMigrations.MIGRATION_43,
                      DatabaseMigrations.MIGRATION_44,
                      DatabaseMigrations.MIGRATION_45,
                      DatabaseMigrations.MIGRATION_46,
                      DatabaseMigrations.MIGRATION_47,
                      DatabaseMigrations.MIGRATION_48,
                      DatabaseMigrations.MIGRATION_49,
                      DatabaseMigrations.MIGRATION_50,
                      DatabaseMigrations.MIGRATION_51,
                      DatabaseMigrations.MIGRATION_52
                      ).toTypedArray()
            ).build()
        }
    }
}
