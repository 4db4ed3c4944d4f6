/*
 * Reads the main screen's optional deeplink out of a navigation Bundle; a missing key gives
 * arguments with no deeplink.
 */
package com.valraro.ajax.ui.compose.screens.main.screen

import android.os.Bundle
import android.os.Parcelable
import androidx.navigation.NavArgs
import com.valraro.ajax.ui.compose.app.navigation.AppNavigationDeeplink
import java.io.Serializable
import java.lang.UnsupportedOperationException
import kotlin.Suppress
import kotlin.jvm.JvmStatic

/**
 * The arguments of the nav graph's mainScreen destination, in the form Safe Args generates them
 * (written by hand: the build has no Safe Args plugin).
 */
public data class MainScreenFragmentArgs(
  public val appNavigationDeeplink: AppNavigationDeeplink? = null,
) : NavArgs {
  public companion object {
    @JvmStatic
    @Suppress("DEPRECATION")
    public fun fromBundle(bundle: Bundle): MainScreenFragmentArgs {
      // The class loader is set before reading so the Bundle can rebuild this app's parcelled
      // deeplink subclasses.
      bundle.setClassLoader(MainScreenFragmentArgs::class.java.classLoader)
      val __appNavigationDeeplink : AppNavigationDeeplink?
      if (bundle.containsKey("appNavigationDeeplink")) {
        // This is true here because AppNavigationDeeplink extends Parcelable, so the throwing
        // branch below does not run for this type.
        if (Parcelable::class.java.isAssignableFrom(AppNavigationDeeplink::class.java) ||
            Serializable::class.java.isAssignableFrom(AppNavigationDeeplink::class.java)) {
          // A key that is present but holds null also gives null, through the nullable cast.
          __appNavigationDeeplink = bundle.get("appNavigationDeeplink") as AppNavigationDeeplink?
        } else {
          throw UnsupportedOperationException(AppNavigationDeeplink::class.java.name +
              " must implement Parcelable or Serializable or must be an Enum.")
        }
      } else {
        __appNavigationDeeplink = null
      }
      return MainScreenFragmentArgs(__appNavigationDeeplink)
    }
  }
}
