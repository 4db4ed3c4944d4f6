package api.services

import com.valraro.ajax.data.authentication.aws.token.model.TokenEntity
import retrofit2.Response
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.POST

/**
 * The ticket wallet's token server (an OAuth2 token endpoint): a refresh token for a new token pair.
 */
interface AuthApi {
    @FormUrlEncoded
    @POST("oauth2/token")
    suspend fun requestToken(
        @Field("grant_type") grantType: String,
        @Field("refresh_token") refreshToken: String,
        @Field("client_id") clientId: String,
        @Field("redirect_uri") redirectUri: String,
    ): Response<TokenEntity>
}
