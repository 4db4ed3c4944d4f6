package com.valraro.ajax.app.initializers

import I4.a_2
import android.content.Context
import process.processName

internal class NotificareInitializer : a_2<Unit> {

    override fun a(): List<Class<out a_2<*>>> = emptyList()

    override fun b(context: Context) = initNotificare(context)

    fun initNotificare(context: Context) {
        // Set up only in the main process, whose name is the package name
        context.processName()?.let {
            if (it == context.packageName) {
                vq.a_2.f(context)
                vq.a_2.w()
            }
        }
    }
}
