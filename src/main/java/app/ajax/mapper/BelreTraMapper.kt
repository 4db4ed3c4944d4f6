/*
 * Converts the club configuration between three shapes: the stored row with its locale rows, the
 * network entity, and the app's ClubConfig. toNetConfig and toDbConfig copy storage and network
 * values field by field, renaming rteCssLink to articleCssUrl, rteVideoCssLink to videoCssUrl and
 * ticketResellEnabled to ticketResaleEnabled. toConfig turns the network entity into the app model
 * and fills defaults for missing values. None of the methods read or write storage or the network;
 * they only build new objects. The round trip is not exact: payment URLs [a, null] become [a]
 * after toDbConfig, and toNetConfig then gives back [ExternalPaymentUrlEntity(a)].
 */
package app.ajax.mapper

import belretra.DBBelreTraEntityWithLocales
import com.valraro.ajax.data.belretra.model.db.DBBelreTraEntity
import com.valraro.ajax.data.belretra.model.db.DBAjaxLocaleEntity
import com.valraro.ajax.data.belretra.model.net.BelreTraEntity
import com.valraro.ajax.data.belretra.model.net.AjaxLocaleEntity
import com.valraro.ajax.data.belretra.model.net.ExternalPaymentUrlEntity
import config.Betting
import config.ClubConfig
import config.ClubLocale
import config.EvbeVelLoginProviderId
import javax.inject.Inject
import language.Language

/**
 * Has no fields and an empty injectable constructor, so each result depends only on the argument
 * passed in, and the three methods can be called in any order on any instance.
 */
class BelreTraMapper @Inject constructor() {

    /**
     * Inside with(config.configEntity) the bare names read the stored row, while locales come from
     * the wrapper's separate list, so a config stored without locale rows maps to an empty locales
     * list. Each locale row keeps only its four text columns; its dbBelreTraEntityId is not
     * carried into AjaxLocaleEntity, so the network entity has no link back to the stored row.
     * Every other value is copied without a default, so any null in the row passes through
     * unchanged here and is only replaced later by toConfig.
     */
    fun toNetConfig(config: DBBelreTraEntityWithLocales) = with(config.configEntity) {
        // A null externalPaymentUrls list stays null, and a null entry stays a null entry at the
        // same position instead of being wrapped, so [a, null] maps to
        // [ExternalPaymentUrlEntity(a), null]. Locales are built by position, so the order must
        // stay language, url, ticketShopUrl, evbeVelTripleUrl.
        BelreTraEntity(
            homeApiBaseUrl = homeApiBaseUrl,
            requiredVersion = requiredVersion,
            availableVersion = availableVersion,
            updateAvailableHeader = updateAvailableHeader,
            updateAvailableText = updateAvailableText,
            updateAvailableButtonText = updateAvailableButtonText,
            updateRequiredHeader = updateRequiredHeader,
            updateRequiredText = updateRequiredText,
            fixturesUpcomingMatchesUrl = fixturesUpcomingMatchesUrl,
            fixturesResultsUrl = fixturesResultsUrl,
            fixturesStandingsUrl = fixturesStandingsUrl,
            fixturesYoungAjaxUpcomingMatchesUrl = fixturesYoungAjaxUpcomingMatchesUrl,
            fixturesYoungAjaxResultsUrl = fixturesYoungAjaxResultsUrl,
            fixturesYoungAjaxStandingsUrl = fixturesYoungAjaxStandingsUrl,
            fixturesWomenUpcomingMatchesUrl = fixturesWomenUpcomingMatchesUrl,
            fixturesWomenResultsUrl = fixturesWomenResultsUrl,
            fixturesWomenStandingsUrl = fixturesWomenStandingsUrl,
            updateRequiredButtonText = updateRequiredButtonText,
            updateUrl = updateUrl,
            ticketBusinessEnabled = ticketBusinessEnabled,
            ticketBusinessUrl = ticketBusinessUrl,
            ticketLiveChatEnabled = ticketLiveChatEnabled,
            ticketLiveChatMatchdayOnly = ticketLiveChatMatchdayOnly,
            ticketBackupInfoEnabled = ticketBackupInfoEnabled,
            ticketVerificationRequired = ticketVerificationRequired,
            cmsConfigUrl = cmsConfigUrl,
            relatedArticles = relatedArticles,
            locales = config.locales.map { AjaxLocaleEntity(it.language, it.url, it.ticketShopUrl, it.evbeVelTripleUrl) },
            articleCssUrl = rteCssLink,
            videoCssUrl = rteVideoCssLink,
            socialLoginFacebook = socialLoginFacebook,
            socialLoginLinkedIn = socialLoginLinkedIn,
            socialLoginGoogle = socialLoginGoogle,
            socialLoginApple = socialLoginApple,
            articleApiBaseUrl = articleApiBaseUrl,
            sccReservationEnabled = sccReservationEnabled,
            externalPaymentUrls = externalPaymentUrls?.map { ExternalPaymentUrlEntity(it ?: return@map null) },
            ticketResaleEnabled = ticketResellEnabled,
            bettingEnabled = bettingEnabled,
            bettingLegalAge = bettingLegalAge,
            bettingAjaxParticipantId = bettingAjaxParticipantId,
            bettingJongAjaxParticipantId = bettingJongAjaxParticipantId,
            bettingAjaxVrouwenParticipantId = bettingAjaxVrouwenParticipantId,
            bettingSiteQueryParam = bettingSiteQueryParam,
            bettingDeeplinkUrl = bettingDeeplinkUrl,
            evbevelLoginProviderId = evbevelLoginProviderId,
            evbevelFacebookLoginProviderId = evbevelFacebookLoginProviderId,
            evbevelLinkedInLoginProviderId = evbevelLinkedInLoginProviderId,
            evbevelGoogleLoginProviderId = evbevelGoogleLoginProviderId,
            evbevelEmployeeLoginProviderId = evbevelEmployeeLoginProviderId,
            predictorGameLiveblogEnabled = predictorGameLiveblogEnabled,
            useLegacyVerificationEndpoints = useLegacyVerificationEndpoints,
        )
    }

