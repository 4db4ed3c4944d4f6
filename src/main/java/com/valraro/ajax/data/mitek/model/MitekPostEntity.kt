/*
 * Payload model in which documenttype, nfc, contact and api are required. Every other field
 * defaults to null.
 */
package com.valraro.ajax.data.mitek.model

data class MitekPostEntity(
    val documenttype: String,
    val nfc: Int,
    val sod: String? = null,
    val dataGroups: Map<String, String>? = null,
    val ecdsaPublicKey: String? = null,
    val signature: String? = null,
    val challenge: String? = null,
    val portrait: String? = null,
    val contact: String,
    val api: String,
    val dlfront: String? = null,
    val dlback: String? = null,
    val passport: String? = null,
    val selfie: String? = null,
)
