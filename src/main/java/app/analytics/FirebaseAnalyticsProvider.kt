/*
 * Hilt module in the singleton component. It supplies FirebaseAnalytics from an AnalyticsProvider
 * and binds the FirebaseAnalyticsLogger instance as the AnalyticsRepository.
 */
package app.analytics

import analytics.AnalyticsProvider
import analytics2.FirebaseAnalyticsLogger
import app.analytics.repository.AnalyticsRepository
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object FirebaseAnalyticsProvider {

    /**
     * No scope annotation is present, so Dagger calls this again each time FirebaseAnalytics is
     * injected.
     */
    @Provides
    fun provideAnalytics(analyticsFactory: AnalyticsProvider): FirebaseAnalytics {
        return analyticsFactory.getAnalytics()
    }

    @Provides
    fun provideAnalyticsRepository(logger: FirebaseAnalyticsLogger): AnalyticsRepository = logger
}
