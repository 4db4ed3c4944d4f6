/*
 * Describes the remote app configuration decoded through kotlinx.serialization: API and fixture
 * URLs per team, required and available version numbers with the texts for the update dialogs, and
 * switches and identifiers for ticketing, social login, betting and login providers. The type only
 * carries data and has no methods beyond those a data class generates.
 */
package com.valraro.ajax.data.belretra.model.net

import kotlinx.serialization.Serializable

/**
 * Every property except locales is nullable, so an explicit JSON null decodes to null there and
 * callers must handle each absent setting. A null for locales fails decoding. Both
 * externalPaymentUrls itself and its individual entries can be null.
 */
@Serializable
data class BelreTraEntity(
    val homeApiBaseUrl: String?,
    val requiredVersion: Int?,
    val availableVersion: Int?,
    val updateAvailableHeader: String?,
    val updateAvailableText: String?,
    val updateAvailableButtonText: String?,
    val updateRequiredHeader: String?,
    val updateRequiredText: String?,
    val updateRequiredButtonText: String?,
    val fixturesUpcomingMatchesUrl: String?,
    val fixturesResultsUrl: String?,
    val fixturesStandingsUrl: String?,
    val fixturesYoungAjaxUpcomingMatchesUrl: String?,
    val fixturesYoungAjaxResultsUrl: String?,
    val fixturesYoungAjaxStandingsUrl: String?,
    val fixturesWomenUpcomingMatchesUrl: String?,
    val fixturesWomenResultsUrl: String?,
    val fixturesWomenStandingsUrl: String?,
    val updateUrl: String?,
    val ticketBusinessEnabled: Boolean?,
    val ticketBusinessUrl: String?,
    val ticketLiveChatEnabled: Boolean?,
    val ticketLiveChatMatchdayOnly: Boolean?,
    val ticketVerificationRequired: Boolean?,
    val ticketBackupInfoEnabled: Boolean?,
    val cmsConfigUrl: String?,
    val relatedArticles: Int?,
    val locales: List<AjaxLocaleEntity>,
    val articleCssUrl: String?,
    val videoCssUrl: String?,
    val socialLoginFacebook: Boolean?,
    val socialLoginLinkedIn: Boolean?,
    val socialLoginGoogle: Boolean?,
    val socialLoginApple: Boolean?,
    val articleApiBaseUrl: String?,
    val sccReservationEnabled: Boolean?,
    val externalPaymentUrls: List<ExternalPaymentUrlEntity?>?,
    val ticketResaleEnabled: Boolean?,
    val bettingEnabled: Boolean?,
    val bettingLegalAge: Int?,
    val bettingAjaxParticipantId: String?,
    val bettingJongAjaxParticipantId: String?,
    val bettingAjaxVrouwenParticipantId: String?,
    val bettingSiteQueryParam: String?,
    val bettingDeeplinkUrl: String?,
    val evbevelLoginProviderId: String?,
    val evbevelFacebookLoginProviderId: String?,
    val evbevelLinkedInLoginProviderId: String?,
    val evbevelGoogleLoginProviderId: String?,
    val evbevelEmployeeLoginProviderId: String?,
    val predictorGameLiveblogEnabled: Boolean?,
    val useLegacyVerificationEndpoints: Boolean?
)
