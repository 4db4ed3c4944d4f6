/*
 * Adapts Retrofit's two-outcome Callback into one success path, which receives only the unwrapped
 * data object, and one failure path, which receives an ApiFailure classified by cause. Transport
 * and parsing exceptions arrive in onFailure. HTTP replies arrive in onResponse, which checks the
 * HTTP status, then body presence, then the wrapper's context code, then non-null data. Every
 * branch ends in exactly one handleSuccess or handleFailure call, and handleFailure logs before
 * invoking failureCallback, so each completed Call yields exactly one caller callback.
 */
package com.garnoro.close.api

import android.util.Log

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

import logging.Logger

import com.squareup.moshi.JsonDataException
import com.squareup.moshi.JsonEncodingException
import com.garnoro.close.api.base.ApiFailure
import com.garnoro.close.api.base.ApiFailureType
import com.garnoro.close.api.base.BaseApiResponse
import com.garnoro.close.api.base.BaseApiResponseDto
import com.garnoro.close.utils.LogForCrashlyticsException

import java.io.IOException

/**
 * T is the response wrapper a CloserApi method declares; D is its payload type, the only thing
 * successCallback sees.
 */
class CloserApiCallback<T : BaseApiResponse<D>, D : BaseApiResponseDto>(
    val successCallback: (D) -> Unit,
    val failureCallback: (ApiFailure) -> Unit
) : Callback<T> {

    override fun onFailure(call: Call<T>, t: Throwable) {
        // Moshi's JsonEncodingException is an IOException, so both JSON cases must stay ahead of
        // the IOException branch, or malformed JSON would be reported as INTERNET_OFFLINE.
        when (t) {
            is JsonDataException -> {
                handleFailure(
                    ApiFailure(
                        ApiFailureType.DESERIALIZATION_FAILURE,
                        t.message,
                        call
                    )
                )
            }

            is JsonEncodingException -> {
                handleFailure(
                    ApiFailure(
                        ApiFailureType.DESERIALIZATION_FAILURE,
                        t.message,
                        call
                    )
                )
            }

            is IOException -> {
                // Any other IOException, including timeouts and cancelled calls, counts as
                // INTERNET_OFFLINE.
                handleFailure(
                    ApiFailure(
                        ApiFailureType.INTERNET_OFFLINE,
                        t.message,
                        call
                    )
                )
            }

            else -> {
                handleFailure(
                    ApiFailure(
                        ApiFailureType.UNKNOWN,
                        t.message,
                    call
                    )
                )
            }
        }
    }

    override fun onResponse(call: Call<T>, response: Response<T>) {
        // isSuccessful means HTTP 200–299. For example, a 404 skips body handling and becomes
        // HTTP_ERROR with code 404.
        if (response.isSuccessful) {
            // Null for an empty 2xx reply such as 204.
            val apiResponse = response.body()

            if (apiResponse != null) {
                // Any value other than 1000, even with HTTP 200, becomes API_ERROR carrying the
                // server's code and message.
                if (apiResponse.context.code == 1000L) { // Success
                    if (apiResponse.data != null) {
                        handleSuccess(apiResponse.data)
                    } else {
                        handleFailure(
                            ApiFailure(
                                ApiFailureType.EMPTY_RESPONSE,
                                "HTTP 1000 and no data",
                                    call
                            )
                        )
                    }
                } else { // API Error
                    handleFailure(
                        ApiFailure(
                            ApiFailureType.API_ERROR,
                            apiResponse.context.code,
                            apiResponse.context.message,
                                call
                        )
                    )
                }
            } else { // Empty body
                handleFailure(
                    ApiFailure(
                        ApiFailureType.EMPTY_RESPONSE,
                        "HTTP 200 and no body",
                            call
                        )
                )
            }
        } else {
            handleFailure(
                ApiFailure(
                    ApiFailureType.HTTP_ERROR,
                    response.code().toLong(),
                    response.message(),
                        call
                )
            )
        }
    }

    private fun handleSuccess(responseDto: D) {
        successCallback.invoke(responseDto)
    }

    private fun handleFailure(apiFailure: ApiFailure) {
        // Only the WARN and ERROR levels go to Logger.w or Logger.e as an exception; every other
        // level, including ASSERT, is logged at debug as a plain string.
        when (apiFailure.failureType.logLevel) {
            Log.WARN -> {
                val e = LogForCrashlyticsException("Close API Failure: $apiFailure", null)
                Logger.w(TAG, e)
            }
            Log.ERROR -> {
                val e = LogForCrashlyticsException("Close API Failure: $apiFailure", null)
                Logger.e(TAG, e)
            }
            else -> {
                Logger.d("Close API Failure: $apiFailure")
            }
        }
        // Runs after logging on every path, on the thread that delivered the Retrofit callback.
        failureCallback.invoke(apiFailure)
    }


    companion object {
        private const val TAG = "CloserApiCallback"
    }
}
