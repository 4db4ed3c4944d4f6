package com.valraro.ajax.data.component.room;

import app.belretra.db.BelreTraDao;
import ajax.fcm.ArticleDao;
import app.db.betting.BettingDao;
import app.db.evbevel.EvbevelDao;
import app.ticket.db.MatchEventDao;
import ajax.event.storage.ConfigDao;
import ajax.event.storage.SettingsDao;
import ajax.event.storage.TicketDao;

import room.RoomDatabase;

/**
 * Room generates each abstract DAO accessor; each accessor returns a DAO over this one database.
 */
public abstract class AppDatabase extends RoomDatabase {
    public abstract TicketDao ticketDao();

    public abstract ConfigDao configDao();

    public abstract SettingsDao settingsDao();

    public abstract BelreTraDao belreTraDao();

    public abstract ArticleDao articleDao();

    public abstract BettingDao bettingDao();

    public abstract EvbevelDao evbevelDao();

    public abstract MatchEventDao matchEventDao();
}
