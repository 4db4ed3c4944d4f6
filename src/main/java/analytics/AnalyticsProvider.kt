package analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics

class AnalyticsProvider(
    private val context: Context,
) {
    /**
     * Returns the process-wide FirebaseAnalytics instance, so repeated calls share one object.
     */
    fun getAnalytics(): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }
}
