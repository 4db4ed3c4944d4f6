/*
 * Implements CloseDatabase by handing out 18 DAO objects and by describing a 30-table SQLite
 * schema. Each DAO is created on first request under a lock shared by all the getters, then
 * reused. Method i builds the schema callback. In that callback, a creates every table, every
 * index and the room_master_table row, b drops the 30 tables, and d enables foreign keys before
 * calling y and any entries of field h. Also there, g compares hand-built expectations for each
 * table with what f4.f_2.a returns. The InvalidationTracker from h names the same 30 tables, and
 * k, q and r return new collections that hold nothing except r's map of DAO interfaces.
 */
package com.garnoro.close.persistence;

import androidx.room.InvalidationTracker;

import dao.AppUserDao;
import dao.AppUserDao_Impl;
import dao.ChatDao;
import dao.ChatDao_Impl;
import dao.ChatMessageDao;
import dao.ChatMessageDao_Impl;
import dao.ChatStorageDao;
import dao.ChatStorageDao_Impl;
import dao.EventTypeTranslationDao;
import dao.EventTypeTranslationDao_Impl;
import dao.GeofenceEntityDao;
import dao.GeofenceEntityDao_Impl;
import dao.ImageMetaDao;
import dao.ImageMetaDao_Impl;
import dao.InvitationDao;
import dao.InvitationDao_Impl;
import dao.LocalChatStateDao;
import dao.LocalChatStateDao_Impl;
import dao.PhotoFilterDao;
import dao.PhotoFilterDao_Impl;
import dao.PreloadedChatMessageDao;
import dao.PreloadedChatMessageDao_Impl;
import dao.PublicImageDao;
import dao.PublicImageDao_Impl;
import dao.PublisherDao;
import dao.PublisherDao_Impl;
import dao.PurchasedItemCollectionDao;
import dao.PurchasedItemCollectionDao_Impl;
import dao.PurchasedItemDao;
import dao.PurchasedItemDao_Impl;
import dao.PurchasedItemPropertyDao;
import dao.PurchasedItemPropertyDao_Impl;
import dao.QueueItemDao;
import dao.QueueItemDao_Impl;
import dao.ShopProductDao;
import dao.ShopProductDao_Impl;

import d4.s_2;
import d4.v_2;

import h4.g_2;
import h4.h_2;

import util.Messages;
import util.SchemaUtil;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The class and every override are final, so nothing below can be changed by subclassing. A schema
 * change has to be made in four places in this file: the CREATE statements in a, the DROP list in
 * b, the expectations in g and the table list in h. That is because g compares what f4.f_2.a
 * reports for the database against its own expectations, one table at a time. No constructor is
 * declared, so instances come from the implicit no-argument one.
 */
public final class CloseDatabase_Impl extends CloseDatabase {
    /**
     * Each field caches the one DAO handed out by the matching getter, and null means it has not
     * been created yet. They are volatile so that the unlocked first read in a getter sees either
     * null or a fully constructed object published by another thread under the lock. They are also
     * public, so code outside the getters can read or replace them.
     */
    public volatile AppUserDao_Impl appUserDao;
    public volatile ChatDao_Impl chatDao;
    public volatile ChatMessageDao_Impl chatMessageDao;
    public volatile ChatStorageDao_Impl chatStorageDao;
    public volatile EventTypeTranslationDao_Impl eventTypeTranslationDao;
    public volatile GeofenceEntityDao_Impl geofenceEntityDao;
    public volatile ImageMetaDao_Impl imageMetaDao;
    public volatile InvitationDao_Impl invitationDao;
    public volatile LocalChatStateDao_Impl localChatStateDao;
    public volatile PhotoFilterDao_Impl photoFilterDao;
    public volatile PreloadedChatMessageDao_Impl preloadedChatMessageDao;
    public volatile PublicImageDao_Impl publicImageDao;
    public volatile PublisherDao_Impl publisherDao;
    public volatile PurchasedItemCollectionDao_Impl purchasedItemCollectionDao;
    public volatile PurchasedItemDao_Impl purchasedItemDao;
    public volatile PurchasedItemPropertyDao_Impl purchasedItemPropertyDao;
    public volatile QueueItemDao_Impl queueItemDao;
    public volatile ShopProductDao_Impl shopProductDao;

    /**
     * Creates the AppUserDao_Impl lazily with double-checked locking. After the first call, a
     * lock-free volatile read serves every call, and only a caller that finds null enters the
     * lock. The constructor receives this database. The 17 other getters below repeat this exact
     * shape with their own field and class, so a change to the scheme has to be copied to all 18.
     */
    @Override
    public final AppUserDao appUserDao() {
        // Holds the value read inside the lock, so the method returns the instance seen under the
        // monitor instead of doing another volatile read after leaving it.
        AppUserDao_Impl dao;
        // Fast path: once the field is set, no lock is taken. The read relies on the field being
        // volatile, which makes the constructor's writes visible before the reference itself.
        if (this.appUserDao != null) {
            return this.appUserDao;
        }
        // All 18 getters lock the same monitor, this. The first creation of one DAO can therefore
        // briefly block a thread that wants a different one. Once a field is set, its getter no
        // longer reaches this point.
        synchronized (this) {
            // Second check. Two threads can both pass the unlocked test while the field is null.
            // The one that enters the monitor second finds the instance the first one stored and
            // reuses it, so within these getters at most one AppUserDao_Impl is built per database
            // object.
            if (this.appUserDao == null) {
                this.appUserDao = new AppUserDao_Impl(this);
            }
            dao = this.appUserDao;
        }
        return dao;
    }

    /**
     * Same double-checked creation as appUserDao, on the chatDao field. Worked case: two threads
     * call chatDao() on a fresh database and both read null. One enters the monitor and constructs
     * ChatDao_Impl while the other waits. The waiting thread then sees the field set at the inner
     * check and returns that same object.
     */
    @Override
    public final ChatDao chatDao() {
        ChatDao_Impl dao;
        if (this.chatDao != null) {
            return this.chatDao;
        }
        synchronized (this) {
            if (this.chatDao == null) {
                this.chatDao = new ChatDao_Impl(this);
            }
            dao = this.chatDao;
        }
        return dao;
    }

    /**
     * Same pattern for chatMessageDao. The field keeps the concrete ChatMessageDao_Impl type,
     * while callers receive it only through the ChatMessageDao interface.
     */
    @Override
    public final ChatMessageDao chatMessageDao() {
        ChatMessageDao_Impl dao;
        if (this.chatMessageDao != null) {
            return this.chatMessageDao;
        }
        synchronized (this) {
            if (this.chatMessageDao == null) {
                this.chatMessageDao = new ChatMessageDao_Impl(this);
            }
            dao = this.chatMessageDao;
        }
        return dao;
    }

    /**
     * Same pattern for chatStorageDao. Each getter touches only its own field, so the order in
     * which the 18 getters are first called makes no difference to which instances end up cached.
     */
    @Override
    public final ChatStorageDao chatStorageDao() {
        ChatStorageDao_Impl dao;
        if (this.chatStorageDao != null) {
            return this.chatStorageDao;
        }
        synchronized (this) {
            if (this.chatStorageDao == null) {
                this.chatStorageDao = new ChatStorageDao_Impl(this);
            }
            dao = this.chatStorageDao;
        }
        return dao;
    }

    /**
     * Same pattern for eventTypeTranslationDao. The field starts null, so the first call on each
     * database object takes the locked path and later calls take the unlocked one.
     */
    @Override
    public final EventTypeTranslationDao eventTypeTranslationDao() {
        EventTypeTranslationDao_Impl dao;
        if (this.eventTypeTranslationDao != null) {
            return this.eventTypeTranslationDao;
        }
        synchronized (this) {
            if (this.eventTypeTranslationDao == null) {
                this.eventTypeTranslationDao = new EventTypeTranslationDao_Impl(this);
            }
            dao = this.eventTypeTranslationDao;
        }
        return dao;
    }

    /**
     * Same pattern for geofenceEntityDao. If the GeofenceEntityDao_Impl constructor throws, the
     * field is never assigned and the monitor is released as the exception leaves the synchronized
     * block. A later call then attempts construction again.
     */
    @Override
    public final GeofenceEntityDao geofenceEntityDao() {
        GeofenceEntityDao_Impl dao;
        if (this.geofenceEntityDao != null) {
            return this.geofenceEntityDao;
        }
        synchronized (this) {
            if (this.geofenceEntityDao == null) {
                this.geofenceEntityDao = new GeofenceEntityDao_Impl(this);
            }
            dao = this.geofenceEntityDao;
        }
        return dao;
    }

    /**
     * Same pattern for imageMetaDao. Every call after the first successful one returns the object
     * that call stored.
     */
    @Override
    public final ImageMetaDao imageMetaDao() {
        ImageMetaDao_Impl dao;
        if (this.imageMetaDao != null) {
            return this.imageMetaDao;
        }
        synchronized (this) {
            if (this.imageMetaDao == null) {
                this.imageMetaDao = new ImageMetaDao_Impl(this);
            }
            dao = this.imageMetaDao;
        }
        return dao;
    }

    /**
     * Same pattern for invitationDao, creating InvitationDao_Impl with this database as its only
     * constructor argument.
     */
    @Override
    public final InvitationDao invitationDao() {
        InvitationDao_Impl dao;
        if (this.invitationDao != null) {
            return this.invitationDao;
        }
        synchronized (this) {
            if (this.invitationDao == null) {
                this.invitationDao = new InvitationDao_Impl(this);
            }
            dao = this.invitationDao;
        }
        return dao;
    }

    /**
     * Same pattern for localChatStateDao. The lock is the database object itself, which is shared
     * with every other getter here.
     */
    @Override
    public final LocalChatStateDao localChatStateDao() {
        LocalChatStateDao_Impl dao;
        if (this.localChatStateDao != null) {
            return this.localChatStateDao;
        }
        synchronized (this) {
            if (this.localChatStateDao == null) {
                this.localChatStateDao = new LocalChatStateDao_Impl(this);
            }
            dao = this.localChatStateDao;
        }
        return dao;
    }

    /**
     * Same pattern for photoFilterDao. Because the field is public, code elsewhere could set it,
     * and the getter would then return that value without creating its own.
     */
    @Override
    public final PhotoFilterDao photoFilterDao() {
        PhotoFilterDao_Impl dao;
        if (this.photoFilterDao != null) {
            return this.photoFilterDao;
        }
        synchronized (this) {
            if (this.photoFilterDao == null) {
                this.photoFilterDao = new PhotoFilterDao_Impl(this);
            }
            dao = this.photoFilterDao;
        }
        return dao;
    }

    /**
     * Same pattern for preloadedChatMessageDao, returning the object as the
     * PreloadedChatMessageDao interface type.
     */
    @Override
    public final PreloadedChatMessageDao preloadedChatMessageDao() {
        PreloadedChatMessageDao_Impl dao;
        if (this.preloadedChatMessageDao != null) {
            return this.preloadedChatMessageDao;
        }
        synchronized (this) {
            if (this.preloadedChatMessageDao == null) {
                this.preloadedChatMessageDao = new PreloadedChatMessageDao_Impl(this);
            }
            dao = this.preloadedChatMessageDao;
        }
        return dao;
    }

    /**
     * Same pattern for publicImageDao. Only this database is passed to the constructor, so the
     * instance does not depend on which thread happened to create it.
     */
    @Override
    public final PublicImageDao publicImageDao() {
        PublicImageDao_Impl dao;
        if (this.publicImageDao != null) {
            return this.publicImageDao;
        }
        synchronized (this) {
            if (this.publicImageDao == null) {
                this.publicImageDao = new PublicImageDao_Impl(this);
            }
            dao = this.publicImageDao;
        }
        return dao;
    }

    /**
     * Same pattern for publisherDao. The local dao variable is assigned only inside the lock and
     * returned after it.
     */
    @Override
    public final PublisherDao publisherDao() {
        PublisherDao_Impl dao;
        if (this.publisherDao != null) {
            return this.publisherDao;
        }
        synchronized (this) {
            if (this.publisherDao == null) {
                this.publisherDao = new PublisherDao_Impl(this);
            }
            dao = this.publisherDao;
        }
        return dao;
    }

    /**
     * Same pattern for purchasedItemCollectionDao, guarding PurchasedItemCollectionDao_Impl with
     * the same monitor as the item and property DAOs below.
     */
    @Override
    public final PurchasedItemCollectionDao purchasedItemCollectionDao() {
        PurchasedItemCollectionDao_Impl dao;
        if (this.purchasedItemCollectionDao != null) {
            return this.purchasedItemCollectionDao;
        }
        synchronized (this) {
            if (this.purchasedItemCollectionDao == null) {
                this.purchasedItemCollectionDao = new PurchasedItemCollectionDao_Impl(this);
            }
            dao = this.purchasedItemCollectionDao;
        }
        return dao;
    }

    /**
     * Same pattern for purchasedItemDao. A thread blocked here during the first call waits only
     * until the thread holding the monitor leaves whichever getter it is in.
     */
    @Override
    public final PurchasedItemDao purchasedItemDao() {
        PurchasedItemDao_Impl dao;
        if (this.purchasedItemDao != null) {
            return this.purchasedItemDao;
        }
        synchronized (this) {
            if (this.purchasedItemDao == null) {
                this.purchasedItemDao = new PurchasedItemDao_Impl(this);
            }
            dao = this.purchasedItemDao;
        }
        return dao;
    }

    /**
     * Same pattern for purchasedItemPropertyDao, with its own field, so creating it never creates
     * the purchased item or collection DAOs.
     */
    @Override
    public final PurchasedItemPropertyDao purchasedItemPropertyDao() {
        PurchasedItemPropertyDao_Impl dao;
        if (this.purchasedItemPropertyDao != null) {
            return this.purchasedItemPropertyDao;
        }
        synchronized (this) {
            if (this.purchasedItemPropertyDao == null) {
                this.purchasedItemPropertyDao = new PurchasedItemPropertyDao_Impl(this);
            }
            dao = this.purchasedItemPropertyDao;
        }
        return dao;
    }

