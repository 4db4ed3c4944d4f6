/*
 * Sealed base for analytics events, each pairing an event name with a Bundle of parameters.
 */
package com.valraro.ajax.data.analytics.model

import android.os.Bundle

sealed class AnalyticEntity {
    abstract val eventName: String
    abstract val bundle: Bundle
}
