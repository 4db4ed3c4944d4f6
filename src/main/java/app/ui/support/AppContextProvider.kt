package app.ui.support

import android.content.Context
import android.content.res.Resources
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.components.SingletonComponent

/**
 * Encapsulates application context resolution logic.
 */
@Module
@InstallIn(SingletonComponent::class)
internal object AppContextProvider {

    /**
     * Resolves the shared instance for the given application context.
     *
     * @param appContext The application context
     * @return The shared instance
     */
    @Provides
    fun getImageLoader(@ApplicationContext appContext: Context): LocalBroadcastManager = LocalBroadcastManager.getInstance(appContext)

    /**
     * Returns the resources of the given application context.
     *
     * @param appContext The application context
     * @return The resources of the application context
     */
    @Provides
    fun getResources2(@ApplicationContext appContext: Context): Resources = appContext.resources
}
