/*
 * Follows baseContext through nested ContextWrappers until an AppCompatActivity is found, or
 * returns null when none is found.
 */
package app.ui.context

import android.content.Context
import android.content.ContextWrapper
import androidx.appcompat.app.AppCompatActivity

fun Context.findAppCompatActivity(): AppCompatActivity? {
    if (this is AppCompatActivity) return this
    if (this is ContextWrapper) return baseContext.findAppCompatActivity()
    return null
}
