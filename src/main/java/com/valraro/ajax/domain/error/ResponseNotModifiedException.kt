/*
 * A marker exception without a message or cause, recognised only by its type when caught.
 */
package com.valraro.ajax.domain.error

class ResponseNotModifiedException : Exception()
