package app.analytics

import analytics.AnalyticsProvider
import com.google.firebase.analytics.FirebaseAnalytics

object FirebaseAnalyticsProvider {

    fun provideAnalytics(analyticsFactory: AnalyticsProvider): FirebaseAnalytics {
        // Delegates to the factory. No instance is created or cached here.
        return analyticsFactory.getAnalytics()
    }
}
