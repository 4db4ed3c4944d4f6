/*
 * Error body from the ticket service that is itself a throwable Exception carrying its message.
 */
package com.valraro.ajax.domain.ticket.model

data class TixngoError(
    val timeStamp: String,
    val path: String,
    override val message: String,
    val status: Int,
    val error: String,
    val correlationId: String,
    val httpCode: Int
) : Exception(message) {

    fun isNoUserFound(): Boolean = error == "NO_USER_FOUND"

    /**
     * Either field at 401 counts, so status 401 with httpCode 200 still returns true.
     */
    fun isUnauthorized(): Boolean = status == 401 || httpCode == 401
}
