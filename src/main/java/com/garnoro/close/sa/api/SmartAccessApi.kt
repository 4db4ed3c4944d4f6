/*
 * Declares the two JSON POST endpoints that Retrofit turns into unexecuted Calls; the paths are
 * relative to the base URL set in SmartAccessApiCreator, and SmartAccessApiClient enqueues each
 * Call.
 */
package com.garnoro.close.sa.api

import com.garnoro.close.sa.api.request.GetStatusRequest
import com.garnoro.close.sa.api.request.RegisterUserRequest
import com.garnoro.close.sa.api.response.GetStatusResponse
import com.garnoro.close.sa.api.response.RegisterUserResponse

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.POST

interface SmartAccessApi {

    @POST("v1/user/register")
    fun registerUser(@Body request: RegisterUserRequest): Call<RegisterUserResponse>

    @POST("v1/status/get")
    fun getStatus(@Body request: GetStatusRequest): Call<GetStatusResponse>

}
