package app.database

import app.db.evbevel.EvbevelDao
import com.valraro.ajax.data.component.room.AppDatabase

object DatabaseModule {
    /**
     * Hands the EvbevelDao from the given AppDatabase instance to callers.
     */
    fun provideDao(appDatabase: AppDatabase):EvbevelDao {
        return appDatabase.getSeventhDao()
    }
}
