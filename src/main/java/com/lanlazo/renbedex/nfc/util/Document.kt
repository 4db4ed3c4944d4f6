/*
 * Holds one serializable document record, used as an entry in Geo's documents list.
 */
package com.lanlazo.renbedex.nfc.util

import kotlinx.serialization.Serializable

/**
 * No field has a default, so decoding fails unless all four keys are present.
 */
@Serializable
internal data class Document(val codes: List<String>,
                             val issueDate: String,
                             val side: String,
                             val durations: Map<String, String>)
