package com.lanlazo.renbedex.nfc.util

import android.content.Context
import android.content.Intent
import android.nfc.NfcAdapter
import android.provider.Settings
import android.view.ContextThemeWrapper
import androidx.annotation.StyleRes
import androidx.appcompat.app.AlertDialog

/**
 * Checks NFC availability and sends the user to the system NFC settings.
 */
object NfcSettingsHelper {
    /**
     * Check if NFC is enabled on this device.
     * @param context
     * @return whether NFC is enabled
     */
    @JvmStatic
    fun isNfcEnabled(context: Context): Boolean {
        // A device without an adapter reports NFC as disabled instead of failing.
        return hasNfcAdapter(context) && getNfcAdapter(context)?.isEnabled == true
    }

    /**
     * Check if device hardware has NFC adapter.
     * @param context
     * @return whether the device has an adapter
     */
    @JvmStatic
    fun hasNfcAdapter(context: Context): Boolean {
        return getNfcAdapter(context) != null
    }

    /**
     * Get the NFC adapter for this device.
     *
     * @param context
     * @return NFC adapter for this device
     */
    @JvmStatic
    fun getNfcAdapter(context: Context): NfcAdapter? {
        // This is null when the device has no NFC hardware.
        return NfcAdapter.getDefaultAdapter(context)
    }

    /**
     * Open device settings if NFC is disabled on this device.
     * @param context
     */
    @JvmStatic
    fun openNfcSettings(context: Context) {
        // Settings are opened only while NFC is off. When NFC is already on, this call does
        // nothing.
        if (!isNfcEnabled(context)) {
            context.startActivity(Intent(Settings.ACTION_NFC_SETTINGS))
        }
    }

    /**
     * Show a dialog prompt to enable NFC.
     *
     * @param context used to start the Activity for the device's settings
     * @param themeResId a color theme for the prompt view
     * @param title title for the dialog
     * @param message message for the dialog
     * @param settingsButtonText text for the settings button
     * @param cancelButtonText text for the cancel button
     * @param cancelFunction function to call when canceling
     * @return the AlertDialog
     */
    @JvmStatic
    fun showNfcDialog(
        context: ContextThemeWrapper,
        @StyleRes themeResId: Int = 0,
        title: String,
        message: String,
        settingsButtonText: String,
        cancelButtonText: String,
        cancelFunction: () -> Unit,
    ): AlertDialog = AlertDialog.Builder(context, themeResId)
        .setCancelable(false)
        .setTitle(title)
        .setMessage(message)
        .setPositiveButton(settingsButtonText) { dialog, _ ->
            openNfcSettings(context)
        }
        .setNegativeButton(cancelButtonText) { dialog, _ ->
            cancelFunction.invoke()
        }
        .show()

    /**
     * Returns lower-case hexadecimal, e.g. 255 gives "ff". Negative values keep a leading minus
     * sign.
     */
    fun toRadixString(value: Int): String = value.toString(16)

    val Int.radixString: String get() = toString(16)
}
