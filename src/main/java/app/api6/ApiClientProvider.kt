/*
 * Lets Hilt build the registration API client from the shared service factory, with the
 * subscription-key interceptor attached.
 */
package app.api6

import api5.ApiServiceFactory
import app.interceptor.SubscriptionKeyInterceptor
import app.registration5.RegistrationApi
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object ApiClientProvider {
    /**
     * Not scoped, so each injection calls createService again with a timeOut of 60.
     */
    @Provides
    fun createApi(apiFactory: ApiServiceFactory, subscriptionKey: SubscriptionKeyInterceptor): RegistrationApi =
        apiFactory.createService("https://api.example/", RegistrationApi::class, listOf(subscriptionKey), timeOut = 60)
}
