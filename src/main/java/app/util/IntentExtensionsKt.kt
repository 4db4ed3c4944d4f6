/*
 * Reads a typed Parcelable extra, using the class-checked lookup on Android 13 and later and the
 * untyped lookup before that; it returns null when the intent has no extras.
 */
package app.util

import android.content.Intent
import android.os.Build
import android.os.Parcelable

@Suppress("DEPRECATION")
fun <T : Parcelable> Intent.parcelableExtra(name: String?, clazz: Class<T>): T? = extras?.run {
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
        getParcelable(name, clazz)
    } else {
        getParcelable<T>(name)
    }
}
