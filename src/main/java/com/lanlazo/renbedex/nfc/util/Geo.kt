package com.lanlazo.renbedex.nfc.util

import kotlinx.serialization.Serializable

/**
 * Serializable; decoding needs both name and docTypes, each entry a Document.
 */
@Serializable
internal data class Geo(val name: String, val docTypes: List<Document>)
