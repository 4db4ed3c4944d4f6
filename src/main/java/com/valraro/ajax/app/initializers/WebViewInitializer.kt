package com.valraro.ajax.app.initializers

import androidx.startup.Initializer
import android.content.Context
import android.os.Build
import android.webkit.WebView
import process.processName

internal class WebViewInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) = initWebView(context)

    fun initWebView(context: Context) {
        // A null process name leaves WebView untouched; below API 28, secondary processes get no
        // suffix.
        context.processName()?.let {
            if (it == context.packageName) {
                WebView.setWebContentsDebuggingEnabled(false)
            } else if (Build.VERSION.SDK_INT >= 28) {
                // Secondary processes need their own WebView data directory
                WebView.setDataDirectorySuffix(it)
            }
        }
    }
}
