package com.valraro.ajax

import android.app.Application
import android.content.ContentProvider
import android.content.pm.PackageManager
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric

/**
 * The part of the app's start that Android does and Robolectric leaves out: the content providers that the
 * manifest declares are created when the process starts (androidx.startup's provider runs the initializers). The
 * device's Android Keystore, which Robolectric lacks, is served by AndroidKeyStoreStandIn.
 */
object Host {
    fun <T : Application> start(): T {
        AndroidKeyStoreStandIn.install()
        val app = ApplicationProvider.getApplicationContext<T>()
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
        providers.orEmpty().forEach { info ->
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(info.name) as Class<ContentProvider>, info.authority)
        }
        return app
    }
}
