package com.valraro.ajax.start

import android.app.Activity
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.startup.Initializer
import com.valraro.ajax.Host
import java.io.File
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.GraphicsMode
import standin.StandInServer

/**
 * The start command (README): opens the app in its host as a user does, the Application and then the launcher
 * activity that the manifest names, against the local stand-in server (stubs/server), prints what the screen shows and saves target/start.png.
 * Not part of the test run (surefire excludes it); `-Dtest=StartApp` runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    @Test
    fun start() {
        val server = StandInServer().start()
        try {
            show()
        } finally {
            server.close()
        }
    }

    private fun show() {
        val app = Host.start<android.app.Application>()
        println("application: ${app.javaClass.name} started")
        val provider = app.packageManager.getProviderInfo(
            ComponentName(app, InitializationProvider::class.java), PackageManager.GET_META_DATA)
        val initializers = provider.metaData.keySet().filter {
            AppInitializer.getInstance(app).isEagerlyInitialized(Class.forName(it).asSubclass(Initializer::class.java))
        }
        println("startup initializers run: ${initializers.joinToString { it.substringAfterLast('.') }}")
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(launch, 0).firstOrNull()?.activityInfo?.name
        val activityClass = launcher?.let { runCatching { Class.forName(it) }.getOrNull() }
        if (activityClass == null) {
            println("launcher activity $launcher is not in the build yet: the screen shows nothing")
            return
        }
        @Suppress("UNCHECKED_CAST")
        val activity = Robolectric.buildActivity(activityClass as Class<Activity>, launch).setup().get()
        val root = activity.window.decorView
        println("visible texts:")
        texts(root).forEach { println("  $it") }
        println("view tree:")
        tree(root, "  ")
        val bitmap = Bitmap.createBitmap(root.width.coerceAtLeast(1), root.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        root.draw(android.graphics.Canvas(bitmap))
        val png = File("target/start.png")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${png.absolutePath}")
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE -> emptyList()
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    private fun tree(view: View, indent: String) {
        println("$indent${view.javaClass.simpleName}${if (view.id != View.NO_ID) " #" + runCatching { view.resources.getResourceEntryName(view.id) }.getOrDefault(view.id.toString()) else ""}")
        if (view is ViewGroup) (0 until view.childCount).forEach { tree(view.getChildAt(it), "$indent  ") }
    }
}
