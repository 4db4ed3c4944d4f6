/*
 * Reads the installed app's version name on every access, giving an empty string when the package
 * info or its version name is null.
 */
package app.appinfo

import android.content.Context
import app.util2.getInstalledPackageInfo
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AppVersionProvider @Inject constructor(@ApplicationContext private val appContext: Context) {
    val versionName: String
        get() = appContext.getInstalledPackageInfo()?.versionName ?: ""
}
