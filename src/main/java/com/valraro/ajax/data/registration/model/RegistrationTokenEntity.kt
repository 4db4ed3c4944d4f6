/*
 * Holds a token response; all four fields are nullable, with snake_case property names.
 */
package com.valraro.ajax.data.registration.model

data class RegistrationTokenEntity(
	val token_type: String?,
	val expires_in: Int?,
	val ext_expires_in: Int?,
	val access_token: String?
)
