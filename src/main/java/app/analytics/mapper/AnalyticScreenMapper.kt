/*
 * Maps screen-view events to Firebase analytics entities. mapScreen first picks the output format
 * from the provider. It then sends each listed screen type to buildFirebaseEntity, so every screen
 * gets the same Bundle shape. The entity takes the event's name, and the screen name is translated
 * through LanguageService before being stored.
 */
package app.analytics.mapper

import android.os.Bundle
import app.analytics.screen.AccountInterests
import app.analytics.screen.AccountLivechat
import app.analytics.screen.TicketScreen
import app.analytics.screen.AccountOverview
import app.analytics.screen.AccountSettings
import app.analytics.screen.AccountUserAccount
import app.analytics.screen.AnalyticsScreen
import app.analytics.screen.Evbevel
import app.analytics.screen.FixturesMatches
import app.analytics.screen.FixturesMatchesWomen
import app.analytics.screen.FixturesMatchesYoung
import app.analytics.screen.FixturesResults
import app.analytics.screen.FixturesResultsWomen
import app.analytics.screen.FixturesResultsYoung
import app.analytics.screen.FixturesStandings
import app.analytics.screen.FixturesStandingsWomen
import app.analytics.screen.FixturesStandingsYoung
import com.valraro.ajax.data.analytics.model.AnalyticEntity
import com.valraro.ajax.data.analytics.model.FirebaseAnalyticEntity
import language.LanguageService
import javax.inject.Inject
import verification.provider.VerificationProvider

class AnalyticScreenMapper @Inject constructor(
    private val languageService: LanguageService
) {

    /**
     * Only the screen name is translated; the entity name is the event's name, unchanged.
     */
    private fun buildFirebaseEntity(analyticScreen: AnalyticsScreen): FirebaseAnalyticEntity {
        return FirebaseAnalyticEntity(
            analyticScreen.name,
            Bundle().apply {
                // The stored value is whatever LanguageService.translate returns at mapping time,
                // so the same screen can be logged under different strings depending on the
                // language service's state.
                putString("screenName", languageService.translate(analyticScreen.screenName))
            }
        )
    }

    fun mapScreen(
        analyticScreen: AnalyticsScreen,
        analyticType: VerificationProvider,
    ): AnalyticEntity {
        // There is no else branch, so adding a VerificationProvider value will not compile until a
        // branch is added here.
        return when (analyticType) {
            VerificationProvider.FIREBASE -> {
                // This when yields the return value and has no else, so the compiler requires
                // these sixteen types to cover every subtype of AnalyticsScreen. A new screen type
                // needs a branch here; that branch can call buildFirebaseEntity or build its own
                // Bundle.
                when (analyticScreen) {
                    is AccountOverview -> buildFirebaseEntity(analyticScreen)
                    is Evbevel -> buildFirebaseEntity(analyticScreen)
                    is FixturesMatches -> buildFirebaseEntity(analyticScreen)
                    is FixturesMatchesWomen -> buildFirebaseEntity(analyticScreen)
                    is FixturesMatchesYoung -> buildFirebaseEntity(analyticScreen)
                    is FixturesResults -> buildFirebaseEntity(analyticScreen)
                    is FixturesResultsWomen -> buildFirebaseEntity(analyticScreen)
                    is FixturesResultsYoung -> buildFirebaseEntity(analyticScreen)
                    is FixturesStandings -> buildFirebaseEntity(analyticScreen)
                    is FixturesStandingsWomen -> buildFirebaseEntity(analyticScreen)
                    is FixturesStandingsYoung -> buildFirebaseEntity(analyticScreen)
                    is AccountInterests -> buildFirebaseEntity(analyticScreen)
                    is AccountSettings -> buildFirebaseEntity(analyticScreen)
                    is AccountUserAccount -> buildFirebaseEntity(analyticScreen)
                    is AccountLivechat -> buildFirebaseEntity(analyticScreen)
                    is TicketScreen -> buildFirebaseEntity(analyticScreen)
                }
            }
        }
    }
}
