/*
 * Retrofit POST calls to a personalisation service. Each one suspends and returns the raw
 * Response, so callers must check the status themselves. choose and chooseWithSelector use the
 * same path and body type and differ only in how the reply is parsed; the two collect calls expect
 * no body back.
 */
package api

import com.valraro.ajax.data.weldevex.model.request.WeldeVexChooseEntity
import com.valraro.ajax.data.weldevex.model.request.WeldeVexEventsEntity
import com.valraro.ajax.data.weldevex.model.request.tracking.WeldeVexTrackEngagementEntity
import com.valraro.ajax.data.weldevex.model.response.WeldeVexCampaignEntity
import com.valraro.ajax.data.weldevex.model.response.WeldeVexResponseEntity
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Dynamic Yield's Experience API: choose (campaigns and cookies), engagement and events.
 */
interface DyApi {
    @POST("v2/serve/user/choose")
    suspend fun choose(@Body body: WeldeVexChooseEntity): Response<WeldeVexResponseEntity>

    @POST("v2/serve/user/choose")
    suspend fun chooseWithSelector(@Body body: WeldeVexChooseEntity): Response<WeldeVexCampaignEntity>

    @POST("v2/collect/user/engagement")
    suspend fun trackEngagement(@Body body: WeldeVexTrackEngagementEntity): Response<Unit>

    @POST("v2/collect/user/event")
    suspend fun loginEvents(@Body body: WeldeVexEventsEntity): Response<Unit>
}
