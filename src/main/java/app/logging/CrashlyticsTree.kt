/*
 * Timber tree that forwards error-priority log calls to Crashlytics as recorded exceptions. Before
 * each report it sets custom keys holding the message, the simple name of the logging class and a
 * formatted local time. All other priorities are ignored.
 */
package app.logging

import android.util.Log.ERROR
import com.google.firebase.crashlytics.setCustomKeys
import app.util.containsAny
import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.KeyValueBuilder
import timber.log.Timber as Logger
import timber.log.Timber.DebugTree as ErrorLogger
import timber.log.Timber.Forest
import timber.log.Timber.Tree
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale
import java.util.regex.Pattern

class CrashlyticsTree : Tree() {

    companion object {
        private val lambdaSuffixPattern = Pattern.compile("(\\$\\d+)+$")
    }

    private val ignoredClassNames = listOf(
        Logger::class.java.name,
        ErrorLogger::class.java.name,
        Forest::class.java.name,
        Tree::class.java.name,
        CrashlyticsTree::class.java.name,
        FirebaseCrashlytics::class.java.name
    )

    /**
     * Takes the part after the last dot and removes trailing $digits groups, so com.x.Foo$bar$1$2
     * becomes Foo$bar.
     */
    private fun StackTraceElement.simpleClassName(): String {
        var name = className.substringAfterLast('.')
        val m = lambdaSuffixPattern.matcher(name)
        if (m.find()) {
            name = m.replaceAll("")
        }
        return name
    }

    /**
     * Walks a fresh stack trace and takes the first frame that containsAny does not match against
     * ignoredClassNames, which skips Timber and this tree; first throws if every frame matches.
     */
    private fun callingClassName(): String {
        // first trace which is not in ignored class list
        return Throwable().stackTrace.first { trace -> !trace.className.containsAny(ignoredClassNames) }.simpleClassName()
    }

    private fun currentDateTimeString(): String {
        return try {
            // Uses the default locale, so day and month names follow the device language.
            val formatter = SimpleDateFormat("EEEE dd MMMM yyyy - HH:mm:ss", Locale.getDefault())
            val now = System.currentTimeMillis()
            formatter.format(Date(now))
        } catch (e: Exception) {
            "date_time_not_found"
        }
    }

    private fun fillCustomKeys(message: String, tree: CrashlyticsTree, builder: KeyValueBuilder) {
        builder.apply {
            key(key = "message", value = message)
            key(key = "calling_class", value = tree.callingClassName())
            key(key = "exact_moment", value = tree.currentDateTimeString())
        }
    }

    /**
     * Keys are set before recordException so they attach to this report. A missing throwable is
     * replaced by an Exception carrying the message.
     */
    override fun log(priority: Int, tag: String?, message: String, t: Throwable?) {
        if (priority == ERROR) {
            val throwable = t ?: Exception(message)

            FirebaseCrashlytics.getInstance().apply {
                setCustomKeys {
                    fillCustomKeys(message = message, tree = this@CrashlyticsTree, builder = this)
                }

                recordException(throwable)
            }
        }
    }
}
