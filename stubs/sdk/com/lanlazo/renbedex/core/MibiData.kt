// Stand-in for the Mitek MiSnap SDK's MIBI session data (renamed com.lanlazo.renbedex; no registry serves the SDK):
// the per-session telemetry (events, NFC session info) that the SDK's readers record and attach to their results.
// Kept in memory for the session and rendered as JSON.
package com.lanlazo.renbedex.core

import android.content.Context
import org.json.JSONArray
import org.json.JSONObject

class MibiData private constructor(val name: String, val settings: RenbeDexSettings?) {

    class Stats(val startTime: Long, var attempts: Int = 0)

    data class NfcChipAuthentication(val supported: Boolean, val success: Boolean)

    data class NfcSessionInfo(
        val documentType: String?,
        val issuingCountry: String? = null,
        val nationality: String? = null,
        val dateOfIssue: String? = null,
        val unlockMethod: String? = null,
        val chipAuthentication: NfcChipAuthentication? = null,
        val errors: List<List<String>>?,
        val dataGroups: List<String>?,
        val bsnMasked: Boolean = false,
        val duration: Long,
        val attempt: Int
    )

    val stats = Stats(System.currentTimeMillis())
    val events = ArrayList<String>()
    var nfcSessionInfo: NfcSessionInfo? = null
        private set
    var finished = false
        private set

    fun isActive(): Boolean = !finished

    fun addEvent(event: String, vararg params: String) {
        events.add(if (params.isEmpty()) event else event + "(" + params.joinToString(",") + ")")
    }

    fun setNfcSessionInfo(info: NfcSessionInfo) {
        if (!finished) nfcSessionInfo = info
    }

    fun finalizeNfcSessionInfo(info: NfcSessionInfo) {
        nfcSessionInfo = info
    }

    fun toJson(): JSONObject = JSONObject().apply {
        put("session", name)
        put("events", JSONArray(events))
        nfcSessionInfo?.let { info ->
            put("nfc", JSONObject().apply {
                put("documentType", info.documentType)
                put("unlockMethod", info.unlockMethod)
                put("dataGroups", JSONArray(info.dataGroups ?: emptyList<String>()))
                put("errors", JSONArray((info.errors ?: emptyList()).map { JSONArray(it) }))
                put("bsnMasked", info.bsnMasked)
                put("attempt", info.attempt)
            })
        }
    }

    companion object {
        private var current = MibiData("", null)

        fun currentSession(): MibiData = current

        /** A new session for [name]; a restart of the same unfinished session keeps its stats (attempts). */
        fun startSession(name: String, settings: RenbeDexSettings) {
            if (current.name != name || current.finished) current = MibiData(name, settings)
        }

        fun finishSession(name: String) {
            if (current.name == name) current.finished = true
        }

        fun getMibiString(context: Context): String = current.toJson().toString()

        fun getRenbeDexMibiData(context: Context): RenbeDexMibiData = RenbeDexMibiData(getMibiString(context))
    }
}
