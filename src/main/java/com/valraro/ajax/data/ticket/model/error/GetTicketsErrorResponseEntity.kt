/*
 * Models an error body: timestamp, path, message, numeric status, error text and correlation ID,
 * each nullable.
 */
package com.valraro.ajax.data.ticket.model.error

data class GetTicketsErrorResponseEntity(
	val timeStamp: String?,
	val path: String?,
	val message: String?,
	val status: Int?,
	val error: String?,
	val correlationID: String?
)
