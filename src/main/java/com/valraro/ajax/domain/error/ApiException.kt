/*
 * HTTP failure whose exception text joins the status code, an optional message and the request
 * URL.
 */
package com.valraro.ajax.domain.error

open class ApiException(private val httpRequestUrl: String, private val statusCode: Int, private val errorMessage: String?):
    Exception("Code: $statusCode" + (if (errorMessage != null) "\nMessage: $errorMessage" else "") + "\nUrl: $httpRequestUrl") {
    open val code: Int
        get() = statusCode
}
