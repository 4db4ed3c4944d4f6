/*
 * Concrete analytics event holding a name and a parameter Bundle for logging.
 */
package com.valraro.ajax.data.analytics.model

import android.os.Bundle

data class FirebaseAnalyticEntity(
        override val eventName: String,
        override val bundle: Bundle
) : AnalyticEntity()
