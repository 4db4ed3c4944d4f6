/*
 * Carries a single message string, which, unlike the other entities here, is non-nullable.
 */
package com.valraro.ajax.data.registration.model

data class SendVerificationCodeResponseEntity(
	val message: String
)
