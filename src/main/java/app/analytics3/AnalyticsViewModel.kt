package app.analytics3

import analytics3.AnalyticsEventSender
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.screen.AnalyticsEvent
import app.banner.source.WeldeVexChoose
import app.banner.source.WeldeVexDataProfile
import app.banner.source.WeldeVexPageData
import app.banner.source.WeldeVexPageType
import app.homepage.banner.WeldeVexLoginHandler
import kotlinx.coroutines.launch
import lr.a_2

class AnalyticsViewModel(
    private val sendAnalytic: AnalyticsEventSender,
    private val reportPageView: WeldeVexLoginHandler
) : ViewModel() {

    fun trackPageView(
        page: String
    ) {
        // Runs in viewModelScope, so the report is cancelled if the ViewModel is cleared first,
        // and callers never wait for it.
        viewModelScope.launch {
            // Every call reports a CATEGORY page with an empty property list, and only subPage
            // varies.
            reportPageView.handleLogin(
                WeldeVexChoose(
                    category = WeldeVexPageType.CATEGORY,
                    properties = WeldeVexPageData(emptyList()),
                    page = WeldeVexDataProfile(
                        subPage = page
                    )
                )
            )
        }
    }

    fun trackAnalytic(event: AnalyticsEvent) {
        viewModelScope.launch {
            // The outcome never reaches the caller, and a failure records just the event name.
            sendAnalytic.sendEvent(event)
                .onSuccess {
                    a_2.a.i("Success sending analytic: ${event.name}")
                }
                .onFailure {
                    a_2.a.b("Failure sending analytic: ${event.name}")
                }
        }
    }
}
