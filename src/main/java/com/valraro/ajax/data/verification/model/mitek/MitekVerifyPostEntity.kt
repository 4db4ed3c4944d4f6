/*
 * Serializable data class for a verification post request that bundles contact identifiers, a
 * document type, an nfc flag and optional string payloads.
 */
package com.valraro.ajax.data.verification.model.mitek

import kotlinx.serialization.Serializable

/**
 * Every property, including nullable ones, lacks a default, so callers must pass each argument,
 * even if it is null.
 */
@Serializable
data class MitekVerifyPostEntity(
    val contact: String,
    val contactId: String,
    val challenge: String?,
    val dataGroups: Map<String, String>?,
    val dlBack: String?,
    val dlFront: String?,
    val documentType: String,
    val ecdsaPublicKey: String?,
    val nfc: Boolean,
    val passport: String?,
    val portrait: String?,
    val selfie: String?,
    val signature: String?,
    val sod: String?,
)
