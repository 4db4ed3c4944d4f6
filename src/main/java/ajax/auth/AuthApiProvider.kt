/*
 * Hilt module installed in the singleton component that builds MsalApi from the shared
 * ApiServiceFactory, aimed at a fixed OAuth2 v2.0 base URL.
 */
package ajax.auth

import api5.ApiServiceFactory
import app.auth.msal.MsalApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object AuthApiProvider {
    @Provides
    fun createAuthApi(apiFactory: ApiServiceFactory): MsalApi {
        return apiFactory.createService(
            baseUrl = "https://tenant.login.example/tenant.directory.example/oauth2/v2.0/",
            kClass = MsalApi::class
        )
    }
}
