/*
 * Builds the Retrofit implementation of SmartAccessApi on an OkHttp client that logs all traffic
 * to the given logger and converts JSON with Moshi.
 */
package com.garnoro.close.sa.api

import com.squareup.moshi.Moshi
import com.squareup.moshi.adapters.Rfc3339DateJsonAdapter
import com.squareup.moshi.kotlin.reflect.KotlinJsonAdapterFactory

import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor

import retrofit2.Retrofit
import retrofit2.converter.moshi.MoshiConverterFactory

import java.util.Date

object SmartAccessApiCreator {

    private fun getConfiguredMoshi(): Moshi {
        // Moshi tries adapters in the order they were added, so Date fields use the null-safe RFC
        // 3339 adapter and the reflective Kotlin factory handles the remaining classes.
        return Moshi.Builder().add(Date::class.java, Rfc3339DateJsonAdapter().nullSafe()).add(
            KotlinJsonAdapterFactory()
        ).build()
    }

    fun createApi(logger: HttpLoggingInterceptor.Logger): SmartAccessApi {
        val moshi = getConfiguredMoshi()

        // BODY level records headers plus full request and response bodies, which is why the
        // callbacks mask token and pub_key.
        val loggingOkHttpClient = HttpLoggingInterceptor(logger)
            .apply { level = HttpLoggingInterceptor.Level.BODY }

        val okHttpClient = OkHttpClient().newBuilder().addInterceptor(loggingOkHttpClient).build()

        val retrofitForLogging = Retrofit.Builder()
            .client(okHttpClient)
            .baseUrl("https://api.access-service.example/api/app/")
            .addConverterFactory(MoshiConverterFactory.create(moshi))
            .build()

        return retrofitForLogging.create(SmartAccessApi::class.java)
    }

}
