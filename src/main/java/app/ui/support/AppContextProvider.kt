package app.ui.support

import android.content.Context
import android.content.res.Resources
import androidx.localbroadcastmanager.content.LocalBroadcastManager

/**
 * Encapsulates application context resolution logic.
 */
internal object AppContextProvider {

    /**
     * Resolves the shared instance for the given application context.
     *
     * @param appContext The application context
     * @return The shared instance
     */
    fun getImageLoader(appContext: Context): LocalBroadcastManager = LocalBroadcastManager.getInstance(appContext)

    /**
     * Returns the resources of the given application context.
     *
     * @param appContext The application context
     * @return The resources of the application context
     */
    fun getResources2(appContext: Context): Resources = appContext.resources
}
