package com.valraro.ajax.app.initializers

import androidx.startup.Initializer
import android.content.Context
import app.logging.CrashlyticsTree
import timber.log.Timber

internal class TimberInitializer : Initializer<Unit> {

    override fun dependencies(): List<Class<out Initializer<*>>> = emptyList()

    override fun create(context: Context) = initTimber(context)

    fun initTimber(context: Context) {
        // Runs in every process, with no main-process check.
        Timber.plant(CrashlyticsTree())
    }
}
