/*
 * Exception that carries a numeric error code and uses it as its message text.
 */
package com.valraro.ajax.data.exception

data class NetworkException(private val errorCode: Int) : Exception("$errorCode")
