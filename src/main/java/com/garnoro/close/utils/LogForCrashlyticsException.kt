/*
 * Unchecked exception with a message and an optional, nullable cause.
 */
package com.garnoro.close.utils

class LogForCrashlyticsException(message: String, cause: Throwable?) : RuntimeException(message, cause)
