/*
 * Serializable navigation route whose only argument, a transaction id, may be null.
 */
package com.valraro.ajax.ui.compose.screens.verification.bankoverview.navigation

import kotlinx.serialization.Serializable

@Serializable
data class VerificationBanksRoute(
    val transactionId: String?
)
