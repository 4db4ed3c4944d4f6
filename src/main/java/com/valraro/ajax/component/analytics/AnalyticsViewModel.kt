/*
 * Reports analytics and page views from a ViewModel. Each call is launched in viewModelScope, so
 * pending work is cancelled when the ViewModel is cleared. trackPage always reports a CATEGORY
 * page with empty params, using the given string as the featured name.
 */
package com.valraro.ajax.component.analytics

import analytics.Analytic
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch
import pageview.PageType
import pageview.PageViewDetails
import pageview.PageViewEvent
import pageview.PageViewParams
import reportpageview.ReportPageViewUseCase
import sendanalytics.SendAnalyticUseCase

class AnalyticsViewModel(
    private val sendAnalytic: SendAnalyticUseCase,
    private val reportPageView: ReportPageViewUseCase
) : ViewModel() {

    fun trackPage(page: String) {
        viewModelScope.launch {
            reportPageView.report(
                PageViewEvent(
                    page = PageType.CATEGORY,
                    params = PageViewParams(emptyMap()),
                    details = PageViewDetails(
                        featuredName = page
                    )
                )
            )
        }
    }

    fun trackAnalytic(analytic: Analytic) {
        viewModelScope.launch {
            sendAnalytic.send(analytic).apply {
                onSuccess {
                    uj0.a_2.a.h("Success sending analytic: ${analytic.name}")
                }
                // A failure is detected through exceptionOrNull. Only the analytic name is logged,
                // not the exception itself.
                exceptionOrNull()?.let {
                    uj0.a_2.a.b("Failure sending analytic: ${analytic.name}")
                }
            }
        }
    }
}
