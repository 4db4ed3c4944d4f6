/*
 * Forwards page views and analytics events from the UI to two injected collaborators. Each call
 * runs in its own coroutine on viewModelScope, so pending work is cancelled when the ViewModel is
 * cleared. trackPageView wraps the page name in a WeldeVexChoose request for the login handler,
 * and trackAnalytic sends the event and only logs the outcome. Neither method returns anything to
 * its caller.
 */
package app.analytics3

import analytics3.AnalyticsEventSender
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.analytics.screen.AnalyticsEvent
import app.banner.source.WeldeVexChoose
import app.banner.source.WeldeVexDataProfile
import app.banner.source.WeldeVexSelector
import app.banner.source.WeldeVexType
import app.homepage.banner.WeldeVexLoginHandler
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.launch
import logging.Logger

@HiltViewModel
class AnalyticsViewModel @Inject constructor(
    private val sendAnalytic: AnalyticsEventSender,
    private val reportPageView: WeldeVexLoginHandler
) : ViewModel() {

    fun trackPageView(
        page: String
    ) {
        viewModelScope.launch {
            // The request is always CATEGORY type with an empty selector, and only subPage changes
            // with the argument.
            reportPageView.handleLogin(
                WeldeVexChoose(
                    type = WeldeVexType.CATEGORY,
                    selector = WeldeVexSelector(emptyList()),
                    data = WeldeVexDataProfile(
                        subPage = page
                    )
                )
            )
        }
    }

    fun trackAnalytic(event: AnalyticsEvent) {
        viewModelScope.launch {
            sendAnalytic.sendEvent(event)
                .onSuccess {
                    Logger.d("Success sending analytic: ${event.name}")
                }
                .onFailure {
                    Logger.error("Failure sending analytic: ${event.name}")
                }
        }
    }
}
