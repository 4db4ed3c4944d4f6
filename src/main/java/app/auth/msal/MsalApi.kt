/*
 * Retrofit calls to the same token path, differing in grant: login sends the user's identifier and
 * password, and refreshToken sends a refresh token. Both put the policy in the query and
 * everything else in a form-encoded body, and both return the raw Response, so callers check the
 * status.
 */
package app.auth.msal

import com.valraro.ajax.data.authentication.msal.model.LoginResponseEntity
import com.valraro.ajax.data.authentication.msal.model.RefreshTokenResponseEntity
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST
import retrofit2.http.Query

/**
 * The sign-in tenant's OAuth2 token endpoint; the policy goes in the query (p). Scope and response
 * type come already form-encoded ("+" for a space).
 */
interface MsalApi {
    @FormUrlEncoded
    @POST("token")
    suspend fun login(
        @Field("username") identifier: String,
        @Field("password") password: String,
        @Query("p") policy: String,
        @Field("grant_type") grantType: String,
        @Field("scope", encoded = true) scope: String,
        @Field("client_id") clientId: String,
        @Field("response_type", encoded = true) responseType: String,
    ): Response<LoginResponseEntity>

    /**
     * Here response_type is not marked encoded, so Retrofit encodes the value itself; pass it with
     * plain spaces rather than already encoded.
     */
    @FormUrlEncoded
    @POST("token")
    suspend fun refreshToken(
        @Field("refresh_token") refreshToken: String,
        @Query("p") policy: String,
        @Field("grant_type") grantType: String,
        @Field("client_id") clientId: String,
        @Field("response_type") responseType: String,
    ): Response<RefreshTokenResponseEntity>
}
