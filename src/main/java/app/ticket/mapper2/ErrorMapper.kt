package app.ticket.mapper2

import app.analytics.screen.AnalyticsEvent
import app.analytics.screen.LogEvent
import com.valraro.ajax.domain.ticket.model.TixngoError
import javax.inject.Inject

class ErrorMapper @Inject constructor() {

    /**
     * The TIXnGO error as an analytics log event named after the action that failed.
     */
    fun toErrorEntity(actionName: String, error: TixngoError): AnalyticsEvent =
        LogEvent(name = actionName, message = error.message, code = error.status, timestamp = error.timeStamp)
}
