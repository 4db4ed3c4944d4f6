/*
 * Supplies FirebaseAnalytics through FirebaseAnalytics.getInstance with the injected application
 * context, calling it anew on each request instead of holding it in a field.
 */
package analytics

import android.content.Context
import com.google.firebase.analytics.FirebaseAnalytics
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject

class AnalyticsProvider @Inject constructor(
    @ApplicationContext private val context: Context,
) {
    fun getAnalytics(): FirebaseAnalytics {
        return FirebaseAnalytics.getInstance(context)
    }
}
