/*
 * Abstract RoomDatabase subclass whose only members are eight abstract getters, one for each DAO.
 * A concrete subclass supplies the implementations, so adding a DAO means adding a getter here.
 */
package com.valraro.ajax.data.component.room;

import app.belretra.db.BelreTraDao;
import ajax.event.storage.AjaxEventDao;
import fcm.FcmTopicSubscriptionDao;
import fixtures.WomenEventDao;
import fixtures.YouthEventDao;
import stories.StoryDao;
import ajax.event.storage.SettingsDao;
import ajax.event.storage.TicketDao;

import androidx.room.RoomDatabase;

public abstract class AppDatabase extends RoomDatabase {
    public abstract TicketDao getTicketDao();

    public abstract AjaxEventDao getAjaxEventDao();

    public abstract WomenEventDao getWomenEventDao();

    public abstract YouthEventDao getYouthEventDao();

    public abstract BelreTraDao getBelreTraDao();

    public abstract SettingsDao getSettingsDao();

    public abstract StoryDao getStoryDao();

    public abstract FcmTopicSubscriptionDao getFcmTopicSubscriptionDao();
}
