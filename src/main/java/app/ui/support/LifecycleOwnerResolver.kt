package app.ui.support

import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope

/**
 * Encapsulates lifecycle resolution logic for an Activity context.
 */
internal object LifecycleOwnerResolver {

    /**
     * Resolves the lifecycle coroutine scope of the given context.
     * Assumes the context is a ComponentActivity.
     *
     * @param context The current context (typically an Activity context)
     * @return The lifecycle coroutine scope associated with the context
     * @throws ClassCastException if context is not a ComponentActivity instance
     */
    fun getLifecycleOwner(context: Context): LifecycleCoroutineScope {
        // lifecycleScope is cancelled when the activity is destroyed, so work launched here ends
        // with the screen. Passing an application or other non-ComponentActivity context throws
        // ClassCastException.
        return getActivity(context).lifecycleScope
    }

    /**
     * Resolves the Activity instance from the given context.
     *
     * @param context The context to cast to ComponentActivity
     * @return The Activity instance
     * @throws ClassCastException if context is not a ComponentActivity instance
     */
    fun getActivity(context: Context): ComponentActivity = context as ComponentActivity
}
