/*
 * Serializable navigation route whose transaction id defaults to null when omitted.
 */
package com.valraro.ajax.ui.compose.screens.verification.root.navigation

import kotlinx.serialization.Serializable

@Serializable
data class VerificationNavHostRoute(
    val idinTransactionId: String? = null,
)
