package com.valraro.ajax.app.initializers

import I4.a_2
import android.content.Context
import app.logging.CrashlyticsTree

internal class TimberInitializer : a_2<Unit> {

    override fun a(): List<Class<out a_2<*>>> = emptyList()

    override fun b(context: Context) = initTimber(context)

    fun initTimber(context: Context) {
        // Runs in every process, with no main-process check.
        lr.a_2.a.o(CrashlyticsTree())
    }
}