    /**
     * Reverses toNetConfig and renames the three fields back. Payment URLs are unwrapped to their
     * value; a null list stays null and null entries are left out, as the stored list holds text
     * only.
     */
    fun toDbConfig(config: BelreTraEntity) = DBBelreTraEntityWithLocales(
        DBBelreTraEntity(
            homeApiBaseUrl = config.homeApiBaseUrl,
            requiredVersion = config.requiredVersion,
            availableVersion = config.availableVersion,
            updateAvailableHeader = config.updateAvailableHeader,
            updateAvailableText = config.updateAvailableText,
            updateAvailableButtonText = config.updateAvailableButtonText,
            updateRequiredHeader = config.updateRequiredHeader,
            updateRequiredText = config.updateRequiredText,
            fixturesUpcomingMatchesUrl = config.fixturesUpcomingMatchesUrl,
            fixturesResultsUrl = config.fixturesResultsUrl,
            fixturesStandingsUrl = config.fixturesStandingsUrl,
            fixturesYoungAjaxUpcomingMatchesUrl = config.fixturesYoungAjaxUpcomingMatchesUrl,
            fixturesYoungAjaxResultsUrl = config.fixturesYoungAjaxResultsUrl,
            fixturesYoungAjaxStandingsUrl = config.fixturesYoungAjaxStandingsUrl,
            fixturesWomenUpcomingMatchesUrl = config.fixturesWomenUpcomingMatchesUrl,
            fixturesWomenResultsUrl = config.fixturesWomenResultsUrl,
            fixturesWomenStandingsUrl = config.fixturesWomenStandingsUrl,
            updateRequiredButtonText = config.updateRequiredButtonText,
            updateUrl = config.updateUrl,
            ticketBusinessEnabled = config.ticketBusinessEnabled,
            ticketBusinessUrl = config.ticketBusinessUrl,
            ticketLiveChatEnabled = config.ticketLiveChatEnabled,
            ticketLiveChatMatchdayOnly = config.ticketLiveChatMatchdayOnly,
            ticketBackupInfoEnabled = config.ticketBackupInfoEnabled,
            ticketVerificationRequired = config.ticketVerificationRequired,
            cmsConfigUrl = config.cmsConfigUrl,
            relatedArticles = config.relatedArticles,
            rteCssLink = config.articleCssUrl,
            rteVideoCssLink = config.videoCssUrl,
            socialLoginFacebook = config.socialLoginFacebook,
            socialLoginLinkedIn = config.socialLoginLinkedIn,
            socialLoginGoogle = config.socialLoginGoogle,
            socialLoginApple = config.socialLoginApple,
            articleApiBaseUrl = config.articleApiBaseUrl,
            sccReservationEnabled = config.sccReservationEnabled,
            ticketResellEnabled = config.ticketResaleEnabled,
            bettingEnabled = config.bettingEnabled,
            bettingLegalAge = config.bettingLegalAge,
            bettingAjaxParticipantId = config.bettingAjaxParticipantId,
            bettingJongAjaxParticipantId = config.bettingJongAjaxParticipantId,
            bettingAjaxVrouwenParticipantId = config.bettingAjaxVrouwenParticipantId,
            bettingSiteQueryParam = config.bettingSiteQueryParam,
            bettingDeeplinkUrl = config.bettingDeeplinkUrl,
            evbevelLoginProviderId = config.evbevelLoginProviderId,
            evbevelFacebookLoginProviderId = config.evbevelFacebookLoginProviderId,
            evbevelLinkedInLoginProviderId = config.evbevelLinkedInLoginProviderId,
            evbevelGoogleLoginProviderId = config.evbevelGoogleLoginProviderId,
            evbevelEmployeeLoginProviderId = config.evbevelEmployeeLoginProviderId,
            predictorGameLiveblogEnabled = config.predictorGameLiveblogEnabled,
            externalPaymentUrls = config.externalPaymentUrls?.mapNotNull { it?.value },
            useLegacyVerificationEndpoints = config.useLegacyVerificationEndpoints,
        ),
        config.locales.map {
            // dbBelreTraEntityId is 0 here; the config row's id is set when the config is stored.
            DBAjaxLocaleEntity(
                dbBelreTraEntityId = 0L,
                language = it.language,
                url = it.url,
                ticketShopUrl = it.ticketShopUrl,
                evbeVelTripleUrl = it.evbeVelTripleUrl,
            )
        }
    )

