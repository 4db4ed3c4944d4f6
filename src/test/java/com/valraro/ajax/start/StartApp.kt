package com.valraro.ajax.start

import android.app.Activity
import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Rect
import android.os.Looper
import android.view.Choreographer
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.WindowManagerGlobal
import android.webkit.CookieManager
import android.webkit.WebView
import android.widget.AbsListView
import android.widget.EditText
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.compose.ui.platform.ViewRootForTest
import androidx.compose.ui.semantics.SemanticsActions
import androidx.compose.ui.semantics.SemanticsNode
import androidx.compose.ui.semantics.SemanticsProperties
import androidx.compose.ui.semantics.getOrNull
import androidx.compose.ui.text.AnnotatedString
import androidx.media3.session.MediaLibraryService
import androidx.startup.AppInitializer
import androidx.startup.InitializationProvider
import androidx.startup.Initializer
import com.valraro.ajax.Host
import com.valraro.ajax.SignInPage
import com.google.android.material.textfield.TextInputLayout
import com.google.firebase.messaging.FirebaseMessagingService
import java.io.File
import java.time.Duration
import java.util.Locale
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowChoreographer
import org.robolectric.annotation.GraphicsMode
import re.notifica.Notificare
import re.notifica.models.NotificareNotification
import standin.StandInServer

