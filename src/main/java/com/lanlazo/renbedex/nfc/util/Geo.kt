package com.lanlazo.renbedex.nfc.util

import kotlinx.serialization.Serializable

/**
 * Serializable; decoding needs both country and documents, each entry a Document.
 */
@Serializable
internal data class Geo(val country: String, val documents: List<Document>)
