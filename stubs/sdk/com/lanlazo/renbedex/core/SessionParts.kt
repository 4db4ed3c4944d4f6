// Stand-in for the parts of a session result of the Mitek MiSnap SDK (renamed com.lanlazo.renbedex), which no package
// registry serves: the types that com.lanlazo.renbedex.workflow.RenbeDexFinalResult names. The app reads only the
// session's MIBI data (its JSON, `a()`); the others carry nothing here, as no capture runs without the SDK (UserAction
// stands in Frame.kt).
package com.lanlazo.renbedex.core

import kotlinx.serialization.Serializable

@Serializable
class Barcode

@Serializable
class DocumentClassification

@Serializable
class DocumentExtraction

@Serializable
class RenbeDexMibiData(private val mibiData: String) {
    fun a(): String = mibiData
}
