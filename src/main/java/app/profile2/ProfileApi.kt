/*
 * Retrofit declaration of the profile calls, covering reading, updating account and interest data,
 * logout, deletion and the deletability check. Every call suspends and returns the raw Response,
 * so callers read the HTTP status and body themselves.
 */
package app.profile2

import com.valraro.ajax.data.profile.model.ProfileAccountRequestEntity
import com.valraro.ajax.data.profile.model.ProfileCanDeleteResponseEntity
import com.valraro.ajax.data.profile.model.ProfileInterestsRequestEntity
import com.valraro.ajax.data.profile.model.ProfileResponseEntity
import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.HeaderMap
import retrofit2.http.POST
import retrofit2.http.PUT

/**
 * The fan's profile on the club's API (app/profile4/ProfileModule); the paths are this project's
 * choice, the code names none.
 */
interface ProfileApi {
    /**
     * Unlike the other calls, this one takes a whole header map instead of a single Authorization
     * header. Its body is a list of profile entities, which may be empty.
     */
    @GET("api/profile")
    suspend fun getProfile(@HeaderMap headers: Map<String, String>): Response<List<ProfileResponseEntity>>

    /**
     * The request returns Response<Unit>, so success is known only from the status code.
     */
    @PUT("api/profile/account")
    suspend fun updateAccount(
        @Header("Authorization") token: String,
        @Body request: ProfileAccountRequestEntity,
    ): Response<Unit>

    /**
     * This takes the same token and Unit response as updateAccount, with the interest choices as
     * its JSON body.
     */
    @PUT("api/profile/interests")
    suspend fun updateInterests(
        @Header("Authorization") token: String,
        @Body request: ProfileInterestsRequestEntity,
    ): Response<Unit>

    @POST("api/profile/logout")
    suspend fun logout(@Header("Authorization") token: String): Response<Unit>

    /**
     * The delete and the candelete check are separate calls, so nothing here ties a delete to a
     * prior check.
     */
    @DELETE("api/profile")
    suspend fun deleteProfile(@Header("Authorization") token: String): Response<Unit>

    /**
     * ProfileCanDeleteMapper reads this body's canBeDeleted value.
     */
    @GET("api/profile/candelete")
    suspend fun canDeleteProfile(@Header("Authorization") token: String): Response<ProfileCanDeleteResponseEntity>
}
