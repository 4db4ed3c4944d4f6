package logging

import timber.log.Timber

/**
 * The app's log, over Timber: what the planted trees do with it (CrashlyticsTree reports errors) is theirs.
 * Callers reach it under several names (`instance`, `errorLogger`, `log`), all this object.
 */
object Logger {
    val instance: Logger get() = this
    val errorLogger: Logger get() = this
    val log: Logger get() = this

    fun d(message: String) = Timber.d(message)

    fun d(throwable: Throwable, message: String) = Timber.d(throwable, message)

    fun e(throwable: Throwable) = Timber.e(throwable)

    fun e(tag: String, throwable: Throwable) = Timber.tag(tag).e(throwable)

    fun log(message: String) = Timber.d(message)

    fun log(tag: String, message: String) = Timber.tag(tag).d(message)

    fun log(throwable: Throwable) = Timber.e(throwable)

    fun error(message: String) = Timber.e(message)

    fun error(throwable: Throwable) = Timber.e(throwable)

    fun error(throwable: Throwable, message: String) = Timber.e(throwable, message)

    fun warn(throwable: Throwable, message: String) = Timber.w(throwable, message)

    fun logError(error: Throwable) = Timber.e(error)

    fun logErrorWithMessage(throwable: Throwable, message: String) = Timber.e(throwable, message)

    fun logException(throwable: Throwable) = Timber.e(throwable)

    fun logExceptionWithMessage(throwable: Throwable, message: String) = Timber.e(throwable, message)

    fun report(exception: Throwable) = Timber.e(exception)
}
