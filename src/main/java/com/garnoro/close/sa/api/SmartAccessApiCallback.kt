/*
 * Adapts Retrofit's callback to a success lambda and an ApiFailure lambda. Every outcome goes
 * through handleSuccess or handleFailure, and both read the shared logger's cached request log,
 * mask the token and pub_key values, then empty the cache. Failures are classified by exception
 * type or HTTP status and logged before the failure lambda runs.
 */
package com.garnoro.close.sa.api

import logging.ApiLogger
import logging.LogTags

import com.garnoro.close.api.base.ApiFailure
import com.garnoro.close.api.base.ApiFailureType
import com.garnoro.close.utils.LogForCrashlyticsException

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import java.io.IOException

class SmartAccessApiCallback<T : Any>(
    val successCallback: (T) -> Unit,
    val failureCallback: (ApiFailure) -> Unit,
    private val logger: ApiLogger
) : Callback<T> {

    private fun handleFailure(apiFailure: ApiFailure) {
        // Cached API log with token and public key masked
        val callString = logger.apiLogCache.toString()
        // Keeps the first four token characters, so a token abcdefgh becomes abcd...hidden; a
        // token shorter than four characters does not match and stays as logged.
        val tokenHidden = Regex("\"token\"\\s*:\\s*\"([^\"]{4})[^\"]*\"").replace(callString, "\"token\":\"\$1...hidden\"")
        // The greedy prefix backtracks so the group holds the last sixteen characters; a key
        // shorter than sixteen characters stays unmasked.
        val apiLog = Regex("\"pub_key\"\\s*:\\s*\"[^\"]*([^\"]{16})\"").replace(tokenHidden, "\"pub_key\":\"hidden...\$1\"")
        logger.apiLogCache.setLength(0)
        val message = "SmartAccess API Failure - Log:\n" + apiLog + "\nFailure:\n" + apiFailure + "\n"
        // Level 5 is logged as a warning and 6 as an error, both wrapped in an exception for crash
        // reporting; any other level becomes a plain debug line.
        when (apiFailure.failureType.logLevel) {
            5 -> LogTags.w(TAG, LogForCrashlyticsException(message, null))
            6 -> LogTags.e(TAG, LogForCrashlyticsException(message, null))
            else -> LogTags.d(message)
        }
        failureCallback(apiFailure)
    }

    private fun handleSuccess(response: T) {
        val callString = logger.apiLogCache.toString()
        val tokenHidden = Regex("\"token\"\\s*:\\s*\"([^\"]{4})[^\"]*\"").replace(callString, "\"token\":\"\$1...hidden\"")
        Regex("\"pub_key\"\\s*:\\s*\"[^\"]*([^\"]{16})\"").replace(tokenHidden, "\"pub_key\":\"hidden...\$1\"")
        logger.apiLogCache.setLength(0)
        successCallback(response)
    }

    override fun onFailure(call: Call<T>, t: Throwable) {
        // JsonEncodingException is a subclass of IOException, so the JSON checks must come before
        // the IOException branch or malformed JSON would be reported as offline.
        when (t) {
            is JsonDataException -> handleFailure(ApiFailure(ApiFailureType.DESERIALIZATION_FAILURE, t.message, call))
            is JsonEncodingException -> handleFailure(ApiFailure(ApiFailureType.DESERIALIZATION_FAILURE, t.message, call))
            is IOException -> handleFailure(ApiFailure(ApiFailureType.INTERNET_OFFLINE, t.message, call))
            else -> handleFailure(ApiFailure(ApiFailureType.UNKNOWN, t.message, call))
        }
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        when {
            response.isSuccessful -> {
                val responseBody = response.body()
                if (responseBody != null) {
                    handleSuccess(responseBody)
                } else {
                    // A 2xx reply with a null body, such as an HTTP 204, is reported as a failure,
                    // so successCallback never receives null.
                    handleFailure(ApiFailure(ApiFailureType.EMPTY_RESPONSE, "HTTP 200 and no body", call))
                }
            }
            else -> {
                handleFailure(ApiFailure(ApiFailureType.HTTP_ERROR, response.code().toLong(), response.errorBody(), call))
            }
        }
        logger.apiLogCache.setLength(0)
    }

    companion object {
        private const val TAG = "SmartAccessApiCallback"
    }

}
