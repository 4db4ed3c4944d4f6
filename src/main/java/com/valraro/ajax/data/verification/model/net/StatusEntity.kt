/*
 * Gathers a transaction's status, issuer, bin, email and phone with nested NameEntity,
 * AddressEntity and AgeEntity records; every field is nullable.
 */
package com.valraro.ajax.data.verification.model.net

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
