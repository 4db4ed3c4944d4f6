/*
 * Sends analytics to Firebase. Generic events go through the injected mapper for the FIREBASE
 * provider and are logged only when a mapping exists. State events skip the mapper and are logged
 * directly with one string parameter. The user id is run through sha256Hex before the Crashlytics
 * wrapper and Firebase receive it.
 */
package analytics2

import app.analytics.mapper.AnalyticMapper
import app.analytics.screen.AnalyticsEvent
import app.analytics.screen.StateEvent
import app.crashlytics.UserIdReporter
import app.util2.sha256Hex
import android.os.Bundle
import com.google.firebase.analytics.FirebaseAnalytics
import verification.provider.VerificationProvider
import app.analytics.repository.AnalyticsRepository
import javax.inject.Inject

class FirebaseAnalyticsLogger @Inject constructor(private val firebaseAnalytics: FirebaseAnalytics,
                              private val crashlyticsWrapper: UserIdReporter,
                              private val analyticMapper : AnalyticMapper
) : AnalyticsRepository {

    override suspend fun setCollectionEnabled(enabled: Boolean) {
        return firebaseAnalytics.setAnalyticsCollectionEnabled(enabled)
    }

    /**
     * When the mapper returns null for this event, the result is success(false), not a failure, so
     * callers can tell an unmapped event from one handed to Firebase.
     */
    override suspend fun logEvent(event: AnalyticsEvent): Result<Boolean> {

        val mappedEvent = analyticMapper.mapEvent(event, VerificationProvider.FIREBASE)

        return mappedEvent?.let {
            firebaseAnalytics.logEvent(it.eventName, it.bundle)
            Result.success(true)
        } ?: Result.success(false)
    }

    override suspend fun setUserId(userId: String) {
        // The user id is hashed before it is reported
        crashlyticsWrapper.setUserId(userId.sha256Hex())
        // sha256Hex is called a second time here, so both receivers get the same value only while
        // that function is deterministic.
        firebaseAnalytics.setUserId(userId.sha256Hex())
    }

    suspend fun logStateChange(
        state: StateEvent,
        stateName: String) {

        // Logs under the state's own event name, with stateName stored under the key State_Name.
        return logEventWithParam(state, "State_Name", stateName)
    }

    suspend fun logEventWithParam(
        state: StateEvent,
        key: String,
        value: String,
    ) {
        val eventName = state.eventName
        // A new Bundle per call carries only this one key/value pair.
        val bundle = Bundle()
        bundle.putString(key, value)
        firebaseAnalytics.logEvent(eventName, bundle)
    }

    private companion object
}
