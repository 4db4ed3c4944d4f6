/*
 * Sends the two SmartAccess requests asynchronously, enqueuing every Call with a fresh
 * SmartAccessApiCallback that carries the caller's lambdas.
 */
package com.garnoro.close.sa.api

import logging.ApiLogger

import com.garnoro.close.sa.api.request.GetStatusRequest
import com.garnoro.close.sa.api.request.RegisterUserRequest
import com.garnoro.close.sa.api.response.GetStatusResponse
import com.garnoro.close.sa.api.response.RegisterUserResponse
import com.garnoro.close.api.base.ApiFailure

class SmartAccessApiClient {

    /**
     * One logger per client: it serves as the HTTP interceptor's logger and is also the object
     * each callback reads and clears through apiLogCache.
     */
    private val logger = ApiLogger()
    private val smartAccessApi = SmartAccessApiCreator.createApi(logger)

    fun registerUser(request: RegisterUserRequest, successCallback: (RegisterUserResponse) -> Unit, failureCallback: (ApiFailure) -> Unit) {
        smartAccessApi.registerUser(request).enqueue(SmartAccessApiCallback(successCallback, failureCallback, logger))
    }

    fun getStatus(request: GetStatusRequest, successCallback: (GetStatusResponse) -> Unit, failureCallback: (ApiFailure) -> Unit) {
        smartAccessApi.getStatus(request).enqueue(SmartAccessApiCallback(successCallback, failureCallback, logger))
    }

}
