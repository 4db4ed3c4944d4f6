package app.util2

import android.content.Context
import android.content.pm.PackageInfo
import android.content.pm.PackageManager
import android.os.Build
import logging.Logger

/**
 * Retrieve this app's [PackageInfo] from the device's [PackageManager]. If the package cannot be
 * found in the device's [PackageManager] return `null` instead.
 */
fun Context.getInstalledPackageInfo(): PackageInfo? =
    try {
        // API 33 added the PackageInfoFlags overload. Older versions only have the int-flags form,
        // which is deprecated from 33 on.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            packageManager.getPackageInfo(
                packageName,
                PackageManager.PackageInfoFlags.of(0)
            )
        } else {
            @Suppress("DEPRECATION")
            packageManager.getPackageInfo(
                packageName,
                0
            )
        }
    } catch (exception: PackageManager.NameNotFoundException) {
        // The exception is logged and not rethrown, so callers only see null.
        Logger.logException(throwable = exception)
        null
    }
