/*
 * An exception built only by wrapping another throwable, which becomes its cause.
 */
package com.valraro.ajax.data.authentication.msal.error

class MsalNetworkError : java.lang.Exception {
    constructor(throwable: Throwable) : super(throwable)
}
