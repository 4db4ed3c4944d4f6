/*
 * Exposes one lifecycle-owner composition local, chosen once when the object is initialised and
 * returned unchanged by every call to getLifecycleOwnerLocal.
 */
package app.lifecycle

import androidx.compose.runtime.ProvidableCompositionLocal
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.lifecycle.LifecycleOwner

object LifecycleOwnerLocal {

    // Reuses Compose UI's local when it can be found and is not deprecated, else a local without a default value
    private val LocalLifecycleOwner: ProvidableCompositionLocal<LifecycleOwner> =
        try {
            val composeCompositionLocals = LifecycleOwner::class.java.classLoader!!.loadClass("androidx.compose.ui.platform.AndroidCompositionLocals_androidKt")
            var method = composeCompositionLocals.getMethod("getLocalLifecycleOwner")
            // Clearing the method makes the cast below yield null, which routes to the static
            // fallback.
            if (method.annotations.any { it is Deprecated }) {
                method = null
            }
            (method?.invoke(null) as? ProvidableCompositionLocal<LifecycleOwner>)
        } catch (t: Throwable) {
            // Any reflection failure, such as the class or getter not being found, is treated like
            // a missing local; the fallback's default throws, so reading it with no provider in
            // scope fails at once.
            null
        } ?: staticCompositionLocalOf { throwLifecycleOwnerMissing() }

    fun getLifecycleOwnerLocal(): ProvidableCompositionLocal<LifecycleOwner> {
        return LocalLifecycleOwner
    }

    private fun throwLifecycleOwnerMissing(): LifecycleOwner {
        throw IllegalStateException("CompositionLocal LocalLifecycleOwner not present")
    }
}
