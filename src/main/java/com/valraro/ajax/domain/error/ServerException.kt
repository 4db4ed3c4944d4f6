/*
 * Server-error subtype of ApiException exposing its constructor status as code.
 */
package com.valraro.ajax.domain.error

class ServerException (private val httpRequestUrl: String, private val statusCode: Int, private val errorMessage: String?): ApiException(httpRequestUrl, statusCode, errorMessage){
    override val code: Int
        get() = statusCode
}
