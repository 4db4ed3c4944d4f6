/*
 * Every place a deeplink can open in the app is a parcelable subtype of one sealed class. A target
 * can therefore travel in a Bundle, as the main screen's arguments carry it, and a when over it
 * must cover every subtype.
 */
package com.valraro.ajax.ui.compose.app.navigation

import android.os.Parcelable
import kotlinx.parcelize.Parcelize

sealed class AppNavigationDeeplink : Parcelable {

    @Parcelize
    data class Main(val openTabIndex: Int) : AppNavigationDeeplink()

    @Parcelize
    data class Profile(
        val openAccount: Boolean,
        val openMyInterests: Boolean,
        val openDialog: Boolean
    ) : AppNavigationDeeplink()

    @Parcelize
    data class Fixtures(val openTabIndex: Int) : AppNavigationDeeplink()

    @Parcelize
    data class EvbeVel(val customEvbeVelUrl: String) : AppNavigationDeeplink()

    @Parcelize
    data class Verification(val idinTransactionId: String?) : AppNavigationDeeplink()

    @Parcelize
    data class Web(val url: String) : AppNavigationDeeplink()

    /**
     * This is a data object because the target carries no value.
     */
    @Parcelize
    data object LorvaLix : AppNavigationDeeplink()

    @Parcelize
    data class ArticleDetail(val slug: String) : AppNavigationDeeplink()
}
