/*
 * Builds the CloserApi instance. It checks that a base URL and an access token were supplied,
 * creates an OkHttpClient whose interceptor rebuilds every outgoing request using the token, and
 * binds Retrofit to that client and to a freshly built Moshi converter.
 */
package com.garnoro.close.api

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import com.squareup.moshi.Moshi

import Pa.c_2

import Ra.b_2

import com.garvizo.close.channel.sdk.CloseChannelException

import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Response

import java.util.Date

object CloserApiCreator {
    /**
     * A custom getter, so each read builds a new Moshi; createApi reads it once per call.
     */
    private val configuredMoshi: Moshi
        get() = Moshi.Builder().c(Date::class.java, c_2().h()).a(b_2())
            .build()

    fun createApi(baseUrl: String?, apiAccessToken: String?): CloserApi {
        val moshi = configuredMoshi

        // Both checks throw CloseChannelException before any client is built; an empty string
        // passes them.
        if (baseUrl == null) {
            throw CloseChannelException(
                "api_base_url property was not found. There should be a property called api_base_url" +
                        " and it should be filled with the url of the api of the Close SDK. Please consult Close" +
                        " documentation for more details."
            )
        }

        if (apiAccessToken == null) {
            throw CloseChannelException(
                "api_access_token property was not found. There should be a property called api_access_token" +
                        " and it should be filled access token of the Close SDK. Please consult Close" +
                        " documentation for more details."
            )
        }

        // Attach the access token to every request
        val build = OkHttpClient.Builder().a(object : Interceptor {
            // The token is captured once here, so a changed token needs a new createApi call and a
            // new client.
            override fun intercept(chain: Interceptor.Chain): Response {
                val build = chain.request().newBuilder().a("Api-Access-Token", apiAccessToken).build()
                return chain.proceed(build)

            }
        }).build()

        // Retrofit.Builder.baseUrl throws IllegalArgumentException for an unparsable URL or for
        // one whose path, such as /api, lacks a trailing slash.
        val retrofitClose = Retrofit.Builder().client(build).baseUrl(baseUrl).addConverterFactory(MoshiConverterFactory.create(moshi)).build()

        // Each createApi call owns a separate OkHttpClient and Retrofit, so connection pools are
        // not shared between instances.
        return retrofitClose.create(CloserApi::class.java)
    }
}
