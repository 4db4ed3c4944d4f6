/*
 * Binds AjaxApi in the Hilt singleton component by having ApiServiceFactory build the service
 * against the fixed gateway base URL.
 */
package app.api5

import api5.ApiServiceFactory
import app.interceptor.AjaxApi
import app.interceptor.SubscriptionKeyInterceptor
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Ajax api module
 */
@Module
@InstallIn(SingletonComponent::class)
object AjaxApiModule {

    @Provides
    fun provideAjaxApi(
        apiFactory: ApiServiceFactory,
        mitekInterceptor: SubscriptionKeyInterceptor,
    ): AjaxApi {
        // Only the subscription-key interceptor is attached, and the timeout of 120 is passed
        // through as-is, so its unit is set by the factory.
        return apiFactory.createService(
            baseUrl = "https://api-gateway.example/",
            kClass = AjaxApi::class,
            interceptors = listOf(mitekInterceptor),
            timeOut = 120
        )
    }
}
