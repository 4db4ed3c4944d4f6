/*
 * Wraps SmartAccessApiClient with checks on each reply: a success with empty required fields is
 * logged and turned into an EMPTY_RETURN_OBJECT error. Transport and HTTP failures go through
 * BaseApiFacade's baseFailureCallback, which adapts the caller's ApiError callback to the client's
 * ApiFailure type. The client is injected when the facade is constructed.
 */
package com.garnoro.close.sa.api.facade

import errors.ApiError
import errors.ApiErrorType
import logging.LogTags

import com.garnoro.close.api.base.BaseApiFacade
import com.garnoro.close.model.transfer.SmartAccessRegisterUserData
import com.garnoro.close.sa.api.SmartAccessApiClient
import com.garnoro.close.sa.api.request.GetStatusRequest
import com.garnoro.close.sa.api.request.RegisterUserRequest
import com.garnoro.close.sa.api.response.GetStatusResponse
import com.garnoro.close.sa.api.response.RegisterUserResponse
import com.garnoro.close.utils.LogForCrashlyticsException
import com.garvizo.close.channel.sdk.CloseChannelController

class SmartAccessApiFacade : BaseApiFacade() {

    /**
     * Set by the injection in init; reading it before then throws
     * UninitializedPropertyAccessException.
     */
    lateinit var smartAccessApiClient: SmartAccessApiClient

    init {
        CloseChannelController.graph.inject(this)
    }

    /**
     * Callback provides status info
     */
    fun getStatus(clus: String, clev: String, clec: String, successCallback: (String) -> Unit, failureCallback: (ApiError) -> Unit) {
        // Only a non-empty payload reaches successCallback; an empty string from the server
        // becomes a failure.
        smartAccessApiClient.getStatus(GetStatusRequest(clus, clev, clec), { response: GetStatusResponse ->
            if (response.payload.isNotEmpty()) {
                successCallback(response.payload)
            } else {
                LogTags.e(TAG, LogForCrashlyticsException("Success getStatus with empty payload", null))
                failureCallback(ApiError(ApiErrorType.EMPTY_RETURN_OBJECT))
            }
        }, baseFailureCallback(failureCallback))
    }

    fun registerUser(clus: String, clev: String, clec: String, pubKey: String, successCallback: (SmartAccessRegisterUserData) -> Unit, failureCallback: (ApiError) -> Unit) {
        LogTags.d("registerUser")
        // Both crypted and payload must be non-empty, and they are passed to
        // SmartAccessRegisterUserData in that order, crypted first and then payload.
        smartAccessApiClient.registerUser(RegisterUserRequest(clus, clev, clec, pubKey), { response: RegisterUserResponse ->
            if (response.payload.isNotEmpty() && response.crypted.isNotEmpty()) {
                successCallback(SmartAccessRegisterUserData(response.crypted, response.payload))
            } else {
                LogTags.e(TAG, LogForCrashlyticsException("Success registerUser with empty crypted or payload", null))
                failureCallback(ApiError(ApiErrorType.EMPTY_RETURN_OBJECT))
            }
        }, baseFailureCallback(failureCallback))
    }

    companion object {
        private const val TAG = "SmartAccessFacade"
    }

}