/**
 * The start command (README): opens the app in its host as a user does, the Application and then the launcher
 * activity that the manifest names, against the local stand-in server (stubs/server), prints what the screen shows and saves target/start.png.
 * Then it takes the user's steps of `-Dstart.steps` (one a line: tap:Text, type:Label=text, keys:text into the focused field, mail:address the code mailed there typed so, back, wait:ms, scroll:down|up,
 * allow:android.permission.X granted in the system settings), and the host's (push:k=v&… an FCM message,
 * notification:Title its tap, notificare:k=v&… an opened Notificare notification), each followed by the screen and target/start-<n>.png. Not part of the test run (surefire excludes it); `-Dtest=StartApp` runs it.
 * MSAL's sign-in: the host routes the sign-in hosts to the stand-in (SignInPage), and
 * `signin:Label=text&…` fills in and posts the sign-in page of MSAL's activity and hands its redirect to MSAL.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartApp {
    /** The media library service the host has bound (its sessions' players are printed after each step). */
    private var media: MediaLibraryService? = null

    /** The local stand-in server (also the mail service whose codes `mail:` types). */
    private val server = StandInServer()

    @Test
    fun start() {
        server.start()
        SignInPage.route()
        try {
            open()
        } finally {
            server.close()
        }
    }

    private fun open() {
        // the device's language (START_LOCALE), set in the system settings before the app opens; the host's is en-US
        System.getProperty("start.locale").orEmpty().takeIf { it.isNotBlank() }?.let {
            RuntimeEnvironment.setQualifiers("+$it")
            Locale.setDefault(Locale.forLanguageTag(it))
            println("device language: $it")
        }
        val app = Host.start<android.app.Application>()
        println("application: ${app.javaClass.name} started")
        val provider = app.packageManager.getProviderInfo(
            ComponentName(app, InitializationProvider::class.java), PackageManager.GET_META_DATA)
        val initializers = provider.metaData.keySet().filter {
            AppInitializer.getInstance(app).isEagerlyInitialized(Class.forName(it).asSubclass(Initializer::class.java))
        }
        println("startup initializers run: ${initializers.joinToString { it.substringAfterLast('.') }}")
        // frames come as the clock moves (each settle step), as a display's do: an endless animation (the splash's
        // spinner under the forced-update dialog) no longer keeps the looper drawing frame after frame in one idle.
        // The host hands each frame to the first choreographer made, so the main thread's is made before the player's.
        ShadowChoreographer.setPostFrameCallbackDelay(16)
        Choreographer.getInstance()
        // the host's service manager and AAC decoder (MEDIA): the radio's media library service for the app to bind
        Host.addAacDecoder()
        media = Host.bindMediaLibraryService().get() as MediaLibraryService
        val launch = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(app.packageName)
        val launcher = app.packageManager.queryIntentActivities(launch, 0).firstOrNull()?.activityInfo?.name
        val activityClass = launcher?.let { runCatching { Class.forName(it) }.getOrNull() }
        if (activityClass == null) {
            println("launcher activity $launcher is not in the build yet: the screen shows nothing")
            return
        }
        @Suppress("UNCHECKED_CAST")
        run(Robolectric.buildActivity(activityClass as Class<Activity>, launch).setup().get(),
            System.getProperty("start.steps").orEmpty().lines().filter { it.isNotBlank() })
    }

    /** Shows the first screen, then takes each step and shows the screen after it. */
    internal fun run(first: Activity, steps: List<String>) {
        val activities = mutableListOf(first)
        settle(activities, 0)
        show(activities.last(), "start.png")
        steps.forEachIndexed { i, step ->
            println("step ${i + 1}: $step")
            val verb = step.substringBefore(':')
            val arg = step.substringAfter(':', "")
            val activity = activities.last()
            when (verb) {
                "tap" -> tap(roots(activity), arg)
                "type" -> type(roots(activity), arg.substringBefore('='), arg.substringAfter('='))
                "keys" -> keys(roots(activity), arg)
                "mail" -> keys(roots(activity), server.verificationCodes[arg] ?: error("no mail to $arg"))
                "back" -> (activity as? ComponentActivity)?.onBackPressedDispatcher?.onBackPressed() ?: activity.onBackPressed()
                "allow" -> shadowOf(activity.application).grantPermissions(arg)
                "scroll" -> scroll(roots(activity), if (arg == "up") -1 else 1)
                "wait" -> settle(activities, arg.toLong())
                "push" -> push(activity.application, arg)
                "notification" -> openNotification(activity.application, arg)
                "notificare" -> activity.application.startActivity(Intent(Notificare.INTENT_ACTION_NOTIFICATION_OPENED)
                    .setPackage(activity.packageName).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .putExtra("re.notifica.intent.extra.Notification", NotificareNotification(extra = values(arg))))
                "signin" -> {
                    // as the user waits for the page: MSAL first asks the sign-in service on its own threads
                    var ticks = 0
                    while (!SignInPage.loaded(activities.last()) && ticks++ < 60) settle(activities, 500)
                    println("sign-in page: " + SignInPage.submit(activities.last(), values(arg)))
                }
                else -> error("unknown step $step (tap:Text, type:Label=text, keys:text, mail:address, back, wait:ms, scroll:down|up, allow:permission, push:k=v&…, notification:Title, notificare:k=v&…, signin:k=v&…)")
            }
            settle(activities, 0)
            show(activities.last(), "start-${i + 1}.png")
            media?.sessions.orEmpty().map { it.player }.filter { it.currentMediaItem != null }.forEach {
                println("media session: ${if (it.isPlaying) "playing" else "not playing"} ${it.currentMediaItem?.localConfiguration?.uri}, volume ${it.volume}")
                // the now-playing art, read as a media app reads it: through its content URI
                it.mediaMetadata.artworkUri?.let { art ->
                    val bytes = runCatching { activity.contentResolver.openInputStream(art)!!.use { s -> s.readBytes().size } }
                    println("media art: $art, ${bytes.fold({ "$it bytes" }, { "not served: $it" })}")
                }
            }
        }
    }

    /**
     * Runs the main looper and lets the app's background work finish: the clock moves on with real time until the
     * screen stays the same for a while (at most 5 s), or for at least [ms]. An activity the app starts is opened,
     * one that finishes is left (an activity started for a result hands its result to the one that started it).
     */
    private fun settle(activities: MutableList<Activity>, ms: Long) {
        var last = ""
        var same = 0
        var waited = 0L
        while (waited < ms || (same < 5 && waited < 5000)) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(50)
            waited += 50
            val app = activities.last().application
            shadowOf(app).nextStartedActivity?.let { intent ->
                val name = intent.component?.className ?: app.packageManager.resolveActivity(intent, 0)?.activityInfo?.name
                val cls = name?.let { runCatching { Class.forName(it) }.getOrNull() }
                @Suppress("UNCHECKED_CAST")
                if (cls == null) println("the app opens $intent, which is not in the build")
                else activities.last().let { opener ->
                    println("the app opens ${cls.name}")
                    activities += Robolectric.buildActivity(cls as Class<Activity>, intent).setup().get()
                    openedBy[activities.last()] = opener to intent
                }
            }
            activities.filter { it.isFinishing }.takeIf { it.size < activities.size }?.let { finished ->
                activities.removeAll(finished)
                finished.forEach { done ->
                    openedBy.remove(done)?.let { (opener, intent) ->
                        println("${done.javaClass.name} ends (result ${shadowOf(done).resultCode})")
                        runCatching { shadowOf(opener).receiveResult(intent, shadowOf(done).resultCode, shadowOf(done).resultIntent) }
                    }
                }
            }
            // Compose lays out what moves within its view (a scroll) in the view's draw, which the host never runs: it is
            // laid out here as a display's frame would, so the print, the screenshot and the next step see one screen
            roots(activities.last()).flatMap { views(it) }.filterIsInstance<ViewRootForTest>().forEach { it.measureAndLayoutForTest() }
            val now = roots(activities.last()).joinToString("\n") { screen(it) }
            if (now == last) same++ else same = 0
            last = now
        }
    }

    /** The activity that opened each activity the app started, and the intent it started it with. */
    private val openedBy = mutableMapOf<Activity, Pair<Activity, Intent>>()

    /** The host's part: an FCM message (its data map, k=v&k=v) to the manifest's MESSAGING_EVENT service. */
    private fun push(app: Application, data: String) {
        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(app.packageName)
        val name = app.packageManager.queryIntentServices(event, 0).first().serviceInfo.name
        val message = Intent("com.google.android.c2dm.intent.RECEIVE").apply { values(data).forEach { putExtra(it.key, it.value) } }
        @Suppress("UNCHECKED_CAST")
        (Robolectric.buildService(Class.forName(name) as Class<Service>, message).create().get() as FirebaseMessagingService).handleIntent(message)
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications.forEach {
            println("notification on ${it.channelId}: \"${it.extras.getCharSequence(Notification.EXTRA_TITLE)}\" opens ${shadowOf(it.contentIntent).savedIntent.let { i -> i.dataString ?: i.component?.className }}")
        }
    }

    /** The host's part: the fan taps the posted notification with this title (its PendingIntent is sent). */
    private fun openNotification(app: Application, title: String) =
        shadowOf(app.getSystemService(NotificationManager::class.java)).allNotifications
            .lastOrNull { it.extras.getCharSequence(Notification.EXTRA_TITLE)?.toString() == title }?.contentIntent?.send()
            ?: error("no notification \"$title\"")

    private fun values(arg: String) = arg.split('&').filter { '=' in it }.associate { it.substringBefore('=') to it.substringAfter('=') }

    /** The activity's window and the dialogs and popups over it, bottom first. */
    private fun roots(activity: Activity): List<View> {
        val wm = WindowManagerGlobal.getInstance()
        val others = wm.viewRootNames.map { wm.getRootView(it) }
            .filter { it.isShown && (it.layoutParams as? WindowManager.LayoutParams)?.type != WindowManager.LayoutParams.TYPE_BASE_APPLICATION }
        return listOf(activity.window.decorView) + others
    }

    private fun show(activity: Activity, name: String) {
        val roots = roots(activity)
        println("activity: ${activity.javaClass.name}${if (activity.isFinishing) " (finished: the app is closed)" else ""}")
        println("visible texts:")
        roots.forEach { root -> texts(root).forEach { println("  $it") } }
        println("screen:")
        roots.forEach { println(screen(it)) }
        roots.flatMap { views(it) }.filterIsInstance<WebView>().forEach { println(page(it)) }
        val main = roots.first()
        val bitmap = Bitmap.createBitmap(main.width.coerceAtLeast(1), main.height.coerceAtLeast(1), Bitmap.Config.ARGB_8888)
        val canvas = android.graphics.Canvas(bitmap)
        roots.forEach { root ->
            val at = IntArray(2).also { root.getLocationOnScreen(it) }
            canvas.save()
            canvas.translate(at[0].toFloat(), at[1].toFloat())
            root.draw(canvas)
            canvas.restore()
        }
        val png = File("target/$name")
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("screenshot: ${png.absolutePath}")
    }

    /** A view's id as the print shows it: its resource name, else the number (a generated id has no package byte, and
     * looking it up would only log "Invalid ID"). */
    private fun idName(view: View): String = view.id.takeIf { it ushr 24 != 0 }
        ?.let { runCatching { view.resources.getResourceEntryName(it) }.getOrNull() } ?: view.id.toString()

    /**
     * What the app had a web view load (the host fetches and draws no page): the URL and the cookies kept for it, the
     * HTML it handed it (base URL and its first characters).
     */
    private fun page(web: WebView): String = buildString {
        val shadow = shadowOf(web)
        append("web view")
        if (web.id != View.NO_ID) append(" #" + idName(web))
        shadow.lastLoadedUrl?.let { url ->
            append(" loads $url")
            CookieManager.getInstance().getCookie(url)?.let { append(", cookies: $it") }
        }
        shadow.lastLoadDataWithBaseURL?.let { append(" has HTML with base URL ${it.baseUrl}: ${it.data.take(120).replace('\n', ' ')}") }
        shadow.lastLoadData?.let { append(" has ${it.mimeType}: ${it.data.take(120).replace('\n', ' ')}") }
        if (shadow.lastLoadedUrl == null && shadow.lastLoadDataWithBaseURL == null && shadow.lastLoadData == null) append(" loads nothing")
    }

    /** The view tree, with the semantics of Compose content (texts, descriptions, roles, fields, actions). */
    private fun screen(view: View, indent: String = "  "): String = buildString {
        if (view.visibility != View.VISIBLE || !onScreen(view)) return@buildString
        append("$indent${view.javaClass.simpleName}")
        if (view.id != View.NO_ID) append(" #" + idName(view))
        if (view is TextView && view.text.isNotBlank()) append(" \"${view.text}\"")
        if (view is EditText && !view.hint.isNullOrBlank()) append(" hint \"${view.hint}\"")
        view.contentDescription?.let { append(" desc \"$it\"") }
        appendLine()
        if (view is ViewRootForTest) semantics(view.semanticsOwner.unmergedRootSemanticsNode, "$indent  ", this)
        if (view is ViewGroup) (0 until view.childCount).forEach { append(screen(view.getChildAt(it), "$indent  ")) }
    }

    private fun semantics(node: SemanticsNode, indent: String, out: StringBuilder) {
        val c = node.config
        val parts = listOfNotNull(
            c.getOrNull(SemanticsProperties.Role)?.toString(),
            c.getOrNull(SemanticsProperties.Text)?.joinToString(" ") { "\"$it\"" },
            c.getOrNull(SemanticsProperties.EditableText)?.let { "field \"$it\"" },
            c.getOrNull(SemanticsProperties.ContentDescription)?.joinToString(" ") { "desc \"$it\"" },
            c.getOrNull(SemanticsProperties.ProgressBarRangeInfo)?.let { "value ${it.current.toInt()}" },
            "clickable".takeIf { c.getOrNull(SemanticsActions.OnClick) != null },
            "scrollable".takeIf { c.getOrNull(SemanticsActions.ScrollBy) != null },
            c.getOrNull(SemanticsProperties.ToggleableState)?.let { "toggle $it" },
        )
        if (parts.isNotEmpty()) out.appendLine(indent + parts.joinToString(" "))
        shown(node).forEach { semantics(it, if (parts.isNotEmpty()) "$indent  " else indent, out) }
    }

    /** The children that are on the screen (a pager's other pages and what is scrolled away are clipped to nothing). */
    private fun shown(node: SemanticsNode) = node.children.filter { !it.boundsInWindow.isEmpty }

    private fun nodes(node: SemanticsNode): List<SemanticsNode> = listOf(node) + shown(node).flatMap { nodes(it) }

    private fun words(node: SemanticsNode): List<String> =
        node.config.getOrNull(SemanticsProperties.Text).orEmpty().map { it.text } +
            node.config.getOrNull(SemanticsProperties.ContentDescription).orEmpty() +
            listOfNotNull(node.config.getOrNull(SemanticsProperties.EditableText)?.text)

    /** Whether any of the view lies on the screen (a pager's neighbouring page lies beside it); an empty one counts as its parent. */
    private fun onScreen(view: View) = view.width == 0 || view.height == 0 || view.getGlobalVisibleRect(Rect())

    private fun views(view: View): List<View> =
        if (!view.isShown || !onScreen(view)) emptyList()
        else listOf(view) + (view as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } }.orEmpty()

    private fun composeRoots(roots: List<View>) =
        roots.flatMap { views(it) }.filterIsInstance<ViewRootForTest>().map { it.semanticsOwner.unmergedRootSemanticsNode }

    /**
     * Taps the element that shows [text] (or has it as content description), a clickable one first, topmost window
     * first; `next:Text` taps the next clickable element after it on the screen (an unlabelled icon beside it).
     */
    private fun tap(roots: List<View>, text: String) {
        val next = text.startsWith("next:")
        val label = text.removePrefix("next:")
        fun clickable(n: SemanticsNode) = generateSequence(n) { it.parent }.firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null }
        for (root in roots.reversed()) {
            val all = composeRoots(listOf(root)).flatMap { nodes(it) }
            val found = all.filter { n -> words(n).any { it.trim() == label } }
            val node = (found.firstOrNull { clickable(it) != null } ?: found.firstOrNull())
                ?.let { n -> if (next) all.drop(all.indexOf(n) + 1).firstOrNull { it.config.getOrNull(SemanticsActions.OnClick) != null } else n }
            if (node != null) {
                val target = clickable(node) ?: error("\"$text\" is not clickable")
                target.config[SemanticsActions.OnClick].action!!.invoke()
                return
            }
            val view = views(root).firstOrNull { (it as? TextView)?.text?.toString()?.trim() == text || it.contentDescription?.toString() == text ||
                it.id != View.NO_ID && "#" + idName(it) == text }
            if (view != null) {
                val target = generateSequence(view) { it.parent as? View }.firstOrNull { it.isClickable || it.parent is AbsListView } ?: view
                val list = target.parent as? AbsListView
                if (list != null && !target.isClickable) {
                    val position = list.getPositionForView(target)
                    list.performItemClick(target, position, list.getItemIdAtPosition(position))
                } else target.performClick()
                return
            }
        }
        error("nothing on the screen shows \"$text\"")
    }

    /** Types [text] into the field labelled [label] (its label, hint or placeholder). */
    private fun type(roots: List<View>, label: String, text: String) {
        val field = composeRoots(roots).flatMap { nodes(it) }.firstOrNull { n ->
            n.config.getOrNull(SemanticsActions.SetText) != null && nodes(n).any { label in words(it) }
        }
        if (field != null) {
            field.config[SemanticsActions.SetText].action!!.invoke(AnnotatedString(text))
            return
        }
        val edit = roots.flatMap { views(it) }.firstOrNull { it is EditText && it.hint?.toString() == label }
            ?: roots.flatMap { views(it) }.filterIsInstance<TextInputLayout>().firstOrNull { it.hint?.toString() == label }?.editText
            ?: error("no field \"$label\" on the screen")
        (edit as EditText).setText(text)
    }

    /** Types [text] key by key into the field that has the focus, as a keyboard does (the app may move the focus on). */
    private fun keys(roots: List<View>, text: String) = text.forEach { key ->
        (roots.firstNotNullOfOrNull { it.findFocus() as? EditText } ?: error("no field has the focus")).text.append(key)
        shadowOf(Looper.getMainLooper()).idle()
    }

    /** Scrolls the first element that scrolls up and down by most of its height ([direction] 1 down, -1 up). */
    private fun scroll(roots: List<View>, direction: Int) {
        val node = composeRoots(roots).flatMap { nodes(it) }.firstOrNull {
            it.config.getOrNull(SemanticsActions.ScrollBy) != null && it.config.getOrNull(SemanticsProperties.VerticalScrollAxisRange) != null
        }
        if (node != null) {
            node.config[SemanticsActions.ScrollBy].action!!.invoke(0f, direction * node.size.height * 0.8f)
            return
        }
        val view = roots.flatMap { views(it) }.firstOrNull { it.canScrollVertically(direction) } ?: error("nothing on the screen scrolls")
        view.scrollBy(0, direction * view.height * 4 / 5)
    }

    private fun texts(view: View): List<String> = when {
        view.visibility != View.VISIBLE || !onScreen(view) -> emptyList()
        view is TextView && view.text.isNotBlank() -> listOf(view.text.toString())
        // a Compose view's words, then those of the views it hosts (a fragment in a page) that are on the screen
        view is ViewRootForTest -> nodes(view.semanticsOwner.unmergedRootSemanticsNode).flatMap { words(it) } +
            views(view as ViewGroup).drop(1).filter { it is TextView && it.getGlobalVisibleRect(Rect()) }.flatMap { texts(it) }
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }
}
