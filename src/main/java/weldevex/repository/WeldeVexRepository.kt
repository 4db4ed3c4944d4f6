/*
 * Requests and records personalization data through DyApi. Each call builds a request body with a
 * mapper, using the user cookie, session cookie and timestamp held in the shared RefreshState,
 * sends it, and passes the raw reply through ApiResponseHandler before mapping it. find writes
 * those three cookie fields, so requests built before it carry whatever RefreshState already held.
 * Each request also reads the tracking-consent flag. Exceptions thrown while building or sending a
 * request become Result failures.
 */
package weldevex.repository

import api.DyApi
import com.valraro.ajax.data.weldevex.model.response.WeldeVexCampaignEntity
import com.valraro.ajax.data.weldevex.model.response.WeldeVexResponseEntity
import domain.CookiePrefsRepository
import datetime.AmsterdamClock
import app.repository.ItemRepository
import app.weldevex.WeldeVexCampaignConverter
import app.weldevex.WeldeVexCampaignMapper
import app.weldevex.WeldeVexCookieMapper
import app.weldevex.WeldeVexRequestMapper
import app.weldevex.WeldeVexTrackingMapper
import app.weldevex.WeldeVexVariationMapper
import app.network.response.ApiResponseHandler
import app.refresh.RefreshState
import app.banner.source.WeldeVexChoose
import app.banner.source.WeldeVexCookies
import app.banner.source.WeldeVexProductRecommendation
import app.util2.sha256Hex
import app.banner.source.WeldeVexAction
import javax.inject.Inject

class WeldeVexRepository @Inject constructor(
    private val weldeVexApi: DyApi,
    private val responseMapper: ApiResponseHandler,
    private val dyCookies: RefreshState,
    private val cookiePrefsDataRepository: CookiePrefsRepository,
    private val weldeVexEntityMapper: WeldeVexRequestMapper,
    private val weldeVexCookiesMapper: WeldeVexCookieMapper,
    private val weldeVexCampaignMapper: WeldeVexVariationMapper,
    private val weldeVexBannerMapper: WeldeVexCampaignMapper,
    private val currentTimeProvider: AmsterdamClock,
    private val weldeVexProductRecommendationsMapper: WeldeVexCampaignConverter,
    private val weldeVexTrackEngagementEntityMapper: WeldeVexTrackingMapper
) : ItemRepository {

    /**
     * A failed fetch passes through unchanged; an exception thrown by toCampaign becomes a failure
     * through mapCatching.
     */
    override suspend fun load(
        args: WeldeVexChoose
    ): Result<WeldeVexProductRecommendation?> =
        fetchCampaigns(args).mapCatching { dto ->
            weldeVexProductRecommendationsMapper.toCampaign(dto)
        }

    override suspend fun update(
        args: WeldeVexChoose
    ): Result<WeldeVexCookies> = runCatching {
        // Uses the plain choose request, not the selector variant used by fetchCampaigns, and
        // passes the stored cookie fields in the order timestamp, user cookie, session cookie.
        val entity = weldeVexEntityMapper.buildChooseRequest(
            args,
            dyCookies.timestamp,
            dyCookies.pageToken,
            dyCookies.sortKey,
            isTrackingAllowed()
        )
        // Sits inside runCatching, so a network or serialization exception becomes the failure
        // handled by the outer fold's onFailure branch.
        weldeVexApi.choose(body = entity)
    }.fold(
        onSuccess = { body ->
            responseMapper.handleResponse(body)
                .fold(
                    onSuccess = { dto -> weldeVexCookiesMapper.mapCookies(dto as WeldeVexResponseEntity) },
                    onFailure = { failure -> Result.failure(failure) }
                )
        },
        onFailure = { throwable -> Result.failure(throwable) }
    )

    /**
     * The whole Result, success or failure, is passed to mapCampaign, so that mapper decides what
     * a failed fetch produces.
     */
    override suspend fun create(args: WeldeVexChoose) = weldeVexBannerMapper.mapCampaign(
        fetchCampaigns(args)
    )

    /**
     * As with create, mapItems receives the Result unchanged, including any failure from
     * fetchCampaigns.
     */
    override suspend fun remove(args: WeldeVexChoose) = weldeVexCampaignMapper.mapItems(
        fetchCampaigns(args)
    )

    // Stores the Dynamic Yield cookies together with the time they were set.
    override suspend fun find(cookies: WeldeVexCookies): Result<Unit> {
        // pageToken holds the user cookie and sortKey holds the session cookie; every request
        // builder in this class reads them back in that pairing.
        dyCookies.pageToken = cookies.userCookie
        dyCookies.sortKey = cookies.sessionCookie
        // The clock is read at the moment of storing, so the timestamp marks when these cookies
        // were saved, not when they were issued.
        dyCookies.timestamp = currentTimeProvider.now
        return Result.success(Unit)
    }

    override suspend fun save(events: List<WeldeVexAction>): Result<Unit> = runCatching {
        // Reuses the cookies and timestamp stored by find, so events sent before any find call
        // carry whatever RefreshState held before.
        val entity = weldeVexTrackEngagementEntityMapper.buildTrackEngagement(
            savedTimeStamp = dyCookies.timestamp,
            userCookie = dyCookies.pageToken,
            sessionCookie = dyCookies.sortKey,
            isVisitor = isTrackingAllowed(),
            events = events
        )
        weldeVexApi.trackEngagement(body = entity)
    }.fold(
        onSuccess = { payload ->
            responseMapper.handleResponse(payload)
                .map { }
        },
        onFailure = { error -> Result.failure(error) }
    )

    /**
     * The map to Unit keeps only whether the response handler succeeded and drops the response
     * body.
     */
    override suspend fun select(cookies: WeldeVexCookies, sessionId: String): Result<Unit> = runCatching {
        // Only the SHA-256 hex digest of sessionId goes into the request body, never the raw
        // value.
        val saltedEmail = sessionId.sha256Hex()
        val entity = weldeVexEntityMapper.buildLoginEvents(saltedEmail, cookies, isTrackingAllowed())
        weldeVexApi.loginEvents(body = entity)
    }.fold(
        onSuccess = { payload ->
            responseMapper.handleResponse(payload)
                .map { }
        },
        onFailure = { error -> Result.failure(error) }
    )

    // region helpers

    private suspend fun fetchCampaigns(args: WeldeVexChoose): Result<WeldeVexCampaignEntity> = runCatching {
        // Shared by load, create and remove, so all three send the same selector request and read
        // the same stored cookies.
        val entity = weldeVexEntityMapper.buildChooseRequestWithSelector(
            args,
            dyCookies.timestamp,
            dyCookies.pageToken,
            dyCookies.sortKey,
            isTrackingAllowed()
        )
        weldeVexApi.chooseWithSelector(body = entity)
    }.fold(
        onSuccess = { body -> responseMapper.handleResponse(body).map { it as WeldeVexCampaignEntity } },
        onFailure = { t -> Result.failure(t) }
    )

    // Falls back to false when the cookie preferences cannot be loaded.
    private suspend fun isTrackingAllowed(): Boolean = cookiePrefsDataRepository.getCookiePrefs().getOrNull()?.isTrackingAllowed() ?: false
    // endregion
}
