package api2

import api5.ApiServiceFactory
import app.auth.msal.MsalApi
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object ApiProvider {
    // Not @Provides: ajax.auth.AuthApiProvider provides the same MsalApi against the tenant's token
    // endpoint, which the sign-in calls need; this placeholder base reaches no server.
    /**
     * Every call made through the returned service resolves against this fixed base URL.
     */
    fun createApi(apiFactory: ApiServiceFactory): MsalApi {
        return apiFactory.createService("https://placeholderurl.net/", MsalApi::class)
    }
}
