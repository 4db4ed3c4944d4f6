package com.lanlazo.renbedex.nfc.util

import kotlinx.serialization.Serializable

/**
 * Serializable record; every field is required when decoded, since none has defaults.
 */
@Serializable
internal data class Document(val type: List<String>,
                             val date: String,
                             val chipLocation: String,
                             val validityPeriods: Map<String, String>)
