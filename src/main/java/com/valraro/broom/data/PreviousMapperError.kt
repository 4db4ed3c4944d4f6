/*
 * Wraps a throwable in an exception, holding it in a private field.
 */
package com.valraro.broom.data

class PreviousMapperError(exception: Throwable) : Exception() {
    private val error = exception
}