    /**
     * Same pattern for queueItemDao, returning the QueueItemDao interface.
     */
    @Override
    public final QueueItemDao queueItemDao() {
        QueueItemDao_Impl dao;
        if (this.queueItemDao != null) {
            return this.queueItemDao;
        }
        synchronized (this) {
            if (this.queueItemDao == null) {
                this.queueItemDao = new QueueItemDao_Impl(this);
            }
            dao = this.queueItemDao;
        }
        return dao;
    }

    /**
     * Last of the 18 getters. Every interface returned by these getters is also a key in the map
     * built by r.
     */
    @Override
    public final ShopProductDao shopProductDao() {
        ShopProductDao_Impl dao;
        if (this.shopProductDao != null) {
            return this.shopProductDao;
        }
        synchronized (this) {
            if (this.shopProductDao == null) {
                this.shopProductDao = new ShopProductDao_Impl(this);
            }
            dao = this.shopProductDao;
        }
        return dao;
    }

    /**
     * Builds a new InvalidationTracker on every call, with no caching here. It registers this
     * database and the names of all 30 tables created in callback a, in the same order as the
     * CREATE statements, and leaves room_master_table out. Both maps are empty, so no shadow
     * tables or views are declared. Tables with no DAO getter in this class, such as show, survey
     * or timetable, are still listed.
     */
    @Override
    public final InvalidationTracker h() {
        return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "app_user", "chat", "chat_message", "chat_message_x_purchased_item_collection", "chat_message_x_shop_product", "chat_message_x_timetable", "chat_storage", "event_type_translation", "geofence_entity", "image_meta", "invitation", "local_chat_state", "photo_filter", "preloaded_chat_message", "public_image", "publisher", "purchased_item_collection", "purchased_item", "purchased_item_property", "queue_item", "shop_product", "shop_product_property", "show", "survey", "survey_answer", "survey_question", "survey_question_option", "timetable", "timetable_time_slot", "user");
    }

    /**
     * Assembles its result from the three fields of dbConfig. dbConfig.a feeds h_2.b_2.a,
     * dbConfig.b goes to .d, and the v_2 built below goes to .c. Then .b() ends the chain, and the
     * outcome is passed to dbConfig.c.a, whose return value becomes this method's result. The v_2
     * itself receives dbConfig, the anonymous callback object and two string literals.
     */
    @Override
    public final h_2 i(d4.h_2 dbConfig) {
        // The anonymous v_2.b_2 subclass is constructed with 53 and overrides a through g. These
        // seven methods hold all of the schema SQL and the table comparison. They reach the
        // enclosing database through CloseDatabase_Impl.this for fields a and h and for method y.
        return dbConfig.c.a(h_2.b_2.a(dbConfig.a).d(dbConfig.b).c(new v_2(dbConfig, new v_2.b_2(53) {

            // Sends the whole schema through dbHandle.r: 30 CREATE TABLE statements, 12 CREATE
            // INDEX statements, then room_master_table and its row. Every statement uses IF NOT
            // EXISTS, so on a handle where some objects already exist only the missing ones are
            // added. A table that already exists keeps its old columns even if the statement here
            // lists different ones.
            @Override
            public final void a(g_2 dbHandle) {
                // app_user has seven permission-state columns, canReceivePushNotifications through
                // hasLocationServicesEnabled, declared NOT NULL TEXT. The four asked... columns
                // are nullable INTEGER. An insert therefore has to supply text for the former but
                // may leave the latter null. appUserDataChanged and deviceParametersChanged are
                // also required integers.
                dbHandle.r("CREATE TABLE IF NOT EXISTS `app_user` (`internalAppUserId` INTEGER NOT NULL, `userId` INTEGER, `nickname` TEXT, `dateOfBirth` INTEGER, `countryCode` TEXT, `phoneNumberCountryCode` TEXT, `phoneNumber` TEXT, `preferredLanguages` TEXT, `apiToken` TEXT, `publicId` TEXT, `deviceDescription` TEXT, `firebaseToken` TEXT, `askedForCameraPermission` INTEGER, `askedForContactPermission` INTEGER, `askedForLocationPermission` INTEGER, `askedForReadExternalStoragePermission` INTEGER, `canReceivePushNotifications` TEXT NOT NULL, `canUseLocationServicesAlways` TEXT NOT NULL, `canUseLocationServicesWhenInUse` TEXT NOT NULL, `canAccessContacts` TEXT NOT NULL, `canAccessCamera` TEXT NOT NULL, `canAccessMedia` TEXT NOT NULL, `hasLocationServicesEnabled` TEXT NOT NULL, `appVersion` TEXT, `appUserDataChanged` INTEGER NOT NULL, `deviceParametersChanged` INTEGER NOT NULL, PRIMARY KEY(`internalAppUserId`))");
                // chat stores userIds, invitedUserIds and invitedPhoneNumbers as single NOT NULL
                // TEXT columns, so each list is held in one value per row rather than in a child
                // table. local_chat_state is the only table that declares a foreign key to
                // chat(id).
                dbHandle.r("CREATE TABLE IF NOT EXISTS `chat` (`id` INTEGER NOT NULL, `showId` INTEGER NOT NULL, `adminUserId` INTEGER NOT NULL, `unreadMessages` INTEGER NOT NULL, `userIds` TEXT NOT NULL, `invitedUserIds` TEXT NOT NULL, `invitedPhoneNumbers` TEXT NOT NULL, `publicId` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // chat_message is keyed by the text uuid and carries chatId without a FOREIGN KEY,
                // so deleting a chat row leaves its messages in place. It is the parent of the
                // three chat_message_x_ link tables created next.
                dbHandle.r("CREATE TABLE IF NOT EXISTS `chat_message` (`uuid` TEXT NOT NULL, `chatId` INTEGER NOT NULL, `sticky` INTEGER NOT NULL, `fromUserId` INTEGER NOT NULL, `toUserId` INTEGER NOT NULL, `messageTime` INTEGER NOT NULL, `type` TEXT NOT NULL, `body` TEXT, `buttonText` TEXT, `url` TEXT, `openUrlInApp` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `origin` TEXT NOT NULL, `backgroundColor` TEXT, `textColor` TEXT, `carousel` TEXT, `carouselSortOrder` INTEGER, `title` TEXT, `description` TEXT, `sortOrder` INTEGER NOT NULL, `updatedAt` INTEGER NOT NULL, `localStateFlags` INTEGER NOT NULL, PRIMARY KEY(`uuid`))");
                // Link table with a composite key, so each message and collection pair can be
                // stored once and inserting the same pair again violates the key. Both foreign
                // keys use NO ACTION. While enforcement is on, deleting a chat_message or
                // purchased_item_collection row that a link row still references fails at the end
                // of that statement, so link rows must be removed first. purchased_item_collection
                // is created only further down, which SQLite accepts because foreign-key targets
                // are looked up when rows change, not at CREATE time.
                dbHandle.r("CREATE TABLE IF NOT EXISTS `chat_message_x_purchased_item_collection` (`chatMessageUuid` TEXT NOT NULL, `purchasedItemCollectionUuid` TEXT NOT NULL, PRIMARY KEY(`chatMessageUuid`, `purchasedItemCollectionUuid`), FOREIGN KEY(`chatMessageUuid`) REFERENCES `chat_message`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`purchasedItemCollectionUuid`) REFERENCES `purchased_item_collection`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                // An index whose first column is the child key lets SQLite find the referencing
                // link rows without a full scan when a parent row is deleted or updated under
                // enforced foreign keys. Each link table gets one such index per key column.
                dbHandle.r("CREATE INDEX IF NOT EXISTS `chatMessagePurchasedItemCollectionChatMessageUuid` ON `chat_message_x_purchased_item_collection` (`chatMessageUuid`)");
                dbHandle.r("CREATE INDEX IF NOT EXISTS `chatMessagePurchasedItemCollectionUuid` ON `chat_message_x_purchased_item_collection` (`purchasedItemCollectionUuid`)");
                // Same link-table shape, pairing messages with shop products. shop_product is also
                // created later in this method.
                dbHandle.r("CREATE TABLE IF NOT EXISTS `chat_message_x_shop_product` (`chatMessageUuid` TEXT NOT NULL, `shopProductUuid` TEXT NOT NULL, PRIMARY KEY(`chatMessageUuid`, `shopProductUuid`), FOREIGN KEY(`chatMessageUuid`) REFERENCES `chat_message`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`shopProductUuid`) REFERENCES `shop_product`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                dbHandle.r("CREATE INDEX IF NOT EXISTS `chatMessageShopProductChatMessageUuid` ON `chat_message_x_shop_product` (`chatMessageUuid`)");
                dbHandle.r("CREATE INDEX IF NOT EXISTS `chatMessageShopProductShopProductUuid` ON `chat_message_x_shop_product` (`shopProductUuid`)");
                // Same shape again, pairing messages with timetable rows by uuid, with two NO
                // ACTION foreign keys and two indexes.
                dbHandle.r("CREATE TABLE IF NOT EXISTS `chat_message_x_timetable` (`chatMessageUuid` TEXT NOT NULL, `timetableUuid` TEXT NOT NULL, PRIMARY KEY(`chatMessageUuid`, `timetableUuid`), FOREIGN KEY(`chatMessageUuid`) REFERENCES `chat_message`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION , FOREIGN KEY(`timetableUuid`) REFERENCES `timetable`(`uuid`) ON UPDATE NO ACTION ON DELETE NO ACTION )");
                dbHandle.r("CREATE INDEX IF NOT EXISTS `chatMessageTimetableChatMessageUuid` ON `chat_message_x_timetable` (`chatMessageUuid`)");
                dbHandle.r("CREATE INDEX IF NOT EXISTS `chatMessageTimetableTimetableUuid` ON `chat_message_x_timetable` (`timetableUuid`)");
                // chat_storage uses an AUTOINCREMENT id, so SQLite never hands out an id again,
                // even after the row holding the highest one is deleted. type, name and value are
                // all required text. chatId and showId are plain integers with no foreign keys, so
                // removing a chat leaves these rows.
                dbHandle.r("CREATE TABLE IF NOT EXISTS `chat_storage` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` INTEGER NOT NULL, `showId` INTEGER NOT NULL, `type` TEXT NOT NULL, `name` TEXT NOT NULL, `value` TEXT NOT NULL)");
                // event_type_translation declares its AUTOINCREMENT id as the last column. Its
                // place in the column list does not change the key, and g still gives id
                // primary-key position 1.
                dbHandle.r("CREATE TABLE IF NOT EXISTS `event_type_translation` (`eventType` TEXT NOT NULL, `label` TEXT NOT NULL, `translation` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // geofence_entity keeps a surrogate AUTOINCREMENT id apart from geofenceId, which
                // has no UNIQUE constraint, so the same geofenceId can appear in several rows, for
                // example with different chatId values. latitude, longitude and radius are the
                // only REAL columns anywhere in this schema. message, startDateTime and
                // endDateTime are optional.
                dbHandle.r("CREATE TABLE IF NOT EXISTS `geofence_entity` (`geofenceId` INTEGER NOT NULL, `chatId` INTEGER NOT NULL, `name` TEXT NOT NULL, `city` TEXT NOT NULL, `country` TEXT NOT NULL, `latitude` REAL NOT NULL, `longitude` REAL NOT NULL, `radius` REAL NOT NULL, `type` TEXT NOT NULL, `showPushNotification` INTEGER NOT NULL, `message` TEXT, `startDateTime` INTEGER, `endDateTime` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // image_meta is keyed by the text imageKey, so a plain insert of an existing key
                // fails on the primary key. All six columns are required, including the local
                // imagePath and updatedAt.
                dbHandle.r("CREATE TABLE IF NOT EXISTS `image_meta` (`imageKey` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `format` TEXT NOT NULL, `imagePath` TEXT NOT NULL, `updatedAt` INTEGER NOT NULL, PRIMARY KEY(`imageKey`))");
                // invitation holds purchasedItemCollectionUuid as a plain NOT NULL TEXT column
                // with no FOREIGN KEY, unlike purchased_item. SQLite therefore does not check that
                // the collection exists, and deleting the collection leaves the invitation.
                dbHandle.r("CREATE TABLE IF NOT EXISTS `invitation` (`id` INTEGER NOT NULL, `chatId` INTEGER NOT NULL, `showId` INTEGER NOT NULL, `invitedByUserId` INTEGER NOT NULL, `purchasedItemCollectionUuid` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // local_chat_state is the one table with a foreign key to chat. Because of ON
                // DELETE CASCADE, once callback d has enabled foreign keys, deleting chat 7 also
                // deletes every local_chat_state row whose chatId is 7. chatPresenceState is
                // required, while lastOpenedTabIndex may be null.
                dbHandle.r("CREATE TABLE IF NOT EXISTS `local_chat_state` (`localChatStateId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `chatId` INTEGER NOT NULL, `notDownloadedChatMessages` INTEGER NOT NULL, `unreadChatMessages` INTEGER NOT NULL, `unreadInfoMessages` INTEGER NOT NULL, `lastOpenedTabIndex` INTEGER, `chatPresenceState` TEXT NOT NULL, FOREIGN KEY(`chatId`) REFERENCES `chat`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on the child column chatId, which the cascade on chat deletes uses to
                // locate matching rows.
                dbHandle.r("CREATE INDEX IF NOT EXISTS `index_local_chat_state_chatId` ON `local_chat_state` (`chatId`)");
                // photo_filter follows the geofence_entity layout: a surrogate AUTOINCREMENT id
                // plus a photoFilterId that is required but not unique. The date columns are
                // optional.
                dbHandle.r("CREATE TABLE IF NOT EXISTS `photo_filter` (`photoFilterId` INTEGER NOT NULL, `showId` INTEGER NOT NULL, `name` TEXT NOT NULL, `chatId` INTEGER NOT NULL, `active` INTEGER NOT NULL, `startDateTime` INTEGER, `endDateTime` INTEGER, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL)");
                // preloaded_chat_message repeats most chat_message columns. It adds
                // showPushNotification, infoSpaceSortOrder, the trigger columns and hitDateTime,
                // and lacks sortOrder, updatedAt and localStateFlags. triggerGeofenceId has no
                // foreign key to geofence_entity, and no link table points at this table.
                dbHandle.r("CREATE TABLE IF NOT EXISTS `preloaded_chat_message` (`uuid` TEXT NOT NULL, `chatId` INTEGER NOT NULL, `sticky` INTEGER NOT NULL, `fromUserId` INTEGER NOT NULL, `toUserId` INTEGER NOT NULL, `messageTime` INTEGER NOT NULL, `type` TEXT NOT NULL, `body` TEXT, `buttonText` TEXT, `url` TEXT, `openUrlInApp` INTEGER NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `origin` TEXT NOT NULL, `backgroundColor` TEXT, `textColor` TEXT, `infoSpaceSortOrder` INTEGER, `showPushNotification` INTEGER NOT NULL, `triggerType` TEXT NOT NULL, `triggerStartDateTime` INTEGER, `triggerEndDateTime` INTEGER, `triggerGeofenceId` INTEGER, `carousel` TEXT, `carouselSortOrder` INTEGER, `title` TEXT, `description` TEXT, `hitDateTime` INTEGER, PRIMARY KEY(`uuid`))");
                // public_image uses imageKey as its key, as image_meta does, but nothing in the
                // schema ties a key in one table to the other. Here the required column is url,
                // where image_meta has imagePath.
                dbHandle.r("CREATE TABLE IF NOT EXISTS `public_image` (`imageKey` TEXT NOT NULL, `url` TEXT NOT NULL, `width` INTEGER NOT NULL, `height` INTEGER NOT NULL, `format` TEXT NOT NULL, PRIMARY KEY(`imageKey`))");
                // publisher is keyed by its integer id. Its uuid is required but not unique, and
                // privacyUrl is optional. show.publisherId refers to publisher only by value,
                // without a foreign key.
                dbHandle.r("CREATE TABLE IF NOT EXISTS `publisher` (`id` INTEGER NOT NULL, `uuid` TEXT NOT NULL, `name` TEXT NOT NULL, `privacyUrl` TEXT, PRIMARY KEY(`id`))");
                // purchased_item_collection holds only its uuid. It is the parent that
                // purchased_item (cascading), the message link table (NO ACTION) and invitation
                // (unchecked) refer to.
                dbHandle.r("CREATE TABLE IF NOT EXISTS `purchased_item_collection` (`uuid` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
                // Deleting collection row X, with foreign keys enabled, first deletes every
                // purchased_item whose purchasedItemCollectionUuid is X. Those deletions in turn
                // cascade to the purchased_item_property rows of each such item. If a
                // chat_message_x_purchased_item_collection row still references X, its NO ACTION
                // key makes the whole delete fail. price, tax and priceInclTax are optional
                // integers, and receiverState is required text.
                dbHandle.r("CREATE TABLE IF NOT EXISTS `purchased_item` (`uuid` TEXT NOT NULL, `purchasedItemCollectionUuid` TEXT NOT NULL, `typeCode` INTEGER NOT NULL, `templateCode` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, `scanCode` TEXT, `humanReadableCode` TEXT, `numberOfImages` INTEGER NOT NULL, `numberOfTicketImages` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `currency` TEXT, `price` INTEGER, `tax` INTEGER, `priceInclTax` INTEGER, `infoUrl` TEXT, `infoButtonText` TEXT, `buyMoreUrl` TEXT, `buyMoreButtonText` TEXT, `receiver` TEXT, `receiverState` TEXT NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`purchasedItemCollectionUuid`) REFERENCES `purchased_item_collection`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // The index name purchasedItemCollectionUuid equals the column name. SQLite keeps
                // index names in a single namespace per database, so no other index here may use
                // it.
                dbHandle.r("CREATE INDEX IF NOT EXISTS `purchasedItemCollectionUuid` ON `purchased_item` (`purchasedItemCollectionUuid`)");
                // purchased_item_property rows belong to one purchased_item through a cascading
                // key, so they disappear with their item. All nine columns are required, including
                // the group and key codes, sort orders and names.
                dbHandle.r("CREATE TABLE IF NOT EXISTS `purchased_item_property` (`uuid` TEXT NOT NULL, `purchasedItemUuid` TEXT NOT NULL, `groupCode` INTEGER NOT NULL, `groupSortOrder` INTEGER NOT NULL, `groupName` TEXT NOT NULL, `keyCode` INTEGER NOT NULL, `keySortOrder` INTEGER NOT NULL, `keyName` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`purchasedItemUuid`) REFERENCES `purchased_item`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                // Index on the child column purchasedItemUuid, serving the cascade from
                // purchased_item.
                dbHandle.r("CREATE INDEX IF NOT EXISTS `purchasedItemUuid` ON `purchased_item_property` (`purchasedItemUuid`)");
                // queue_item is keyed by its AUTOINCREMENT id. uuid is required but has no UNIQUE
                // constraint, so two rows with the same uuid are stored side by side. executeAt,
                // createdAt, type and status are required. pickUpToken and the target columns
                // chatId, message, userId, geofenceId and chatMessageUuid are nullable and carry
                // no foreign keys.
                dbHandle.r("CREATE TABLE IF NOT EXISTS `queue_item` (`uuid` TEXT NOT NULL, `type` TEXT NOT NULL, `id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `executeAt` INTEGER NOT NULL, `createdAt` INTEGER NOT NULL, `pickUpToken` TEXT, `status` TEXT NOT NULL, `chatId` INTEGER, `message` TEXT, `userId` INTEGER, `geofenceId` INTEGER, `chatMessageUuid` TEXT)");
                // shop_product requires minimumQuantity, maximumQuantity and startQuantity, but
                // the schema sets no order between them, so a row with minimum 5 and start 1 is
                // accepted. paymentOptions is required text, and the price columns are optional.
                dbHandle.r("CREATE TABLE IF NOT EXISTS `shop_product` (`uuid` TEXT NOT NULL, `typeCode` INTEGER NOT NULL, `templateCode` INTEGER NOT NULL, `numberOfImages` INTEGER NOT NULL, `name` TEXT, `description` TEXT, `minimumQuantity` INTEGER NOT NULL, `maximumQuantity` INTEGER NOT NULL, `startQuantity` INTEGER NOT NULL, `buyButtonText` TEXT, `currency` TEXT, `price` INTEGER, `tax` INTEGER, `priceInclTax` INTEGER, `paymentOptions` TEXT NOT NULL, PRIMARY KEY(`uuid`))");
                // shop_product_property has the same layout as purchased_item_property, hanging
                // off shop_product with ON DELETE CASCADE. Deleting a product therefore also
                // removes its properties, while link rows in chat_message_x_shop_product block
                // that delete.
                dbHandle.r("CREATE TABLE IF NOT EXISTS `shop_product_property` (`uuid` TEXT NOT NULL, `shopProductUuid` TEXT NOT NULL, `groupCode` INTEGER NOT NULL, `groupSortOrder` INTEGER NOT NULL, `groupName` TEXT NOT NULL, `keyCode` INTEGER NOT NULL, `keySortOrder` INTEGER NOT NULL, `keyName` TEXT NOT NULL, `value` TEXT NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`shopProductUuid`) REFERENCES `shop_product`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                dbHandle.r("CREATE INDEX IF NOT EXISTS `shopProductUuid` ON `shop_product_property` (`shopProductUuid`)");
                // Every column of show is declared NOT NULL, dates and display settings included,
                // so the table has no optional fields. Its eventType is text with no foreign key
                // to event_type_translation.
                dbHandle.r("CREATE TABLE IF NOT EXISTS `show` (`id` INTEGER NOT NULL, `publisherId` INTEGER NOT NULL, `name` TEXT NOT NULL, `eventType` TEXT NOT NULL, `chatNickname` TEXT NOT NULL, `startDateTime` INTEGER NOT NULL, `endDateTime` INTEGER NOT NULL, `displayStartDateTime` INTEGER NOT NULL, `venue` TEXT NOT NULL, `optInText` TEXT NOT NULL, `optOutText` TEXT NOT NULL, `useServerSms` INTEGER NOT NULL, `smsInvitationMessage` TEXT NOT NULL, `chatMessageBackgroundColor` TEXT NOT NULL, `chatMessageTextColor` TEXT NOT NULL, `inviteFriendsEnabled` INTEGER NOT NULL, `publicId` TEXT NOT NULL, PRIMARY KEY(`id`))");
                // survey is keyed by chatMessageUuid, so at most one survey row exists per message
                // uuid. Its integer id is required but not unique, and no foreign key ties the
                // survey to chat_message. saveDate and sendDate are optional.
                dbHandle.r("CREATE TABLE IF NOT EXISTS `survey` (`chatMessageUuid` TEXT NOT NULL, `id` INTEGER NOT NULL, `showId` INTEGER NOT NULL, `hasHeaderImage` INTEGER NOT NULL, `name` TEXT NOT NULL, `body` TEXT NOT NULL, `sendButtonText` TEXT NOT NULL, `cancelButtonText` TEXT NOT NULL, `editButtonText` TEXT NOT NULL, `recoverButtonText` TEXT NOT NULL, `thankYouMessage` TEXT NOT NULL, `showSubmitButton` INTEGER NOT NULL, `canEdit` INTEGER NOT NULL, `status` TEXT NOT NULL, `saveDate` INTEGER, `sendDate` INTEGER, PRIMARY KEY(`chatMessageUuid`))");
                // survey_answer has an AUTOINCREMENT id and holds surveyQuestionId and chatId as
                // plain integers. Deleting a survey_question therefore leaves its answers.
                // valueInt and valueString are both nullable, so a row can hold either, both or
                // neither.
                dbHandle.r("CREATE TABLE IF NOT EXISTS `survey_answer` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `surveyQuestionId` INTEGER NOT NULL, `chatId` INTEGER NOT NULL, `valueInt` INTEGER, `valueString` TEXT)");
                // survey_question is keyed by its integer id. minimumValue, maximumValue and
                // maximumLength are required, and the nullable valueInt and valueString mirror the
                // answer columns.
                dbHandle.r("CREATE TABLE IF NOT EXISTS `survey_question` (`id` INTEGER NOT NULL, `surveyId` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT NOT NULL, `questionType` TEXT NOT NULL, `minimumValue` INTEGER NOT NULL, `maximumValue` INTEGER NOT NULL, `maximumLength` INTEGER NOT NULL, `valueInt` INTEGER, `valueString` TEXT, PRIMARY KEY(`id`))");
                // Options belong to a survey_question through a cascading key, so with foreign
                // keys enabled, deleting question 3 removes every option whose surveyQuestionId is
                // 3.
                dbHandle.r("CREATE TABLE IF NOT EXISTS `survey_question_option` (`uuid` TEXT NOT NULL, `surveyQuestionId` INTEGER NOT NULL, `value` TEXT NOT NULL, `name` TEXT NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`surveyQuestionId`) REFERENCES `survey_question`(`id`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                dbHandle.r("CREATE INDEX IF NOT EXISTS `surveyQuestionOptionSurveyQuestionId` ON `survey_question_option` (`surveyQuestionId`)");
                // timetable stores eight required color columns as text, plus the two display
                // flags. hideWidgetAt is its only nullable column.
                dbHandle.r("CREATE TABLE IF NOT EXISTS `timetable` (`uuid` TEXT NOT NULL, `beginTimeColor` TEXT NOT NULL, `endTimeColor` TEXT NOT NULL, `nameColor` TEXT NOT NULL, `backgroundColor` TEXT NOT NULL, `separatorColor` TEXT NOT NULL, `arrowColor` TEXT NOT NULL, `countdownTimeColor` TEXT NOT NULL, `countdownNameColor` TEXT NOT NULL, `displayEndTimes` INTEGER NOT NULL, `displayDates` INTEGER NOT NULL, `hideWidgetAt` INTEGER, PRIMARY KEY(`uuid`))");
                // Time slots cascade from timetable by timetableUuid. beginTime, endTime,
                // countdownTo and sortOrder are required integers, and description is optional.
                dbHandle.r("CREATE TABLE IF NOT EXISTS `timetable_time_slot` (`uuid` TEXT NOT NULL, `timetableUuid` TEXT NOT NULL, `beginTime` INTEGER NOT NULL, `endTime` INTEGER NOT NULL, `name` TEXT NOT NULL, `description` TEXT, `countdownTo` INTEGER NOT NULL, `sortOrder` INTEGER NOT NULL, PRIMARY KEY(`uuid`), FOREIGN KEY(`timetableUuid`) REFERENCES `timetable`(`uuid`) ON UPDATE NO ACTION ON DELETE CASCADE )");
                dbHandle.r("CREATE INDEX IF NOT EXISTS `timetableTimeSlotTimetableUuid` ON `timetable_time_slot` (`timetableUuid`)");
                // user is a separate table from app_user. It is keyed by id and only nickname is
                // required; the phone columns and userProfileImageUpdatedAt may be null.
                dbHandle.r("CREATE TABLE IF NOT EXISTS `user` (`id` INTEGER NOT NULL, `nickname` TEXT NOT NULL, `phoneNumberCountryCode` TEXT, `phoneNumber` TEXT, `userProfileImageUpdatedAt` INTEGER, PRIMARY KEY(`id`))");
                // room_master_table is created here, but it appears neither in the DROP list of b,
                // in the tracker list of h, nor among the checks in g.
                dbHandle.r("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps one row with id 42. Running a again replaces
                // identity_hash instead of failing on the duplicate key. The string written here
                // is the same literal passed as the first string argument to v_2 at the end of i.
                dbHandle.r("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '0c127df7f7d1dff8c0fccbfc19a91c9b')");
            }

            // Drops the 30 schema tables, each with IF EXISTS so tables that are already gone are
            // skipped. Then, when field h of the database is non-null, it calls b on each of its
            // s_2.b_2 entries with the same handle, in the list's iteration order.
            // room_master_table is left in place.
            @Override
            public final void b(g_2 dbHandle) {
                dbHandle.r("DROP TABLE IF EXISTS `app_user`");
                dbHandle.r("DROP TABLE IF EXISTS `chat`");
                dbHandle.r("DROP TABLE IF EXISTS `chat_message`");
                dbHandle.r("DROP TABLE IF EXISTS `chat_message_x_purchased_item_collection`");
                dbHandle.r("DROP TABLE IF EXISTS `chat_message_x_shop_product`");
                dbHandle.r("DROP TABLE IF EXISTS `chat_message_x_timetable`");
                dbHandle.r("DROP TABLE IF EXISTS `chat_storage`");
                dbHandle.r("DROP TABLE IF EXISTS `event_type_translation`");
                dbHandle.r("DROP TABLE IF EXISTS `geofence_entity`");
                dbHandle.r("DROP TABLE IF EXISTS `image_meta`");
                dbHandle.r("DROP TABLE IF EXISTS `invitation`");
                dbHandle.r("DROP TABLE IF EXISTS `local_chat_state`");
                dbHandle.r("DROP TABLE IF EXISTS `photo_filter`");
                dbHandle.r("DROP TABLE IF EXISTS `preloaded_chat_message`");
                dbHandle.r("DROP TABLE IF EXISTS `public_image`");
                dbHandle.r("DROP TABLE IF EXISTS `publisher`");
                dbHandle.r("DROP TABLE IF EXISTS `purchased_item_collection`");
                dbHandle.r("DROP TABLE IF EXISTS `purchased_item`");
                dbHandle.r("DROP TABLE IF EXISTS `purchased_item_property`");
                dbHandle.r("DROP TABLE IF EXISTS `queue_item`");
                dbHandle.r("DROP TABLE IF EXISTS `shop_product`");
                dbHandle.r("DROP TABLE IF EXISTS `shop_product_property`");
                dbHandle.r("DROP TABLE IF EXISTS `show`");
                dbHandle.r("DROP TABLE IF EXISTS `survey`");
                dbHandle.r("DROP TABLE IF EXISTS `survey_answer`");
                dbHandle.r("DROP TABLE IF EXISTS `survey_question`");
                dbHandle.r("DROP TABLE IF EXISTS `survey_question_option`");
                dbHandle.r("DROP TABLE IF EXISTS `timetable`");
                dbHandle.r("DROP TABLE IF EXISTS `timetable_time_slot`");
                dbHandle.r("DROP TABLE IF EXISTS `user`");
                // The null check lets the drop run when field h was never set. An empty h simply
                // makes no calls.
                if (CloseDatabase_Impl.this.h != null) {
                    for (s_2.b_2 callback : CloseDatabase_Impl.this.h) {
                        callback.b(dbHandle);
                    }
                }
            }

            // Makes no schema changes. It forwards the handle to method a of every entry in field
            // h and skips the loop when h is null.
            @Override
            public final void c(g_2 dbHandle) {
                if (CloseDatabase_Impl.this.h != null) {
                    for (s_2.b_2 callback : CloseDatabase_Impl.this.h) {
                        callback.a(dbHandle);
                    }
                }
            }

            @Override
            public final void d(g_2 dbHandle) {
                // Stores the handle in the database's field a first, so it is already set by the
                // time y and the entries of h run.
                CloseDatabase_Impl.this.a = dbHandle;
                dbHandle.r("PRAGMA foreign_keys = ON");
                // Called only after the handle is stored and foreign keys are on.
                CloseDatabase_Impl.this.y(dbHandle);
                // Entries of h receive c only after y has returned, and a null h skips the loop.
                if (CloseDatabase_Impl.this.h != null) {
                    for (s_2.b_2 callback : CloseDatabase_Impl.this.h) {
                        callback.c(dbHandle);
                    }
                }
            }

            // Does nothing with the handle.
            @Override
            public final void e(g_2 dbHandle) {
            }

            // Passes the handle straight to f4.b_2.b and adds nothing else.
            @Override
            public final void f(g_2 dbHandle) {
                f4.b_2.b(dbHandle);
            }

            // Compares every table's expected schema with the one found in the database
            @Override
            public final v_2.c_2 g(g_2 dbHandle) {
                // Walks the 30 tables in CREATE order and returns at the first mismatch, so a
                // failure names only the first differing table. For each table it builds a column
                // map, a foreign-key set returned by SchemaUtil.addColumn and an index set. It
                // wraps these as the expected f4.f_2 and compares them with equals against what
                // f4.f_2.a returns for dbHandle. Each map's initial capacity is the table's column
                // count, 26 here.
                HashMap hashMap = new HashMap(26);
                // Each a_2 repeats one column of the CREATE statement: name, SQL type, true where
                // NOT NULL is declared, and the column's position in PRIMARY KEY, 0 outside it.
                // Here internalAppUserId is required and first in the key. userId on the next line
                // is nullable and not a key column.
                hashMap.put("internalAppUserId", new f4.f_2.a_2("internalAppUserId", "INTEGER", true, 1, null, 1));
                hashMap.put("userId", new f4.f_2.a_2("userId", "INTEGER", false, 0, null, 1));
                hashMap.put("nickname", new f4.f_2.a_2("nickname", "TEXT", false, 0, null, 1));
                hashMap.put("dateOfBirth", new f4.f_2.a_2("dateOfBirth", "INTEGER", false, 0, null, 1));
                hashMap.put("countryCode", new f4.f_2.a_2("countryCode", "TEXT", false, 0, null, 1));
                hashMap.put("phoneNumberCountryCode", new f4.f_2.a_2("phoneNumberCountryCode", "TEXT", false, 0, null, 1));
                hashMap.put("phoneNumber", new f4.f_2.a_2("phoneNumber", "TEXT", false, 0, null, 1));
                hashMap.put("preferredLanguages", new f4.f_2.a_2("preferredLanguages", "TEXT", false, 0, null, 1));
                hashMap.put("apiToken", new f4.f_2.a_2("apiToken", "TEXT", false, 0, null, 1));
                hashMap.put("publicId", new f4.f_2.a_2("publicId", "TEXT", false, 0, null, 1));
                hashMap.put("deviceDescription", new f4.f_2.a_2("deviceDescription", "TEXT", false, 0, null, 1));
                hashMap.put("firebaseToken", new f4.f_2.a_2("firebaseToken", "TEXT", false, 0, null, 1));
                hashMap.put("askedForCameraPermission", new f4.f_2.a_2("askedForCameraPermission", "INTEGER", false, 0, null, 1));
                hashMap.put("askedForContactPermission", new f4.f_2.a_2("askedForContactPermission", "INTEGER", false, 0, null, 1));
                hashMap.put("askedForLocationPermission", new f4.f_2.a_2("askedForLocationPermission", "INTEGER", false, 0, null, 1));
                hashMap.put("askedForReadExternalStoragePermission", new f4.f_2.a_2("askedForReadExternalStoragePermission", "INTEGER", false, 0, null, 1));
                hashMap.put("canReceivePushNotifications", new f4.f_2.a_2("canReceivePushNotifications", "TEXT", true, 0, null, 1));
                hashMap.put("canUseLocationServicesAlways", new f4.f_2.a_2("canUseLocationServicesAlways", "TEXT", true, 0, null, 1));
                hashMap.put("canUseLocationServicesWhenInUse", new f4.f_2.a_2("canUseLocationServicesWhenInUse", "TEXT", true, 0, null, 1));
                hashMap.put("canAccessContacts", new f4.f_2.a_2("canAccessContacts", "TEXT", true, 0, null, 1));
                hashMap.put("canAccessCamera", new f4.f_2.a_2("canAccessCamera", "TEXT", true, 0, null, 1));
                hashMap.put("canAccessMedia", new f4.f_2.a_2("canAccessMedia", "TEXT", true, 0, null, 1));
                hashMap.put("hasLocationServicesEnabled", new f4.f_2.a_2("hasLocationServicesEnabled", "TEXT", true, 0, null, 1));
                hashMap.put("appVersion", new f4.f_2.a_2("appVersion", "TEXT", false, 0, null, 1));
                hashMap.put("appUserDataChanged", new f4.f_2.a_2("appUserDataChanged", "INTEGER", true, 0, null, 1));
                // The last column, deviceParametersChanged, goes through SchemaUtil.addColumn with
                // the map instead of a direct put, and the set it returns becomes the foreign-key
                // set. Its final argument matches the number of foreign keys added afterwards: 0
                // here, 1 for local_chat_state, 2 for the message link tables.
                HashSet addColumn0 = SchemaUtil.addColumn(hashMap, "deviceParametersChanged", new f4.f_2.a_2("deviceParametersChanged", "INTEGER", true, 0, null, 1), 0);
                // app_user declares no indexes, so the expected index set is empty, with capacity
                // 0.
                HashSet hashSet2 = new HashSet(0);
                // Expected side for app_user, built from the table name, the column map, the
                // foreign-key set and the index set.
                f4.f_2 tableInfo = new f4.f_2("app_user", hashMap, addColumn0, hashSet2);
                // Counterpart obtained from f4.f_2.a with dbHandle and the same table name; the
                // failure text labels it Found.
                f4.f_2 tableInfo2 = f4.f_2.a(dbHandle, "app_user");
                // On inequality the method returns false right away with a text naming the table
                // and model label, followed by both descriptions. A mismatch here returns before
                // any of the other 29 tables is looked at.
                if (!tableInfo.equals(tableInfo2)) {
                    // The label is fixed text. Renaming the table or the model class elsewhere
                    // does not update it.
                    return new v_2.c_2(false, Messages.concat("app_user(com.garnoro.close.model.AppUser).\n Expected:\n", tableInfo, "\n Found:\n", tableInfo2));
                }
                // chat expects eight columns with id as the only key column, and no foreign keys
                // or indexes, matching its CREATE statement.
                HashMap hashMap2 = new HashMap(8);
                hashMap2.put("id", new f4.f_2.a_2("id", "INTEGER", true, 1, null, 1));
                hashMap2.put("showId", new f4.f_2.a_2("showId", "INTEGER", true, 0, null, 1));
                hashMap2.put("adminUserId", new f4.f_2.a_2("adminUserId", "INTEGER", true, 0, null, 1));
                hashMap2.put("unreadMessages", new f4.f_2.a_2("unreadMessages", "INTEGER", true, 0, null, 1));
                hashMap2.put("userIds", new f4.f_2.a_2("userIds", "TEXT", true, 0, null, 1));
                hashMap2.put("invitedUserIds", new f4.f_2.a_2("invitedUserIds", "TEXT", true, 0, null, 1));
                hashMap2.put("invitedPhoneNumbers", new f4.f_2.a_2("invitedPhoneNumbers", "TEXT", true, 0, null, 1));
                HashSet addColumn = SchemaUtil.addColumn(hashMap2, "publicId", new f4.f_2.a_2("publicId", "TEXT", true, 0, null, 1), 0);
                HashSet hashSet4 = new HashSet(0);
                f4.f_2 tableInfo3 = new f4.f_2("chat", hashMap2, addColumn, hashSet4);
                f4.f_2 tableInfo4 = f4.f_2.a(dbHandle, "chat");
                if (!tableInfo3.equals(tableInfo4)) {
                    return new v_2.c_2(false, Messages.concat("chat(com.garnoro.close.model.Chat).\n Expected:\n", tableInfo3, "\n Found:\n", tableInfo4));
                }
                // chat_message expects 23 columns with uuid at key position 1. localStateFlags is
                // the column routed through SchemaUtil.addColumn, with no foreign keys or indexes.
                HashMap hashMap3 = new HashMap(23);
                hashMap3.put("uuid", new f4.f_2.a_2("uuid", "TEXT", true, 1, null, 1));
                hashMap3.put("chatId", new f4.f_2.a_2("chatId", "INTEGER", true, 0, null, 1));
                hashMap3.put("sticky", new f4.f_2.a_2("sticky", "INTEGER", true, 0, null, 1));
                hashMap3.put("fromUserId", new f4.f_2.a_2("fromUserId", "INTEGER", true, 0, null, 1));
                hashMap3.put("toUserId", new f4.f_2.a_2("toUserId", "INTEGER", true, 0, null, 1));
                hashMap3.put("messageTime", new f4.f_2.a_2("messageTime", "INTEGER", true, 0, null, 1));
                hashMap3.put("type", new f4.f_2.a_2("type", "TEXT", true, 0, null, 1));
                hashMap3.put("body", new f4.f_2.a_2("body", "TEXT", false, 0, null, 1));
                hashMap3.put("buttonText", new f4.f_2.a_2("buttonText", "TEXT", false, 0, null, 1));
                hashMap3.put("url", new f4.f_2.a_2("url", "TEXT", false, 0, null, 1));
                hashMap3.put("openUrlInApp", new f4.f_2.a_2("openUrlInApp", "INTEGER", true, 0, null, 1));
                hashMap3.put("width", new f4.f_2.a_2("width", "INTEGER", true, 0, null, 1));
                hashMap3.put("height", new f4.f_2.a_2("height", "INTEGER", true, 0, null, 1));
                hashMap3.put("origin", new f4.f_2.a_2("origin", "TEXT", true, 0, null, 1));
                hashMap3.put("backgroundColor", new f4.f_2.a_2("backgroundColor", "TEXT", false, 0, null, 1));
                hashMap3.put("textColor", new f4.f_2.a_2("textColor", "TEXT", false, 0, null, 1));
                hashMap3.put("carousel", new f4.f_2.a_2("carousel", "TEXT", false, 0, null, 1));
                hashMap3.put("carouselSortOrder", new f4.f_2.a_2("carouselSortOrder", "INTEGER", false, 0, null, 1));
                hashMap3.put("title", new f4.f_2.a_2("title", "TEXT", false, 0, null, 1));
                hashMap3.put("description", new f4.f_2.a_2("description", "TEXT", false, 0, null, 1));
                hashMap3.put("sortOrder", new f4.f_2.a_2("sortOrder", "INTEGER", true, 0, null, 1));
                hashMap3.put("updatedAt", new f4.f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1));
                HashSet addColumn2 = SchemaUtil.addColumn(hashMap3, "localStateFlags", new f4.f_2.a_2("localStateFlags", "INTEGER", true, 0, null, 1), 0);
                HashSet hashSet6 = new HashSet(0);
                f4.f_2 tableInfo5 = new f4.f_2("chat_message", hashMap3, addColumn2, hashSet6);
                f4.f_2 tableInfo6 = f4.f_2.a(dbHandle, "chat_message");
                if (!tableInfo5.equals(tableInfo6)) {
                    return new v_2.c_2(false, Messages.concat("chat_message(com.garnoro.close.model.ChatMessage).\n Expected:\n", tableInfo5, "\n Found:\n", tableInfo6));
                }
                // For the composite key, chatMessageUuid carries key position 1 and
                // purchasedItemCollectionUuid position 2, matching PRIMARY KEY(chatMessageUuid,
                // purchasedItemCollectionUuid). Swapping the two positions would describe a
                // differently ordered key.
                HashMap hashMap4 = new HashMap(2);
                hashMap4.put("chatMessageUuid", new f4.f_2.a_2("chatMessageUuid", "TEXT", true, 1, null, 1));
                // The final argument 2 matches the two foreign-key entries added on the next
                // lines.
                HashSet addColumn3 = SchemaUtil.addColumn(hashMap4, "purchasedItemCollectionUuid", new f4.f_2.a_2("purchasedItemCollectionUuid", "TEXT", true, 2, null, 1), 2);
                // Each c_2 restates one FOREIGN KEY clause: referenced table, two action strings,
                // local column list and referenced column list. Here both actions are NO ACTION,
                // as in the CREATE.
                addColumn3.add(new f4.f_2.c_2("chat_message", "NO ACTION", "NO ACTION", Arrays.asList("chatMessageUuid"), Arrays.asList("uuid")));
                addColumn3.add(new f4.f_2.c_2("purchased_item_collection", "NO ACTION", "NO ACTION", Arrays.asList("purchasedItemCollectionUuid"), Arrays.asList("uuid")));
                HashSet hashSet8 = new HashSet(2);
                // The e_2 entries restate the two CREATE INDEX statements: name, false for a plain
                // non-UNIQUE index, the indexed column, and ASC order.
                hashSet8.add(new f4.f_2.e_2("chatMessagePurchasedItemCollectionChatMessageUuid", false, Arrays.asList("chatMessageUuid"), Arrays.asList("ASC")));
                hashSet8.add(new f4.f_2.e_2("chatMessagePurchasedItemCollectionUuid", false, Arrays.asList("purchasedItemCollectionUuid"), Arrays.asList("ASC")));
                f4.f_2 tableInfo7 = new f4.f_2("chat_message_x_purchased_item_collection", hashMap4, addColumn3, hashSet8);
                f4.f_2 tableInfo8 = f4.f_2.a(dbHandle, "chat_message_x_purchased_item_collection");
                if (!tableInfo7.equals(tableInfo8)) {
                    return new v_2.c_2(false, Messages.concat("chat_message_x_purchased_item_collection(com.garnoro.close.model.ChatMessagePurchasedItemCollection).\n Expected:\n", tableInfo7, "\n Found:\n", tableInfo8));
                }
                // Same layout for chat_message_x_shop_product: two key columns at positions 1 and
                // 2, two NO ACTION foreign keys and two indexes.
                HashMap hashMap5 = new HashMap(2);
                hashMap5.put("chatMessageUuid", new f4.f_2.a_2("chatMessageUuid", "TEXT", true, 1, null, 1));
                HashSet addColumn4 = SchemaUtil.addColumn(hashMap5, "shopProductUuid", new f4.f_2.a_2("shopProductUuid", "TEXT", true, 2, null, 1), 2);
                addColumn4.add(new f4.f_2.c_2("chat_message", "NO ACTION", "NO ACTION", Arrays.asList("chatMessageUuid"), Arrays.asList("uuid")));
                addColumn4.add(new f4.f_2.c_2("shop_product", "NO ACTION", "NO ACTION", Arrays.asList("shopProductUuid"), Arrays.asList("uuid")));
                HashSet hashSet10 = new HashSet(2);
                hashSet10.add(new f4.f_2.e_2("chatMessageShopProductChatMessageUuid", false, Arrays.asList("chatMessageUuid"), Arrays.asList("ASC")));
                hashSet10.add(new f4.f_2.e_2("chatMessageShopProductShopProductUuid", false, Arrays.asList("shopProductUuid"), Arrays.asList("ASC")));
                f4.f_2 tableInfo9 = new f4.f_2("chat_message_x_shop_product", hashMap5, addColumn4, hashSet10);
                f4.f_2 tableInfo10 = f4.f_2.a(dbHandle, "chat_message_x_shop_product");
                if (!tableInfo9.equals(tableInfo10)) {
                    return new v_2.c_2(false, Messages.concat("chat_message_x_shop_product(com.garnoro.close.model.ChatMessageShopProduct).\n Expected:\n", tableInfo9, "\n Found:\n", tableInfo10));
                }
                // Same layout for chat_message_x_timetable, pointing at chat_message(uuid) and
                // timetable(uuid).
                HashMap hashMap6 = new HashMap(2);
                hashMap6.put("chatMessageUuid", new f4.f_2.a_2("chatMessageUuid", "TEXT", true, 1, null, 1));
                HashSet addColumn5 = SchemaUtil.addColumn(hashMap6, "timetableUuid", new f4.f_2.a_2("timetableUuid", "TEXT", true, 2, null, 1), 2);
                addColumn5.add(new f4.f_2.c_2("chat_message", "NO ACTION", "NO ACTION", Arrays.asList("chatMessageUuid"), Arrays.asList("uuid")));
                addColumn5.add(new f4.f_2.c_2("timetable", "NO ACTION", "NO ACTION", Arrays.asList("timetableUuid"), Arrays.asList("uuid")));
                HashSet hashSet12 = new HashSet(2);
                hashSet12.add(new f4.f_2.e_2("chatMessageTimetableChatMessageUuid", false, Arrays.asList("chatMessageUuid"), Arrays.asList("ASC")));
                hashSet12.add(new f4.f_2.e_2("chatMessageTimetableTimetableUuid", false, Arrays.asList("timetableUuid"), Arrays.asList("ASC")));
                f4.f_2 tableInfo11 = new f4.f_2("chat_message_x_timetable", hashMap6, addColumn5, hashSet12);
                f4.f_2 tableInfo12 = f4.f_2.a(dbHandle, "chat_message_x_timetable");
                if (!tableInfo11.equals(tableInfo12)) {
                    return new v_2.c_2(false, Messages.concat("chat_message_x_timetable(com.garnoro.close.model.ChatMessageTimetable).\n Expected:\n", tableInfo11, "\n Found:\n", tableInfo12));
                }
                // For chat_storage, the AUTOINCREMENT id is described simply as an INTEGER column
                // at key position 1. These entries have no separate flag for AUTOINCREMENT.
                HashMap hashMap7 = new HashMap(6);
                hashMap7.put("id", new f4.f_2.a_2("id", "INTEGER", true, 1, null, 1));
                hashMap7.put("chatId", new f4.f_2.a_2("chatId", "INTEGER", true, 0, null, 1));
                hashMap7.put("showId", new f4.f_2.a_2("showId", "INTEGER", true, 0, null, 1));
                hashMap7.put("type", new f4.f_2.a_2("type", "TEXT", true, 0, null, 1));
                hashMap7.put("name", new f4.f_2.a_2("name", "TEXT", true, 0, null, 1));
                HashSet addColumn6 = SchemaUtil.addColumn(hashMap7, "value", new f4.f_2.a_2("value", "TEXT", true, 0, null, 1), 0);
                HashSet hashSet14 = new HashSet(0);
                f4.f_2 tableInfo13 = new f4.f_2("chat_storage", hashMap7, addColumn6, hashSet14);
                f4.f_2 tableInfo14 = f4.f_2.a(dbHandle, "chat_storage");
                if (!tableInfo13.equals(tableInfo14)) {
                    return new v_2.c_2(false, Messages.concat("chat_storage(com.garnoro.close.model.ChatStorage).\n Expected:\n", tableInfo13, "\n Found:\n", tableInfo14));
                }
                // event_type_translation passes its key column id through SchemaUtil.addColumn,
                // since id is the last column in its CREATE statement.
                HashMap hashMap8 = new HashMap(4);
                hashMap8.put("eventType", new f4.f_2.a_2("eventType", "TEXT", true, 0, null, 1));
                hashMap8.put("label", new f4.f_2.a_2("label", "TEXT", true, 0, null, 1));
                hashMap8.put("translation", new f4.f_2.a_2("translation", "TEXT", true, 0, null, 1));
                HashSet addColumn7 = SchemaUtil.addColumn(hashMap8, "id", new f4.f_2.a_2("id", "INTEGER", true, 1, null, 1), 0);
                HashSet hashSet16 = new HashSet(0);
                f4.f_2 tableInfo15 = new f4.f_2("event_type_translation", hashMap8, addColumn7, hashSet16);
                f4.f_2 tableInfo16 = f4.f_2.a(dbHandle, "event_type_translation");
                if (!tableInfo15.equals(tableInfo16)) {
                    return new v_2.c_2(false, Messages.concat("event_type_translation(com.garnoro.close.model.EventTypeTranslation).\n Expected:\n", tableInfo15, "\n Found:\n", tableInfo16));
                }
                // geofence_entity lists its three REAL columns with type REAL. The surrogate id is
                // again the column handed to SchemaUtil.addColumn.
                HashMap hashMap9 = new HashMap(14);
                hashMap9.put("geofenceId", new f4.f_2.a_2("geofenceId", "INTEGER", true, 0, null, 1));
                hashMap9.put("chatId", new f4.f_2.a_2("chatId", "INTEGER", true, 0, null, 1));
                hashMap9.put("name", new f4.f_2.a_2("name", "TEXT", true, 0, null, 1));
                hashMap9.put("city", new f4.f_2.a_2("city", "TEXT", true, 0, null, 1));
                hashMap9.put("country", new f4.f_2.a_2("country", "TEXT", true, 0, null, 1));
                hashMap9.put("latitude", new f4.f_2.a_2("latitude", "REAL", true, 0, null, 1));
                hashMap9.put("longitude", new f4.f_2.a_2("longitude", "REAL", true, 0, null, 1));
                hashMap9.put("radius", new f4.f_2.a_2("radius", "REAL", true, 0, null, 1));
                hashMap9.put("type", new f4.f_2.a_2("type", "TEXT", true, 0, null, 1));
                hashMap9.put("showPushNotification", new f4.f_2.a_2("showPushNotification", "INTEGER", true, 0, null, 1));
                hashMap9.put("message", new f4.f_2.a_2("message", "TEXT", false, 0, null, 1));
                hashMap9.put("startDateTime", new f4.f_2.a_2("startDateTime", "INTEGER", false, 0, null, 1));
                hashMap9.put("endDateTime", new f4.f_2.a_2("endDateTime", "INTEGER", false, 0, null, 1));
                HashSet addColumn8 = SchemaUtil.addColumn(hashMap9, "id", new f4.f_2.a_2("id", "INTEGER", true, 1, null, 1), 0);
                HashSet hashSet18 = new HashSet(0);
                f4.f_2 tableInfo17 = new f4.f_2("geofence_entity", hashMap9, addColumn8, hashSet18);
                f4.f_2 tableInfo18 = f4.f_2.a(dbHandle, "geofence_entity");
                if (!tableInfo17.equals(tableInfo18)) {
                    return new v_2.c_2(false, Messages.concat("geofence_entity(com.garnoro.close.model.GeofenceEntity).\n Expected:\n", tableInfo17, "\n Found:\n", tableInfo18));
                }
                // image_meta expects six columns keyed by imageKey, all required, with no foreign
                // keys or indexes.
                HashMap hashMap10 = new HashMap(6);
                hashMap10.put("imageKey", new f4.f_2.a_2("imageKey", "TEXT", true, 1, null, 1));
                hashMap10.put("width", new f4.f_2.a_2("width", "INTEGER", true, 0, null, 1));
                hashMap10.put("height", new f4.f_2.a_2("height", "INTEGER", true, 0, null, 1));
                hashMap10.put("format", new f4.f_2.a_2("format", "TEXT", true, 0, null, 1));
                hashMap10.put("imagePath", new f4.f_2.a_2("imagePath", "TEXT", true, 0, null, 1));
                HashSet addColumn9 = SchemaUtil.addColumn(hashMap10, "updatedAt", new f4.f_2.a_2("updatedAt", "INTEGER", true, 0, null, 1), 0);
                HashSet hashSet20 = new HashSet(0);
                f4.f_2 tableInfo19 = new f4.f_2("image_meta", hashMap10, addColumn9, hashSet20);
                f4.f_2 tableInfo20 = f4.f_2.a(dbHandle, "image_meta");
                if (!tableInfo19.equals(tableInfo20)) {
                    return new v_2.c_2(false, Messages.concat("image_meta(com.garnoro.close.model.ImageMeta).\n Expected:\n", tableInfo19, "\n Found:\n", tableInfo20));
                }
                // invitation is expected to have no foreign-key entry, matching the unchecked
                // purchasedItemCollectionUuid column in the CREATE.
                HashMap hashMap11 = new HashMap(5);
                hashMap11.put("id", new f4.f_2.a_2("id", "INTEGER", true, 1, null, 1));
                hashMap11.put("chatId", new f4.f_2.a_2("chatId", "INTEGER", true, 0, null, 1));
                hashMap11.put("showId", new f4.f_2.a_2("showId", "INTEGER", true, 0, null, 1));
                hashMap11.put("invitedByUserId", new f4.f_2.a_2("invitedByUserId", "INTEGER", true, 0, null, 1));
                HashSet addColumn10 = SchemaUtil.addColumn(hashMap11, "purchasedItemCollectionUuid", new f4.f_2.a_2("purchasedItemCollectionUuid", "TEXT", true, 0, null, 1), 0);
                HashSet hashSet22 = new HashSet(0);
                f4.f_2 tableInfo21 = new f4.f_2("invitation", hashMap11, addColumn10, hashSet22);
                f4.f_2 tableInfo22 = f4.f_2.a(dbHandle, "invitation");
                if (!tableInfo21.equals(tableInfo22)) {
                    return new v_2.c_2(false, Messages.concat("invitation(com.garnoro.close.model.Invitation).\n Expected:\n", tableInfo21, "\n Found:\n", tableInfo22));
                }
                // local_chat_state expects seven columns, with localChatStateId at key position 1
                // and lastOpenedTabIndex as the only optional column.
                HashMap hashMap12 = new HashMap(7);
                hashMap12.put("localChatStateId", new f4.f_2.a_2("localChatStateId", "INTEGER", true, 1, null, 1));
                hashMap12.put("chatId", new f4.f_2.a_2("chatId", "INTEGER", true, 0, null, 1));
                hashMap12.put("notDownloadedChatMessages", new f4.f_2.a_2("notDownloadedChatMessages", "INTEGER", true, 0, null, 1));
                hashMap12.put("unreadChatMessages", new f4.f_2.a_2("unreadChatMessages", "INTEGER", true, 0, null, 1));
                hashMap12.put("unreadInfoMessages", new f4.f_2.a_2("unreadInfoMessages", "INTEGER", true, 0, null, 1));
                hashMap12.put("lastOpenedTabIndex", new f4.f_2.a_2("lastOpenedTabIndex", "INTEGER", false, 0, null, 1));
                // The final argument is 1 because exactly one foreign key is added next.
                HashSet addColumn11 = SchemaUtil.addColumn(hashMap12, "chatPresenceState", new f4.f_2.a_2("chatPresenceState", "TEXT", true, 0, null, 1), 1);
                // CASCADE sits in the second argument, while the CREATE reads ON UPDATE NO ACTION
                // ON DELETE CASCADE. So the second string lines up with the delete action and the
                // third with the update action, and every later CASCADE entry follows the same
                // order.
                addColumn11.add(new f4.f_2.c_2("chat", "CASCADE", "NO ACTION", Arrays.asList("chatId"), Arrays.asList("id")));
                HashSet hashSet24 = new HashSet(1);
                // Expected index index_local_chat_state_chatId on chatId, matching the CREATE
                // INDEX in a.
                hashSet24.add(new f4.f_2.e_2("index_local_chat_state_chatId", false, Arrays.asList("chatId"), Arrays.asList("ASC")));
                f4.f_2 tableInfo23 = new f4.f_2("local_chat_state", hashMap12, addColumn11, hashSet24);
                f4.f_2 tableInfo24 = f4.f_2.a(dbHandle, "local_chat_state");
                if (!tableInfo23.equals(tableInfo24)) {
                    return new v_2.c_2(false, Messages.concat("local_chat_state(com.garnoro.close.model.LocalChatState).\n Expected:\n", tableInfo23, "\n Found:\n", tableInfo24));
                }
                // photo_filter expects eight columns. Its photoFilterId is a key position 0 column
                // and id is the key at position 1.
                HashMap hashMap13 = new HashMap(8);
                hashMap13.put("photoFilterId", new f4.f_2.a_2("photoFilterId", "INTEGER", true, 0, null, 1));
                hashMap13.put("showId", new f4.f_2.a_2("showId", "INTEGER", true, 0, null, 1));
                hashMap13.put("name", new f4.f_2.a_2("name", "TEXT", true, 0, null, 1));
                hashMap13.put("chatId", new f4.f_2.a_2("chatId", "INTEGER", true, 0, null, 1));
                hashMap13.put("active", new f4.f_2.a_2("active", "INTEGER", true, 0, null, 1));
                hashMap13.put("startDateTime", new f4.f_2.a_2("startDateTime", "INTEGER", false, 0, null, 1));
                hashMap13.put("endDateTime", new f4.f_2.a_2("endDateTime", "INTEGER", false, 0, null, 1));
                HashSet addColumn12 = SchemaUtil.addColumn(hashMap13, "id", new f4.f_2.a_2("id", "INTEGER", true, 1, null, 1), 0);
                HashSet hashSet26 = new HashSet(0);
                f4.f_2 tableInfo25 = new f4.f_2("photo_filter", hashMap13, addColumn12, hashSet26);
                f4.f_2 tableInfo26 = f4.f_2.a(dbHandle, "photo_filter");
                if (!tableInfo25.equals(tableInfo26)) {
                    return new v_2.c_2(false, Messages.concat("photo_filter(com.garnoro.close.model.PhotoFilter).\n Expected:\n", tableInfo25, "\n Found:\n", tableInfo26));
                }
                // preloaded_chat_message expects 27 columns with uuid as key. hitDateTime is the
                // one handed to SchemaUtil.addColumn.
                HashMap hashMap14 = new HashMap(27);
                hashMap14.put("uuid", new f4.f_2.a_2("uuid", "TEXT", true, 1, null, 1));
                hashMap14.put("chatId", new f4.f_2.a_2("chatId", "INTEGER", true, 0, null, 1));
                hashMap14.put("sticky", new f4.f_2.a_2("sticky", "INTEGER", true, 0, null, 1));
                hashMap14.put("fromUserId", new f4.f_2.a_2("fromUserId", "INTEGER", true, 0, null, 1));
                hashMap14.put("toUserId", new f4.f_2.a_2("toUserId", "INTEGER", true, 0, null, 1));
                hashMap14.put("messageTime", new f4.f_2.a_2("messageTime", "INTEGER", true, 0, null, 1));
                hashMap14.put("type", new f4.f_2.a_2("type", "TEXT", true, 0, null, 1));
                hashMap14.put("body", new f4.f_2.a_2("body", "TEXT", false, 0, null, 1));
                hashMap14.put("buttonText", new f4.f_2.a_2("buttonText", "TEXT", false, 0, null, 1));
                hashMap14.put("url", new f4.f_2.a_2("url", "TEXT", false, 0, null, 1));
                hashMap14.put("openUrlInApp", new f4.f_2.a_2("openUrlInApp", "INTEGER", true, 0, null, 1));
                hashMap14.put("width", new f4.f_2.a_2("width", "INTEGER", true, 0, null, 1));
                hashMap14.put("height", new f4.f_2.a_2("height", "INTEGER", true, 0, null, 1));
                hashMap14.put("origin", new f4.f_2.a_2("origin", "TEXT", true, 0, null, 1));
                hashMap14.put("backgroundColor", new f4.f_2.a_2("backgroundColor", "TEXT", false, 0, null, 1));
                hashMap14.put("textColor", new f4.f_2.a_2("textColor", "TEXT", false, 0, null, 1));
                hashMap14.put("infoSpaceSortOrder", new f4.f_2.a_2("infoSpaceSortOrder", "INTEGER", false, 0, null, 1));
                hashMap14.put("showPushNotification", new f4.f_2.a_2("showPushNotification", "INTEGER", true, 0, null, 1));
                hashMap14.put("triggerType", new f4.f_2.a_2("triggerType", "TEXT", true, 0, null, 1));
                hashMap14.put("triggerStartDateTime", new f4.f_2.a_2("triggerStartDateTime", "INTEGER", false, 0, null, 1));
                hashMap14.put("triggerEndDateTime", new f4.f_2.a_2("triggerEndDateTime", "INTEGER", false, 0, null, 1));
                hashMap14.put("triggerGeofenceId", new f4.f_2.a_2("triggerGeofenceId", "INTEGER", false, 0, null, 1));
                hashMap14.put("carousel", new f4.f_2.a_2("carousel", "TEXT", false, 0, null, 1));
                hashMap14.put("carouselSortOrder", new f4.f_2.a_2("carouselSortOrder", "INTEGER", false, 0, null, 1));
                hashMap14.put("title", new f4.f_2.a_2("title", "TEXT", false, 0, null, 1));
                hashMap14.put("description", new f4.f_2.a_2("description", "TEXT", false, 0, null, 1));
                HashSet addColumn13 = SchemaUtil.addColumn(hashMap14, "hitDateTime", new f4.f_2.a_2("hitDateTime", "INTEGER", false, 0, null, 1), 0);
                HashSet hashSet28 = new HashSet(0);
                f4.f_2 tableInfo27 = new f4.f_2("preloaded_chat_message", hashMap14, addColumn13, hashSet28);
                f4.f_2 tableInfo28 = f4.f_2.a(dbHandle, "preloaded_chat_message");
                if (!tableInfo27.equals(tableInfo28)) {
                    return new v_2.c_2(false, Messages.concat("preloaded_chat_message(com.garnoro.close.model.PreloadedChatMessage).\n Expected:\n", tableInfo27, "\n Found:\n", tableInfo28));
                }
                // public_image expects five required columns keyed by imageKey.
                HashMap hashMap15 = new HashMap(5);
                hashMap15.put("imageKey", new f4.f_2.a_2("imageKey", "TEXT", true, 1, null, 1));
                hashMap15.put("url", new f4.f_2.a_2("url", "TEXT", true, 0, null, 1));
                hashMap15.put("width", new f4.f_2.a_2("width", "INTEGER", true, 0, null, 1));
                hashMap15.put("height", new f4.f_2.a_2("height", "INTEGER", true, 0, null, 1));
                HashSet addColumn14 = SchemaUtil.addColumn(hashMap15, "format", new f4.f_2.a_2("format", "TEXT", true, 0, null, 1), 0);
                HashSet hashSet30 = new HashSet(0);
                f4.f_2 tableInfo29 = new f4.f_2("public_image", hashMap15, addColumn14, hashSet30);
                f4.f_2 tableInfo30 = f4.f_2.a(dbHandle, "public_image");
                if (!tableInfo29.equals(tableInfo30)) {
                    return new v_2.c_2(false, Messages.concat("public_image(com.garnoro.close.model.PublicImage).\n Expected:\n", tableInfo29, "\n Found:\n", tableInfo30));
                }
                // publisher expects four columns, and privacyUrl is the only nullable one.
                HashMap hashMap16 = new HashMap(4);
                hashMap16.put("id", new f4.f_2.a_2("id", "INTEGER", true, 1, null, 1));
                hashMap16.put("uuid", new f4.f_2.a_2("uuid", "TEXT", true, 0, null, 1));
                hashMap16.put("name", new f4.f_2.a_2("name", "TEXT", true, 0, null, 1));
                HashSet addColumn15 = SchemaUtil.addColumn(hashMap16, "privacyUrl", new f4.f_2.a_2("privacyUrl", "TEXT", false, 0, null, 1), 0);
                HashSet hashSet32 = new HashSet(0);
                f4.f_2 tableInfo31 = new f4.f_2("publisher", hashMap16, addColumn15, hashSet32);
                f4.f_2 tableInfo32 = f4.f_2.a(dbHandle, "publisher");
                if (!tableInfo31.equals(tableInfo32)) {
                    return new v_2.c_2(false, Messages.concat("publisher(com.garnoro.close.model.Publisher).\n Expected:\n", tableInfo31, "\n Found:\n", tableInfo32));
                }
                // purchased_item_collection has a single column, so the map starts empty and its
                // only entry, uuid, comes through SchemaUtil.addColumn.
                HashMap collectionMap = new HashMap(1);
                HashSet addColumn16 = SchemaUtil.addColumn(collectionMap, "uuid", new f4.f_2.a_2("uuid", "TEXT", true, 1, null, 1), 0);
                HashSet hashSet34 = new HashSet(0);
                f4.f_2 tableInfo33 = new f4.f_2("purchased_item_collection", collectionMap, addColumn16, hashSet34);
                f4.f_2 tableInfo34 = f4.f_2.a(dbHandle, "purchased_item_collection");
                if (!tableInfo33.equals(tableInfo34)) {
                    return new v_2.c_2(false, Messages.concat("purchased_item_collection(com.garnoro.close.model.PurchasedItemCollection).\n Expected:\n", tableInfo33, "\n Found:\n", tableInfo34));
                }
                // purchased_item expects 21 columns keyed by uuid; receiverState is the last of
                // them and is required.
                HashMap hashMap17 = new HashMap(21);
                hashMap17.put("uuid", new f4.f_2.a_2("uuid", "TEXT", true, 1, null, 1));
                hashMap17.put("purchasedItemCollectionUuid", new f4.f_2.a_2("purchasedItemCollectionUuid", "TEXT", true, 0, null, 1));
                hashMap17.put("typeCode", new f4.f_2.a_2("typeCode", "INTEGER", true, 0, null, 1));
                hashMap17.put("templateCode", new f4.f_2.a_2("templateCode", "INTEGER", true, 0, null, 1));
                hashMap17.put("sortOrder", new f4.f_2.a_2("sortOrder", "INTEGER", true, 0, null, 1));
                hashMap17.put("scanCode", new f4.f_2.a_2("scanCode", "TEXT", false, 0, null, 1));
                hashMap17.put("humanReadableCode", new f4.f_2.a_2("humanReadableCode", "TEXT", false, 0, null, 1));
                hashMap17.put("numberOfImages", new f4.f_2.a_2("numberOfImages", "INTEGER", true, 0, null, 1));
                hashMap17.put("numberOfTicketImages", new f4.f_2.a_2("numberOfTicketImages", "INTEGER", true, 0, null, 1));
                hashMap17.put("name", new f4.f_2.a_2("name", "TEXT", false, 0, null, 1));
                hashMap17.put("description", new f4.f_2.a_2("description", "TEXT", false, 0, null, 1));
                hashMap17.put("currency", new f4.f_2.a_2("currency", "TEXT", false, 0, null, 1));
                hashMap17.put("price", new f4.f_2.a_2("price", "INTEGER", false, 0, null, 1));
                hashMap17.put("tax", new f4.f_2.a_2("tax", "INTEGER", false, 0, null, 1));
                hashMap17.put("priceInclTax", new f4.f_2.a_2("priceInclTax", "INTEGER", false, 0, null, 1));
                hashMap17.put("infoUrl", new f4.f_2.a_2("infoUrl", "TEXT", false, 0, null, 1));
                hashMap17.put("infoButtonText", new f4.f_2.a_2("infoButtonText", "TEXT", false, 0, null, 1));
                hashMap17.put("buyMoreUrl", new f4.f_2.a_2("buyMoreUrl", "TEXT", false, 0, null, 1));
                hashMap17.put("buyMoreButtonText", new f4.f_2.a_2("buyMoreButtonText", "TEXT", false, 0, null, 1));
                hashMap17.put("receiver", new f4.f_2.a_2("receiver", "TEXT", false, 0, null, 1));
                // The final argument is 1 for the single foreign key to purchased_item_collection.
                HashSet addColumn17 = SchemaUtil.addColumn(hashMap17, "receiverState", new f4.f_2.a_2("receiverState", "TEXT", true, 0, null, 1), 1);
                // Cascading key from purchasedItemCollectionUuid to
                // purchased_item_collection(uuid): delete action CASCADE, update action NO ACTION.
                addColumn17.add(new f4.f_2.c_2("purchased_item_collection", "CASCADE", "NO ACTION", Arrays.asList("purchasedItemCollectionUuid"), Arrays.asList("uuid")));
                HashSet hashSet36 = new HashSet(1);
                hashSet36.add(new f4.f_2.e_2("purchasedItemCollectionUuid", false, Arrays.asList("purchasedItemCollectionUuid"), Arrays.asList("ASC")));
                f4.f_2 tableInfo35 = new f4.f_2("purchased_item", hashMap17, addColumn17, hashSet36);
                f4.f_2 tableInfo36 = f4.f_2.a(dbHandle, "purchased_item");
                if (!tableInfo35.equals(tableInfo36)) {
                    return new v_2.c_2(false, Messages.concat("purchased_item(com.garnoro.close.model.PurchasedItem).\n Expected:\n", tableInfo35, "\n Found:\n", tableInfo36));
                }
                // purchased_item_property expects nine required columns, one cascading foreign key
                // and the purchasedItemUuid index.
                HashMap hashMap18 = new HashMap(9);
                hashMap18.put("uuid", new f4.f_2.a_2("uuid", "TEXT", true, 1, null, 1));
                hashMap18.put("purchasedItemUuid", new f4.f_2.a_2("purchasedItemUuid", "TEXT", true, 0, null, 1));
                hashMap18.put("groupCode", new f4.f_2.a_2("groupCode", "INTEGER", true, 0, null, 1));
                hashMap18.put("groupSortOrder", new f4.f_2.a_2("groupSortOrder", "INTEGER", true, 0, null, 1));
                hashMap18.put("groupName", new f4.f_2.a_2("groupName", "TEXT", true, 0, null, 1));
                hashMap18.put("keyCode", new f4.f_2.a_2("keyCode", "INTEGER", true, 0, null, 1));
                hashMap18.put("keySortOrder", new f4.f_2.a_2("keySortOrder", "INTEGER", true, 0, null, 1));
                hashMap18.put("keyName", new f4.f_2.a_2("keyName", "TEXT", true, 0, null, 1));
                HashSet addColumn18 = SchemaUtil.addColumn(hashMap18, "value", new f4.f_2.a_2("value", "TEXT", true, 0, null, 1), 1);
                addColumn18.add(new f4.f_2.c_2("purchased_item", "CASCADE", "NO ACTION", Arrays.asList("purchasedItemUuid"), Arrays.asList("uuid")));
                HashSet hashSet38 = new HashSet(1);
                hashSet38.add(new f4.f_2.e_2("purchasedItemUuid", false, Arrays.asList("purchasedItemUuid"), Arrays.asList("ASC")));
                f4.f_2 tableInfo37 = new f4.f_2("purchased_item_property", hashMap18, addColumn18, hashSet38);
                f4.f_2 tableInfo38 = f4.f_2.a(dbHandle, "purchased_item_property");
                if (!tableInfo37.equals(tableInfo38)) {
                    return new v_2.c_2(false, Messages.concat("purchased_item_property(com.garnoro.close.model.PurchasedItemProperty).\n Expected:\n", tableInfo37, "\n Found:\n", tableInfo38));
                }
                // queue_item lists uuid first with key position 0 and id third with position 1,
                // following the CREATE order. HashMap keeps no insertion order, so only the
                // positions mark id as the key.
                HashMap hashMap19 = new HashMap(12);
                hashMap19.put("uuid", new f4.f_2.a_2("uuid", "TEXT", true, 0, null, 1));
                hashMap19.put("type", new f4.f_2.a_2("type", "TEXT", true, 0, null, 1));
                hashMap19.put("id", new f4.f_2.a_2("id", "INTEGER", true, 1, null, 1));
                hashMap19.put("executeAt", new f4.f_2.a_2("executeAt", "INTEGER", true, 0, null, 1));
                hashMap19.put("createdAt", new f4.f_2.a_2("createdAt", "INTEGER", true, 0, null, 1));
                hashMap19.put("pickUpToken", new f4.f_2.a_2("pickUpToken", "TEXT", false, 0, null, 1));
                hashMap19.put("status", new f4.f_2.a_2("status", "TEXT", true, 0, null, 1));
                hashMap19.put("chatId", new f4.f_2.a_2("chatId", "INTEGER", false, 0, null, 1));
                hashMap19.put("message", new f4.f_2.a_2("message", "TEXT", false, 0, null, 1));
                hashMap19.put("userId", new f4.f_2.a_2("userId", "INTEGER", false, 0, null, 1));
                hashMap19.put("geofenceId", new f4.f_2.a_2("geofenceId", "INTEGER", false, 0, null, 1));
                HashSet addColumn19 = SchemaUtil.addColumn(hashMap19, "chatMessageUuid", new f4.f_2.a_2("chatMessageUuid", "TEXT", false, 0, null, 1), 0);
                HashSet hashSet40 = new HashSet(0);
                f4.f_2 tableInfo39 = new f4.f_2("queue_item", hashMap19, addColumn19, hashSet40);
                f4.f_2 tableInfo40 = f4.f_2.a(dbHandle, "queue_item");
                if (!tableInfo39.equals(tableInfo40)) {
                    return new v_2.c_2(false, Messages.concat("queue_item(com.garnoro.close.model.QueueItem).\n Expected:\n", tableInfo39, "\n Found:\n", tableInfo40));
                }
                // shop_product expects 15 columns keyed by uuid, with paymentOptions as the
                // required last column.
                HashMap hashMap20 = new HashMap(15);
                hashMap20.put("uuid", new f4.f_2.a_2("uuid", "TEXT", true, 1, null, 1));
                hashMap20.put("typeCode", new f4.f_2.a_2("typeCode", "INTEGER", true, 0, null, 1));
                hashMap20.put("templateCode", new f4.f_2.a_2("templateCode", "INTEGER", true, 0, null, 1));
                hashMap20.put("numberOfImages", new f4.f_2.a_2("numberOfImages", "INTEGER", true, 0, null, 1));
                hashMap20.put("name", new f4.f_2.a_2("name", "TEXT", false, 0, null, 1));
                hashMap20.put("description", new f4.f_2.a_2("description", "TEXT", false, 0, null, 1));
                hashMap20.put("minimumQuantity", new f4.f_2.a_2("minimumQuantity", "INTEGER", true, 0, null, 1));
                hashMap20.put("maximumQuantity", new f4.f_2.a_2("maximumQuantity", "INTEGER", true, 0, null, 1));
                hashMap20.put("startQuantity", new f4.f_2.a_2("startQuantity", "INTEGER", true, 0, null, 1));
                hashMap20.put("buyButtonText", new f4.f_2.a_2("buyButtonText", "TEXT", false, 0, null, 1));
                hashMap20.put("currency", new f4.f_2.a_2("currency", "TEXT", false, 0, null, 1));
                hashMap20.put("price", new f4.f_2.a_2("price", "INTEGER", false, 0, null, 1));
                hashMap20.put("tax", new f4.f_2.a_2("tax", "INTEGER", false, 0, null, 1));
                hashMap20.put("priceInclTax", new f4.f_2.a_2("priceInclTax", "INTEGER", false, 0, null, 1));
                HashSet addColumn20 = SchemaUtil.addColumn(hashMap20, "paymentOptions", new f4.f_2.a_2("paymentOptions", "TEXT", true, 0, null, 1), 0);
                HashSet hashSet42 = new HashSet(0);
                f4.f_2 tableInfo41 = new f4.f_2("shop_product", hashMap20, addColumn20, hashSet42);
                f4.f_2 tableInfo42 = f4.f_2.a(dbHandle, "shop_product");
                if (!tableInfo41.equals(tableInfo42)) {
                    return new v_2.c_2(false, Messages.concat("shop_product(com.garnoro.close.model.ShopProduct).\n Expected:\n", tableInfo41, "\n Found:\n", tableInfo42));
                }
                // shop_product_property mirrors purchased_item_property, with a cascading key to
                // shop_product and the shopProductUuid index.
                HashMap hashMap21 = new HashMap(9);
                hashMap21.put("uuid", new f4.f_2.a_2("uuid", "TEXT", true, 1, null, 1));
                hashMap21.put("shopProductUuid", new f4.f_2.a_2("shopProductUuid", "TEXT", true, 0, null, 1));
                hashMap21.put("groupCode", new f4.f_2.a_2("groupCode", "INTEGER", true, 0, null, 1));
                hashMap21.put("groupSortOrder", new f4.f_2.a_2("groupSortOrder", "INTEGER", true, 0, null, 1));
                hashMap21.put("groupName", new f4.f_2.a_2("groupName", "TEXT", true, 0, null, 1));
                hashMap21.put("keyCode", new f4.f_2.a_2("keyCode", "INTEGER", true, 0, null, 1));
                hashMap21.put("keySortOrder", new f4.f_2.a_2("keySortOrder", "INTEGER", true, 0, null, 1));
                hashMap21.put("keyName", new f4.f_2.a_2("keyName", "TEXT", true, 0, null, 1));
                HashSet addColumn21 = SchemaUtil.addColumn(hashMap21, "value", new f4.f_2.a_2("value", "TEXT", true, 0, null, 1), 1);
                addColumn21.add(new f4.f_2.c_2("shop_product", "CASCADE", "NO ACTION", Arrays.asList("shopProductUuid"), Arrays.asList("uuid")));
                HashSet hashSet44 = new HashSet(1);
                hashSet44.add(new f4.f_2.e_2("shopProductUuid", false, Arrays.asList("shopProductUuid"), Arrays.asList("ASC")));
                f4.f_2 tableInfo43 = new f4.f_2("shop_product_property", hashMap21, addColumn21, hashSet44);
                f4.f_2 tableInfo44 = f4.f_2.a(dbHandle, "shop_product_property");
                if (!tableInfo43.equals(tableInfo44)) {
                    return new v_2.c_2(false, Messages.concat("shop_product_property(com.garnoro.close.model.ShopProductProperty).\n Expected:\n", tableInfo43, "\n Found:\n", tableInfo44));
                }
                // show expects 17 columns, every one with the NOT NULL flag true, matching the
                // CREATE.
                HashMap hashMap22 = new HashMap(17);
                hashMap22.put("id", new f4.f_2.a_2("id", "INTEGER", true, 1, null, 1));
                hashMap22.put("publisherId", new f4.f_2.a_2("publisherId", "INTEGER", true, 0, null, 1));
                hashMap22.put("name", new f4.f_2.a_2("name", "TEXT", true, 0, null, 1));
                hashMap22.put("eventType", new f4.f_2.a_2("eventType", "TEXT", true, 0, null, 1));
                hashMap22.put("chatNickname", new f4.f_2.a_2("chatNickname", "TEXT", true, 0, null, 1));
                hashMap22.put("startDateTime", new f4.f_2.a_2("startDateTime", "INTEGER", true, 0, null, 1));
                hashMap22.put("endDateTime", new f4.f_2.a_2("endDateTime", "INTEGER", true, 0, null, 1));
                hashMap22.put("displayStartDateTime", new f4.f_2.a_2("displayStartDateTime", "INTEGER", true, 0, null, 1));
                hashMap22.put("venue", new f4.f_2.a_2("venue", "TEXT", true, 0, null, 1));
                hashMap22.put("optInText", new f4.f_2.a_2("optInText", "TEXT", true, 0, null, 1));
                hashMap22.put("optOutText", new f4.f_2.a_2("optOutText", "TEXT", true, 0, null, 1));
                hashMap22.put("useServerSms", new f4.f_2.a_2("useServerSms", "INTEGER", true, 0, null, 1));
                hashMap22.put("smsInvitationMessage", new f4.f_2.a_2("smsInvitationMessage", "TEXT", true, 0, null, 1));
                hashMap22.put("chatMessageBackgroundColor", new f4.f_2.a_2("chatMessageBackgroundColor", "TEXT", true, 0, null, 1));
                hashMap22.put("chatMessageTextColor", new f4.f_2.a_2("chatMessageTextColor", "TEXT", true, 0, null, 1));
                hashMap22.put("inviteFriendsEnabled", new f4.f_2.a_2("inviteFriendsEnabled", "INTEGER", true, 0, null, 1));
                HashSet addColumn22 = SchemaUtil.addColumn(hashMap22, "publicId", new f4.f_2.a_2("publicId", "TEXT", true, 0, null, 1), 0);
                HashSet hashSet46 = new HashSet(0);
                f4.f_2 tableInfo45 = new f4.f_2("show", hashMap22, addColumn22, hashSet46);
                f4.f_2 tableInfo46 = f4.f_2.a(dbHandle, "show");
                if (!tableInfo45.equals(tableInfo46)) {
                    return new v_2.c_2(false, Messages.concat("show(com.garnoro.close.model.Show).\n Expected:\n", tableInfo45, "\n Found:\n", tableInfo46));
                }
                // survey puts chatMessageUuid at key position 1, while its id column sits at 0 as
                // an ordinary required integer.
                HashMap hashMap23 = new HashMap(16);
                hashMap23.put("chatMessageUuid", new f4.f_2.a_2("chatMessageUuid", "TEXT", true, 1, null, 1));
                hashMap23.put("id", new f4.f_2.a_2("id", "INTEGER", true, 0, null, 1));
                hashMap23.put("showId", new f4.f_2.a_2("showId", "INTEGER", true, 0, null, 1));
                hashMap23.put("hasHeaderImage", new f4.f_2.a_2("hasHeaderImage", "INTEGER", true, 0, null, 1));
                hashMap23.put("name", new f4.f_2.a_2("name", "TEXT", true, 0, null, 1));
                hashMap23.put("body", new f4.f_2.a_2("body", "TEXT", true, 0, null, 1));
                hashMap23.put("sendButtonText", new f4.f_2.a_2("sendButtonText", "TEXT", true, 0, null, 1));
                hashMap23.put("cancelButtonText", new f4.f_2.a_2("cancelButtonText", "TEXT", true, 0, null, 1));
                hashMap23.put("editButtonText", new f4.f_2.a_2("editButtonText", "TEXT", true, 0, null, 1));
                hashMap23.put("recoverButtonText", new f4.f_2.a_2("recoverButtonText", "TEXT", true, 0, null, 1));
                hashMap23.put("thankYouMessage", new f4.f_2.a_2("thankYouMessage", "TEXT", true, 0, null, 1));
                hashMap23.put("showSubmitButton", new f4.f_2.a_2("showSubmitButton", "INTEGER", true, 0, null, 1));
                hashMap23.put("canEdit", new f4.f_2.a_2("canEdit", "INTEGER", true, 0, null, 1));
                hashMap23.put("status", new f4.f_2.a_2("status", "TEXT", true, 0, null, 1));
                hashMap23.put("saveDate", new f4.f_2.a_2("saveDate", "INTEGER", false, 0, null, 1));
                HashSet addColumn23 = SchemaUtil.addColumn(hashMap23, "sendDate", new f4.f_2.a_2("sendDate", "INTEGER", false, 0, null, 1), 0);
                HashSet hashSet48 = new HashSet(0);
                f4.f_2 tableInfo47 = new f4.f_2("survey", hashMap23, addColumn23, hashSet48);
                f4.f_2 tableInfo48 = f4.f_2.a(dbHandle, "survey");
                if (!tableInfo47.equals(tableInfo48)) {
                    return new v_2.c_2(false, Messages.concat("survey(com.garnoro.close.model.Survey).\n Expected:\n", tableInfo47, "\n Found:\n", tableInfo48));
                }
                // survey_answer expects five columns and no foreign keys, matching its unchecked
                // references.
                HashMap hashMap24 = new HashMap(5);
                hashMap24.put("id", new f4.f_2.a_2("id", "INTEGER", true, 1, null, 1));
                hashMap24.put("surveyQuestionId", new f4.f_2.a_2("surveyQuestionId", "INTEGER", true, 0, null, 1));
                hashMap24.put("chatId", new f4.f_2.a_2("chatId", "INTEGER", true, 0, null, 1));
                hashMap24.put("valueInt", new f4.f_2.a_2("valueInt", "INTEGER", false, 0, null, 1));
                HashSet addColumn24 = SchemaUtil.addColumn(hashMap24, "valueString", new f4.f_2.a_2("valueString", "TEXT", false, 0, null, 1), 0);
                HashSet hashSet50 = new HashSet(0);
                f4.f_2 tableInfo49 = new f4.f_2("survey_answer", hashMap24, addColumn24, hashSet50);
                f4.f_2 tableInfo50 = f4.f_2.a(dbHandle, "survey_answer");
                if (!tableInfo49.equals(tableInfo50)) {
                    return new v_2.c_2(false, Messages.concat("survey_answer(com.garnoro.close.model.SurveyAnswer).\n Expected:\n", tableInfo49, "\n Found:\n", tableInfo50));
                }
                // survey_question expects ten columns keyed by id, with the two value columns
                // optional.
                HashMap hashMap25 = new HashMap(10);
                hashMap25.put("id", new f4.f_2.a_2("id", "INTEGER", true, 1, null, 1));
                hashMap25.put("surveyId", new f4.f_2.a_2("surveyId", "INTEGER", true, 0, null, 1));
                hashMap25.put("name", new f4.f_2.a_2("name", "TEXT", true, 0, null, 1));
                hashMap25.put("description", new f4.f_2.a_2("description", "TEXT", true, 0, null, 1));
                hashMap25.put("questionType", new f4.f_2.a_2("questionType", "TEXT", true, 0, null, 1));
                hashMap25.put("minimumValue", new f4.f_2.a_2("minimumValue", "INTEGER", true, 0, null, 1));
                hashMap25.put("maximumValue", new f4.f_2.a_2("maximumValue", "INTEGER", true, 0, null, 1));
                hashMap25.put("maximumLength", new f4.f_2.a_2("maximumLength", "INTEGER", true, 0, null, 1));
                hashMap25.put("valueInt", new f4.f_2.a_2("valueInt", "INTEGER", false, 0, null, 1));
                HashSet addColumn25 = SchemaUtil.addColumn(hashMap25, "valueString", new f4.f_2.a_2("valueString", "TEXT", false, 0, null, 1), 0);
                HashSet hashSet52 = new HashSet(0);
                f4.f_2 tableInfo51 = new f4.f_2("survey_question", hashMap25, addColumn25, hashSet52);
                f4.f_2 tableInfo52 = f4.f_2.a(dbHandle, "survey_question");
                if (!tableInfo51.equals(tableInfo52)) {
                    return new v_2.c_2(false, Messages.concat("survey_question(com.garnoro.close.model.SurveyQuestion).\n Expected:\n", tableInfo51, "\n Found:\n", tableInfo52));
                }
                // survey_question_option expects five columns, one cascading key to
                // survey_question(id) and its index.
                HashMap hashMap26 = new HashMap(5);
                hashMap26.put("uuid", new f4.f_2.a_2("uuid", "TEXT", true, 1, null, 1));
                hashMap26.put("surveyQuestionId", new f4.f_2.a_2("surveyQuestionId", "INTEGER", true, 0, null, 1));
                hashMap26.put("value", new f4.f_2.a_2("value", "TEXT", true, 0, null, 1));
                hashMap26.put("name", new f4.f_2.a_2("name", "TEXT", true, 0, null, 1));
                HashSet addColumn26 = SchemaUtil.addColumn(hashMap26, "sortOrder", new f4.f_2.a_2("sortOrder", "INTEGER", true, 0, null, 1), 1);
                addColumn26.add(new f4.f_2.c_2("survey_question", "CASCADE", "NO ACTION", Arrays.asList("surveyQuestionId"), Arrays.asList("id")));
                HashSet hashSet54 = new HashSet(1);
                hashSet54.add(new f4.f_2.e_2("surveyQuestionOptionSurveyQuestionId", false, Arrays.asList("surveyQuestionId"), Arrays.asList("ASC")));
                f4.f_2 tableInfo53 = new f4.f_2("survey_question_option", hashMap26, addColumn26, hashSet54);
                f4.f_2 tableInfo54 = f4.f_2.a(dbHandle, "survey_question_option");
                if (!tableInfo53.equals(tableInfo54)) {
                    return new v_2.c_2(false, Messages.concat("survey_question_option(com.garnoro.close.model.SurveyQuestionOption).\n Expected:\n", tableInfo53, "\n Found:\n", tableInfo54));
                }
                // timetable expects twelve columns. hideWidgetAt is the only optional one.
                HashMap hashMap27 = new HashMap(12);
                hashMap27.put("uuid", new f4.f_2.a_2("uuid", "TEXT", true, 1, null, 1));
                hashMap27.put("beginTimeColor", new f4.f_2.a_2("beginTimeColor", "TEXT", true, 0, null, 1));
                hashMap27.put("endTimeColor", new f4.f_2.a_2("endTimeColor", "TEXT", true, 0, null, 1));
                hashMap27.put("nameColor", new f4.f_2.a_2("nameColor", "TEXT", true, 0, null, 1));
                hashMap27.put("backgroundColor", new f4.f_2.a_2("backgroundColor", "TEXT", true, 0, null, 1));
                hashMap27.put("separatorColor", new f4.f_2.a_2("separatorColor", "TEXT", true, 0, null, 1));
                hashMap27.put("arrowColor", new f4.f_2.a_2("arrowColor", "TEXT", true, 0, null, 1));
                hashMap27.put("countdownTimeColor", new f4.f_2.a_2("countdownTimeColor", "TEXT", true, 0, null, 1));
                hashMap27.put("countdownNameColor", new f4.f_2.a_2("countdownNameColor", "TEXT", true, 0, null, 1));
                hashMap27.put("displayEndTimes", new f4.f_2.a_2("displayEndTimes", "INTEGER", true, 0, null, 1));
                hashMap27.put("displayDates", new f4.f_2.a_2("displayDates", "INTEGER", true, 0, null, 1));
                HashSet addColumn27 = SchemaUtil.addColumn(hashMap27, "hideWidgetAt", new f4.f_2.a_2("hideWidgetAt", "INTEGER", false, 0, null, 1), 0);
                HashSet hashSet56 = new HashSet(0);
                f4.f_2 tableInfo55 = new f4.f_2("timetable", hashMap27, addColumn27, hashSet56);
                f4.f_2 tableInfo56 = f4.f_2.a(dbHandle, "timetable");
                if (!tableInfo55.equals(tableInfo56)) {
                    return new v_2.c_2(false, Messages.concat("timetable(com.garnoro.close.model.Timetable).\n Expected:\n", tableInfo55, "\n Found:\n", tableInfo56));
                }
                // timetable_time_slot expects eight columns, one cascading key to timetable(uuid)
                // and the timetableUuid index.
                HashMap hashMap28 = new HashMap(8);
                hashMap28.put("uuid", new f4.f_2.a_2("uuid", "TEXT", true, 1, null, 1));
                hashMap28.put("timetableUuid", new f4.f_2.a_2("timetableUuid", "TEXT", true, 0, null, 1));
                hashMap28.put("beginTime", new f4.f_2.a_2("beginTime", "INTEGER", true, 0, null, 1));
                hashMap28.put("endTime", new f4.f_2.a_2("endTime", "INTEGER", true, 0, null, 1));
                hashMap28.put("name", new f4.f_2.a_2("name", "TEXT", true, 0, null, 1));
                hashMap28.put("description", new f4.f_2.a_2("description", "TEXT", false, 0, null, 1));
                hashMap28.put("countdownTo", new f4.f_2.a_2("countdownTo", "INTEGER", true, 0, null, 1));
                HashSet addColumn28 = SchemaUtil.addColumn(hashMap28, "sortOrder", new f4.f_2.a_2("sortOrder", "INTEGER", true, 0, null, 1), 1);
                addColumn28.add(new f4.f_2.c_2("timetable", "CASCADE", "NO ACTION", Arrays.asList("timetableUuid"), Arrays.asList("uuid")));
                HashSet hashSet58 = new HashSet(1);
                hashSet58.add(new f4.f_2.e_2("timetableTimeSlotTimetableUuid", false, Arrays.asList("timetableUuid"), Arrays.asList("ASC")));
                f4.f_2 tableInfo57 = new f4.f_2("timetable_time_slot", hashMap28, addColumn28, hashSet58);
                f4.f_2 tableInfo58 = f4.f_2.a(dbHandle, "timetable_time_slot");
                if (!tableInfo57.equals(tableInfo58)) {
                    return new v_2.c_2(false, Messages.concat("timetable_time_slot(com.garnoro.close.model.TimetableTimeSlot).\n Expected:\n", tableInfo57, "\n Found:\n", tableInfo58));
                }
                // user, the last table checked, expects five columns keyed by id.
                HashMap hashMap29 = new HashMap(5);
                hashMap29.put("id", new f4.f_2.a_2("id", "INTEGER", true, 1, null, 1));
                hashMap29.put("nickname", new f4.f_2.a_2("nickname", "TEXT", true, 0, null, 1));
                hashMap29.put("phoneNumberCountryCode", new f4.f_2.a_2("phoneNumberCountryCode", "TEXT", false, 0, null, 1));
                hashMap29.put("phoneNumber", new f4.f_2.a_2("phoneNumber", "TEXT", false, 0, null, 1));
                HashSet addColumn29 = SchemaUtil.addColumn(hashMap29, "userProfileImageUpdatedAt", new f4.f_2.a_2("userProfileImageUpdatedAt", "INTEGER", false, 0, null, 1), 0);
                HashSet hashSet60 = new HashSet(0);
                f4.f_2 tableInfo59 = new f4.f_2("user", hashMap29, addColumn29, hashSet60);
                f4.f_2 tableInfo60 = f4.f_2.a(dbHandle, "user");
                // Only when this final table also matches does g return true with a null message.
                // Reaching this point means every one of the 29 earlier comparisons passed too.
                if (tableInfo59.equals(tableInfo60)) {
                    return new v_2.c_2(true, null);
                }
                // A mismatch on user alone returns false with the same message layout as the
                // earlier tables.
                return new v_2.c_2(false, Messages.concat("user(com.garnoro.close.model.User).\n Expected:\n", tableInfo59, "\n Found:\n", tableInfo60));
            }
        }, "0c127df7f7d1dff8c0fccbfc19a91c9b", "93cf9519c2697cfe98c8a80358035f6c")).b());
    }

    /**
     * Ignores the map it receives and returns a new, mutable, empty ArrayList on every call.
     */
    @Override
    public final List k(Map map) {
        return new ArrayList();
    }

    /**
     * Returns a new empty HashSet on each call.
     */
    @Override
    public final Set q() {
        return new HashSet();
    }

    /**
     * Maps each of the 18 DAO interfaces returned by the getters to an empty list. The HashMap is
     * new on each call. The lists are the shared immutable Collections.emptyList(), so adding to
     * one throws UnsupportedOperationException.
     */
    @Override
    public final Map r() {
        HashMap hashMap = new HashMap();
        hashMap.put(AppUserDao.class, Collections.emptyList());
        hashMap.put(ChatDao.class, Collections.emptyList());
        hashMap.put(ChatMessageDao.class, Collections.emptyList());
        hashMap.put(ChatStorageDao.class, Collections.emptyList());
        hashMap.put(EventTypeTranslationDao.class, Collections.emptyList());
        hashMap.put(GeofenceEntityDao.class, Collections.emptyList());
        hashMap.put(ImageMetaDao.class, Collections.emptyList());
        hashMap.put(InvitationDao.class, Collections.emptyList());
        hashMap.put(LocalChatStateDao.class, Collections.emptyList());
        hashMap.put(PhotoFilterDao.class, Collections.emptyList());
        hashMap.put(PreloadedChatMessageDao.class, Collections.emptyList());
        hashMap.put(PublicImageDao.class, Collections.emptyList());
        hashMap.put(PublisherDao.class, Collections.emptyList());
        hashMap.put(PurchasedItemCollectionDao.class, Collections.emptyList());
        hashMap.put(PurchasedItemDao.class, Collections.emptyList());
        hashMap.put(PurchasedItemPropertyDao.class, Collections.emptyList());
        hashMap.put(QueueItemDao.class, Collections.emptyList());
        hashMap.put(ShopProductDao.class, Collections.emptyList());
        return hashMap;
    }
}
