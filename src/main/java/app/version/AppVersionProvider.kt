/*
 * Exposes the installed app's version through the Track interface: getName returns the version
 * name and getDuration returns the version code, both null when the installed package info is
 * null.
 */
package app.version

import android.content.Context
import android.os.Build
import app.model.Track
import app.util2.getInstalledPackageInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AppVersionProvider @Inject constructor(@ApplicationContext private val appContext: Context) : Track {
    override fun getName(): String? =
        appContext.getInstalledPackageInfo()?.versionName

    @Suppress("DEPRECATION")
    override fun getDuration(): Long? {
        // longVersionCode exists only from API 28 (P) on, so older releases read the int
        // versionCode and widen it to Long.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
            appContext.getInstalledPackageInfo()?.longVersionCode
        } else {
            appContext.getInstalledPackageInfo()?.versionCode?.toLong()
        }
    }
}
