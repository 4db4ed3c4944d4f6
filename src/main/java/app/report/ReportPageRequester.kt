package app.report

import app.banner.source.AnalyticScreenEventP
import app.banner.source.AnalyticScreenEventR
import app.banner.source.WeldeVexChoose
import app.banner.source.WeldeVexDataMatchDay
import app.banner.source.WeldeVexDataSponsorButton
import app.banner.source.NoSelector
import app.homepage.banner.WeldeVexLoginHandler
import home.YouthEventDao

/**
 * Each method reports one screen view by wrapping a WeldeVexChoose and suspending until
 * handleLogin returns.
 */
class ReportPageRequester(
    private val reportPageView: WeldeVexLoginHandler,
){
    suspend fun loadHomePage(){
        reportPageView.handleLogin(WeldeVexChoose(AnalyticScreenEventR.HOMEPAGE, AnalyticScreenEventP(emptyList()), NoSelector))
    }

    suspend fun loadCategory(){
        reportPageView.handleLogin(
            WeldeVexChoose(
                AnalyticScreenEventR.CATEGORY,
                AnalyticScreenEventP(
                    emptyList()
                ),
                WeldeVexDataMatchDay(subPage = YouthEventDao.RADIO.stringValue)
            )
        )
    }

    suspend fun loadSearch(query : String){
        // Search is reported under the CATEGORY screen, with the raw query passed as sponsorId.
        reportPageView.handleLogin(WeldeVexChoose(AnalyticScreenEventR.CATEGORY, AnalyticScreenEventP(emptyList()), WeldeVexDataSponsorButton(sponsorId = query)))
    }
}
