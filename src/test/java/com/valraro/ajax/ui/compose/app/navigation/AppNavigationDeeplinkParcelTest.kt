/*
 * Checks that every listed AppNavigationDeeplink comes back equal to the original after a trip
 * through a Parcel. MainScreenNavigation.navigateToMainScreen first places the deeplink into the
 * main screen's navigation arguments. roundTrip then writes and reads those arguments, and the
 * test reads the deeplink back under its bundle key.
 */
package com.valraro.ajax.ui.compose.app.navigation

import android.os.Bundle
import android.os.Parcel
import androidx.core.os.BundleCompat
import app.navigation3.MainScreenNavigation
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A deeplink put into the main screen's navigation arguments comes back equal after a trip through a Parcel. */
@RunWith(RobolectricTestRunner::class)
class AppNavigationDeeplinkParcelTest {

    private fun roundTrip(arguments: Bundle): Bundle {
        val parcel = Parcel.obtain()
        try {
            parcel.writeBundle(arguments)
            // Rewinds to the start of the written data; without this, readBundle would begin
            // reading at its end.
            parcel.setDataPosition(0)
            // The deeplink's class loader lets the bundle find the Parcelable classes while
            // reading.
            return parcel.readBundle(AppNavigationDeeplink::class.java.classLoader)!!
        } finally {
            parcel.recycle()
        }
    }

    @Test
    fun deeplinksSurviveTheNavigationArguments() {
        val deeplinks = listOf(
            AppNavigationDeeplink.Main(2),
            AppNavigationDeeplink.Profile(openAccount = false, openMyInterests = true, openDialog = false),
            AppNavigationDeeplink.Fixtures(1),
            AppNavigationDeeplink.EvbeVel("https://example.org/shop"),
            AppNavigationDeeplink.Verification(null),
            AppNavigationDeeplink.Verification("trx-1"),
            AppNavigationDeeplink.Web("https://example.org"),
            AppNavigationDeeplink.LorvaLix,
            AppNavigationDeeplink.ArticleDetail("some-slug"),
        )
        for (deeplink in deeplinks) {
            val arguments = roundTrip(MainScreenNavigation.navigateToMainScreen(deeplink).arguments)
            // If nothing sits under this key, the result is null and the equality check below
            // fails.
            val read = BundleCompat.getParcelable(arguments, "appNavigationDeeplink", AppNavigationDeeplink::class.java)
            assertEquals(deeplink, read)
        }
    }
}
