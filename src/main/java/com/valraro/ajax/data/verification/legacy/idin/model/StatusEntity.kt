/*
 * Serializable status for one transaction, nesting name, address and age records; every field may
 * be null.
 */
package com.valraro.ajax.data.verification.legacy.idin.model

import kotlinx.serialization.Serializable

@Serializable
data class StatusEntity(
    val transaction_id: String?,
    val issuer_id: String?,
    val status: String?,
    val bin: String?,
    val name: NameEntity?,
    val address: AddressEntity?,
    val age: AgeEntity?,
    val email_address: String?,
    val telephone_number: String?
)
