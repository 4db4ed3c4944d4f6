// Stand-in for the Close chat SDK's public controller (com.garvizo.close.channel.sdk; the SDK is served by no
// registry and its own CloseChannelController in src/main stays out with the SDK's internals, README CHAT): only
// what the app calls, registerPushInfo. It reads the SDK's config res/raw/close_channel.json as the SDK does and
// sends the device's push token and notification permission to the Close API: POST {api_base_url}v1/ (the one path
// of all its calls; the method is named in the body) with the Api-Access-Token header; context code 1000 = done.
package com.garvizo.close.channel.sdk

import android.app.Application
import api5.ServerOverrideInterceptor
import com.google.gson.Gson
import com.google.gson.JsonObject
import java.io.IOException
import okhttp3.Call
import okhttp3.Callback
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import okhttp3.Response

class CloseChannelController private constructor(application: Application) {

    private val config: CloseChannelConfig = application.resources
        .getIdentifier("close_channel", "raw", application.packageName)
        .takeIf { it != 0 }
        ?.let { id -> application.resources.openRawResource(id).use { Gson().fromJson(it.reader(), CloseChannelConfig::class.java) } }
        ?.takeIf { !it.api_base_url.isNullOrEmpty() && !it.api_access_token.isNullOrEmpty() }
        ?: throw CloseChannelException("close_channel.json with api_base_url and api_access_token was not found in res/raw")

    /** Built per call, so the one instance follows the `app.server` setting as it is when it sends. */
    private val client: OkHttpClient
        get() = OkHttpClient.Builder()
            .apply { ServerOverrideInterceptor.fromSettings()?.let(::addInterceptor) }
            .build()

    /** Registers the device's push token and whether notifications are allowed; [onSuccess] or [onFailure] on OkHttp's thread. */
    fun registerPushInfo(token: String? = null, permissionGranted: Boolean, onSuccess: () -> Unit, onFailure: ((Throwable) -> Unit)? = null) {
        val body = JsonObject().apply {
            addProperty("method", "setDeviceParameters")
            add("data", JsonObject().apply {
                addProperty("deviceType", "ANDROID")
                addProperty("pushToken", token.orEmpty())
                addProperty("pushPermission", permissionGranted)
            })
        }
        val request = Request.Builder()
            .url(config.api_base_url!!.trimEnd('/') + "/v1/")
            .header("Api-Access-Token", config.api_access_token!!)
            .post(body.toString().toRequestBody("application/json".toMediaType()))
            .build()
        client.newCall(request).enqueue(object : Callback {
            override fun onFailure(call: Call, e: IOException) {
                onFailure?.invoke(e)
            }

            override fun onResponse(call: Call, response: Response) {
                val code = response.use { runCatching { Gson().fromJson(it.body?.string(), JsonObject::class.java)
                    .getAsJsonObject("context").get("code").asInt }.getOrNull() }
                if (response.isSuccessful && code == 1000) onSuccess()
                else onFailure?.invoke(CloseChannelException("setDeviceParameters refused: HTTP ${response.code}, code $code"))
            }
        })
    }

    companion object {
        @Volatile
        private var instance: CloseChannelController? = null

        fun getInstance(application: Application): CloseChannelController =
            instance ?: synchronized(this) { instance ?: CloseChannelController(application).also { instance = it } }
    }
}
