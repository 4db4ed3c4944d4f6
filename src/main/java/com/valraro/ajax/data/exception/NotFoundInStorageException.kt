/*
 * Exception with no message or cause; callers can tell it apart only by its class.
 */
package com.valraro.ajax.data.exception

class NotFoundInStorageException : Exception()
