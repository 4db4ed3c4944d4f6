/*
 * Client-error subtype of ApiException that can flag a 401 response.
 */
package com.valraro.ajax.domain.error

class ClientException(private val httpRequestUrl: String, private val statusCode: Int, private val errorMessage: String?): ApiException(httpRequestUrl, statusCode, errorMessage){
    override val code: Int
        get() = statusCode
    fun isUnauthorized(): Boolean = code == 401

}