    /**
     * Builds the app's config from the network config. Missing texts and URLs become empty, missing flags false
     * and missing counts 0; a locale whose language the app does not know is left out. The match-day settings
     * come from their own server and are not part of this config (BelreTraRepository adds them).
     */
    fun toConfig(config: BelreTraEntity) = with(config) {
        // Most defaults follow one pattern: texts and URLs use orEmpty, flags use ?: false and
        // counts use ?: 0, so a null requiredVersion gives 0 and a null ticketBusinessEnabled
        // gives false. fixturesStandingsUrl, the three betting participant ids and each locale's
        // evbeVelTripleUrl are passed on without a default. Payment URLs are unwrapped and
        // flattened: a null list gives an empty list, and [a, null] gives [a.value]. kindredAppId
        // and kindredAppKey are not read from the network config but set here. Names containing
        // Ajax become Club names, and the five evbevel provider ids are grouped into one
        // EvbeVelLoginProviderId.
        ClubConfig(
            homeApiBaseUrl = homeApiBaseUrl.orEmpty(),
            requiredVersion = requiredVersion ?: 0,
            availableVersion = availableVersion ?: 0,
            updateAvailableHeader = updateAvailableHeader.orEmpty(),
            updateAvailableText = updateAvailableText.orEmpty(),
            updateAvailableButtonText = updateAvailableButtonText.orEmpty(),
            updateRequiredHeader = updateRequiredHeader.orEmpty(),
            updateRequiredText = updateRequiredText.orEmpty(),
            updateRequiredButtonText = updateRequiredButtonText.orEmpty(),
            fixturesUpcomingMatchesUrl = fixturesUpcomingMatchesUrl.orEmpty(),
            fixturesResultsUrl = fixturesResultsUrl.orEmpty(),
            fixturesStandingsUrl = fixturesStandingsUrl,
            fixturesYoungClubUpcomingMatchesUrl = fixturesYoungAjaxUpcomingMatchesUrl.orEmpty(),
            fixturesYoungClubResultsUrl = fixturesYoungAjaxResultsUrl.orEmpty(),
            fixturesYoungClubStandingsUrl = fixturesYoungAjaxStandingsUrl.orEmpty(),
            fixturesWomenUpcomingMatchesUrl = fixturesWomenUpcomingMatchesUrl.orEmpty(),
            fixturesWomenResultsUrl = fixturesWomenResultsUrl.orEmpty(),
            fixturesWomenStandingsUrl = fixturesWomenStandingsUrl.orEmpty(),
            updateUrl = updateUrl.orEmpty(),
            ticketBusinessEnabled = ticketBusinessEnabled ?: false,
            ticketBusinessUrl = ticketBusinessUrl.orEmpty(),
            isTicketLiveChatEnabled = ticketLiveChatEnabled ?: false,
            isTicketLiveChatMatchdayOnly = ticketLiveChatMatchdayOnly ?: false,
            isTicketVerificationRequired = ticketVerificationRequired ?: false,
            isTicketBackupInfoEnabled = ticketBackupInfoEnabled ?: false,
            settings = null,
            relatedArticles = relatedArticles ?: 0,
            locales = locales.mapNotNull { locale ->
                Language.entries.firstOrNull { it.key == locale.language }?.let {
                    // A locale is kept only when some Language entry's key equals its language by
                    // ==, so no trimming or case folding is done; if two entries share a key, the
                    // first in declaration order wins. For three locales where one language
                    // matches no key, the result holds two ClubLocale values in their original
                    // order. A missing url or ticketShopUrl becomes empty, while evbeVelTripleUrl
                    // is passed as it is.
                    ClubLocale(it, locale.url.orEmpty(), locale.ticketShopUrl.orEmpty(), locale.evbeVelTripleUrl)
                }
            },
            rteCss = articleCssUrl.orEmpty(),
            rteVideoCss = videoCssUrl.orEmpty(),
            isSocialLoginFacebook = socialLoginFacebook ?: false,
            isSocialLinkedIn = socialLoginLinkedIn ?: false,
            isSocialLoginGoogle = socialLoginGoogle ?: false,
            socialLoginApple = socialLoginApple ?: false,
            articleApiUrl = articleApiBaseUrl.orEmpty(),
            isSeasonTicketsReservationEnabled = sccReservationEnabled ?: false,
            shopExternalPaymentUrls = externalPaymentUrls.orEmpty().mapNotNull { it?.value },
            isTicketResellEnabled = ticketResaleEnabled ?: false,
            betting = Betting(
                kindredAppId = "",
                kindredAppKey = "",
                isFixturesBettingEnabled = bettingEnabled ?: false,
                legalAge = bettingLegalAge ?: 0,
                clubParticipantId = bettingAjaxParticipantId,
                jongClubParticipantId = bettingJongAjaxParticipantId,
                clubVrouwenParticipantId = bettingAjaxVrouwenParticipantId,
                siteQueryParam = bettingSiteQueryParam.orEmpty(),
                deeplinkUrl = bettingDeeplinkUrl.orEmpty(),
            ),
            evbeVelLoginProviderId = EvbeVelLoginProviderId(
                login = evbevelLoginProviderId.orEmpty(),
                facebook = evbevelFacebookLoginProviderId.orEmpty(),
                linkedIn = evbevelLinkedInLoginProviderId.orEmpty(),
                google = evbevelGoogleLoginProviderId.orEmpty(),
                employee = evbevelEmployeeLoginProviderId.orEmpty(),
            ),
            isPredictorGameLiveblogEnabled = predictorGameLiveblogEnabled ?: false,
            useLegacyVerificationEndpoints = useLegacyVerificationEndpoints ?: false,
        )
    }
}
