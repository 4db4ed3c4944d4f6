/*
 * Serializable data holding one required voucher id string, the only field to encode.
 */
package com.valraro.ajax.ui.compose.screens.tickets.navigation

import kotlinx.serialization.Serializable

@Serializable
data class VoucherScreenRoute(
    val voucherId: String
)
