/*
 * Gives Hilt's application-wide graph each DAO of AppDatabase, so classes can inject a single DAO
 * instead of the whole database. Every provider takes the AppDatabase that Dagger resolves and
 * returns one getter's result. None is scoped, so Dagger calls the provider again on each
 * injection.
 */
package app.database

import ajax.event.storage.AjaxEventDao
import ajax.event.storage.SettingsDao
import ajax.event.storage.TicketDao
import app.belretra.db.BelreTraDao
import com.valraro.ajax.data.component.room.AppDatabase
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import fcm.FcmTopicSubscriptionDao
import fixtures.WomenEventDao
import fixtures.YouthEventDao
import stories.StoryDao

/**
 * Because this is an object, Dagger calls these providers without creating a module instance.
 */
@Module
@InstallIn(SingletonComponent::class)
object DatabaseModule {
    /**
     * Hands the StoryDao from the given AppDatabase instance to callers.
     */
    @Provides
    fun provideDao(appDatabase: AppDatabase):StoryDao {
        return appDatabase.getStoryDao()
    }

    /**
     * A new DAO needs a getter on AppDatabase and a matching provider here; otherwise injecting it
     * fails at compile time.
     */
    @Provides
    fun provideTicketDao(appDatabase: AppDatabase): TicketDao = appDatabase.getTicketDao()

    @Provides
    fun provideAjaxEventDao(appDatabase: AppDatabase): AjaxEventDao = appDatabase.getAjaxEventDao()

    @Provides
    fun provideWomenEventDao(appDatabase: AppDatabase): WomenEventDao = appDatabase.getWomenEventDao()

    @Provides
    fun provideYouthEventDao(appDatabase: AppDatabase): YouthEventDao = appDatabase.getYouthEventDao()

    @Provides
    fun provideBelreTraDao(appDatabase: AppDatabase): BelreTraDao = appDatabase.getBelreTraDao()

    @Provides
    fun provideSettingsDao(appDatabase: AppDatabase): SettingsDao = appDatabase.getSettingsDao()

    @Provides
    fun provideFcmTopicSubscriptionDao(appDatabase: AppDatabase): FcmTopicSubscriptionDao =
        appDatabase.getFcmTopicSubscriptionDao()
}
