package app.ui.support

import android.content.Context
import android.content.res.Resources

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
    fun getImageLoader(appContext: Context): O2.a_2 = O2.a_2.b(appContext)

    /**
     * Returns the resources of the given application context.
     *
     * @param appContext The application context
     * @return The resources of the application context
     */
    fun getResources2(appContext: Context): Resources = appContext.resources
}
