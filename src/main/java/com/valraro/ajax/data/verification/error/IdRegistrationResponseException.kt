/*
 * Exception for a failed ID registration response, carrying the response message and status code
 * in one message string.
 */
package com.valraro.ajax.data.verification.error

class IdRegistrationResponseException(responseMessage: String, statusCode: String) : Exception(
    "$responseMessage. Status code: $statusCode"
)
