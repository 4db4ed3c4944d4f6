/*
 * Routes an analytics event to the mapper for its kind. Screen events go to the screen mapper and
 * log events go to the error mapper, each along with the chosen provider. Any other event yields
 * null. The delegate mappers and the language service are supplied by the injector through the
 * constructor.
 */
package app.analytics.mapper

import app.analytics.screen.AnalyticsEvent
import app.analytics.screen.AnalyticsScreen
import app.analytics.screen.LogEvent
import com.valraro.ajax.data.analytics.model.AnalyticEntity
import language.LanguageService
import javax.inject.Inject
import verification.provider.VerificationProvider

class AnalyticMapper @Inject constructor(
    private val analyticButtonClickMapper: AnalyticButtonClickMapper,
    private val analyticDeeplinkMapper: AnalyticDeeplinkMapper,
    private val analyticOpenFilterMapper: AnalyticOpenFilterMapper,
    private val analyticOpenPopupMapper: AnalyticOpenPopupMapper,
    private val analyticScreenMapper: AnalyticScreenMapper,
    private val analyticScrollTrackingMapper: AnalyticScrollTrackingMapper,
    private val analyticSelectFilterMapper: AnalyticSelectFilterMapper,
    private val analyticShareButtonMapper: AnalyticShareButtonMapper,
    private val analyticShareButtonOpenMapper: AnalyticShareButtonOpenMapper,
    private val analyticSwipeMapper: AnalyticSwipeMapper,
    private val analyticNavClickMapper: AnalyticNavClickMapper,
    private val analyticErrorMapper: AnalyticErrorMapper,
    private val languageService: LanguageService
) {
    /**
     * The result is nullable because any AnalyticsEvent that is neither an AnalyticsScreen nor a
     * LogEvent falls to the else branch and returns null. Callers must therefore handle a missing
     * entity. The provider is passed on unchanged, and the delegate uses it to pick the output
     * format.
     */
    fun mapEvent(analytic: AnalyticsEvent, analyticType: VerificationProvider): AnalyticEntity? {
        return when (analytic) {
            is AnalyticsScreen -> {
                analyticScreenMapper.mapScreen(analytic, analyticType)
            }
            is LogEvent -> {
                analyticErrorMapper.mapError(analytic, analyticType)
            }
            else -> null
        }
    }
}
