/*
 * Turns a logged error event into a Firebase analytics entity. The entity is named after the
 * event, and the event's message, code and timestamp are packed into a Bundle.
 */
package app.analytics.mapper

import android.os.Bundle
import app.analytics.screen.LogEvent
import com.valraro.ajax.data.analytics.model.AnalyticEntity
import com.valraro.ajax.data.analytics.model.FirebaseAnalyticEntity
import javax.inject.Inject
import verification.provider.VerificationProvider

class AnalyticErrorMapper @Inject constructor() {
    fun mapError(
        analyticError: LogEvent,
        analyticType: VerificationProvider
    ): AnalyticEntity {
        // This when has no else branch, so the compiler forces a new branch here whenever
        // VerificationProvider gains a value.
        return when (analyticType) {
            VerificationProvider.FIREBASE -> {
                FirebaseAnalyticEntity(
                    analyticError.name,
                    Bundle().apply {
                        putString("message", analyticError.message)
                        // The code goes in under the key "status" as an Int, while message and
                        // timestamp are stored as Strings.
                        putInt("status", analyticError.code)
                        putString("timestamp", analyticError.timestamp)
                    }
                )
            }
        }
    }
}
