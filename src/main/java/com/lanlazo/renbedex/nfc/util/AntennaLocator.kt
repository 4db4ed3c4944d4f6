package com.lanlazo.renbedex.nfc.util

import android.content.Context
import android.os.Build
import org.json.JSONArray

/**
 * Utility object for detecting the NFC antenna position on the device.
 *
 * The antenna position information is bundled into the SDK as an encrypted asset
 * called antenna.
 *
 * The asset is decrypted into a JSON array whose entries hold a device key,
 * a flag telling whether the key is matched as a substring, and the position
 * text (TOP, MIDDLE or BOTTOM).
 */
object AntennaLocator {
    enum class AntennaPosition {
        TOP,
        MIDDLE,
        BOTTOM,
        UNKNOWN,
        UNAVAILABLE
    }

    private fun parsePosition(value: String): AntennaPosition {

        when (value) {
            "MIDDLE" -> {
                return AntennaPosition.MIDDLE
            }

            "TOP" -> {
                return AntennaPosition.TOP
            }

            "BOTTOM" -> {
                return AntennaPosition.BOTTOM
            }
        }

        // Any other text, including lowercase forms, maps to UNKNOWN.
        return AntennaPosition.UNKNOWN
    }

    /**
     * Reads the antenna asset, decrypts it and parses it as a JSON array.
     */
    private fun getDecryptedContent(context: Context): JSONArray {
        val inputStream = context.applicationContext.assets.open("antenna")
        val nfcLocations = inputStream.bufferedReader().use { it.readText() }

        return JSONArray(AesGcmDecryptor.decrypt(key, nfcLocations))
    }

    /**
     * Detects the NFC antenna position (TOP, MIDDLE, BOTTOM, UNKNOWN, or UNAVAILABLE) by comparing
     * the device manufacturer/device name against the location data from the antenna asset
     */
    @JvmStatic
    fun detectPosition(context: Context): AntennaPosition {
        val brand = Build.MANUFACTURER
        val model = Build.DEVICE

        return matchPosition(context, brand, model)
    }

    fun matchPosition(context: Context, brand: String, model: String): AntennaPosition {
        // Checked before the asset is read, so devices without NFC never reach decryption.
        if (!NfcSettingsHelper.hasNfcAdapter(context)) {
            return AntennaPosition.UNAVAILABLE
        }

        // Any failure opening, decrypting or parsing the asset, or a malformed entry, ends the
        // search and yields UNKNOWN.
        try {
            val jsonArray = getDecryptedContent(context)
            // Brand "Samsung" and model "a52" give "samsung_a52"; keys with uppercase letters can
            // never match.
            val brandName = ("${brand}_$model").lowercase()

            // Entries are checked in order and the first match wins, so an earlier substring key
            // shadows later entries.
            for (i in 0 until jsonArray.length()) {
                val entry = jsonArray.getJSONArray(i)
                val isRegex = entry.getBoolean(1)
                val key = entry.getString(0)

                val matchFound = when (isRegex) {
                    true -> brandName.contains(key)
                    else -> brandName == key
                }

                if (matchFound) {
                    val location = entry.getString(2)
                    return parsePosition(location)
                }
            }
        } catch (_: Exception) {
        }

        return AntennaPosition.UNKNOWN
    }

    /**
     * Key for antenna data
     */
    private val key = "ANTENNA_KEY_PLACEHOLDER".toByteArray()
}
