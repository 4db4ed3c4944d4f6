package app.report

import app.banner.source.WeldeVexSelector
import app.banner.source.WeldeVexType
import app.banner.source.WeldeVexChoose
import app.banner.source.WeldeVexDataMatchDay
import app.banner.source.WeldeVexDataSponsorButton
import app.banner.source.NoSelector
import app.homepage.banner.WeldeVexLoginHandler
import home.HomeSubPage
import javax.inject.Inject

/**
 * Each method reports one screen view by wrapping a WeldeVexChoose and suspending until
 * handleLogin returns.
 */
class ReportPageRequester @Inject constructor(
    private val reportPageView: WeldeVexLoginHandler,
){
    suspend fun loadHomePage(){
        reportPageView.handleLogin(WeldeVexChoose(WeldeVexType.HOMEPAGE, WeldeVexSelector(emptyList()), NoSelector))
    }

    suspend fun loadCategory(){
        reportPageView.handleLogin(
            WeldeVexChoose(
                WeldeVexType.CATEGORY,
                WeldeVexSelector(
                    emptyList()
                ),
                WeldeVexDataMatchDay(subPage = HomeSubPage.RADIO.stringValue)
            )
        )
    }

    suspend fun loadSearch(query : String){
        // Search is reported under the CATEGORY screen, with the raw query passed as sponsorId.
        reportPageView.handleLogin(WeldeVexChoose(WeldeVexType.CATEGORY, WeldeVexSelector(emptyList()), WeldeVexDataSponsorButton(sponsorId = query)))
    }
}
