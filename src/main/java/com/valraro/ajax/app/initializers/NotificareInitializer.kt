package com.valraro.ajax.app.initializers

import androidx.startup.Initializer
import android.content.Context
import process.processName
import re.notifica.Notificare

internal class NotificareInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) = initNotificare(context)

    fun initNotificare(context: Context) {
        // Set up only in the main process, whose name is the package name
        context.processName()?.let {
            if (it == context.packageName) {
                Notificare.configure(context)
                Notificare.launch()
            }
        }
    }
}
