/*
 * Null-safe helpers. The two loaders turn resource id 0 into null instead of loading it. Each
 * extra reader returns null when the bundle is null or lacks the key, so callers can tell a
 * missing entry from a stored false, 0, 0.0f or empty string.
 */
package app.renbedex.support

import android.content.Context
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import androidx.core.content.ContextCompat
import java.io.Serializable

object BundleResources {

    @JvmStatic
    fun loadAnimationOrNull(context: Context, resId: Int): Animation? {
        // Android never assigns id 0 to a resource, so 0 is treated as no animation instead of
        // being passed to the loader.
        if (resId == 0) return null
        return AnimationUtils.loadAnimation(context, resId)
    }

    @JvmStatic
    fun getSerializableExtra(key: String, bundle: Bundle?): Serializable? {
        return if (bundle != null && bundle.containsKey(key))
            bundle.getSerializable(key)
        else null
    }

    @JvmStatic
    fun loadDrawableOrNull(context: Context, resId: Int): Drawable? {
        return if (resId != 0)
            ContextCompat.getDrawable(context, resId)
        else null
    }

    @JvmStatic
    fun getBooleanExtra(key: String, bundle: Bundle?): Boolean? {
        return if (bundle != null && bundle.containsKey(key))
            // The key is known to be present here, so the false default only appears when the
            // stored value is not a Boolean.
            bundle.getBoolean(key, false)
        else null
    }

    @JvmStatic
    fun getFloatExtra(key: String, bundle: Bundle?): Float? {
        return if (bundle != null && bundle.containsKey(key))
            bundle.getFloat(key, 0.0f)
        else null
    }

    @JvmStatic
    fun getIntExtra(key: String, bundle: Bundle?): Int? {
        return if (bundle != null && bundle.containsKey(key))
            bundle.getInt(key, 0)
        else null
    }

    @JvmStatic
    fun getStringExtra(key: String, bundle: Bundle?): String? {
        return if (bundle != null && bundle.containsKey(key))
            bundle.getString(key, "")
        else null
    }
}
