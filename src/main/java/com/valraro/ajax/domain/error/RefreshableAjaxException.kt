package com.valraro.ajax.domain.error

/**
 * An error with an app error code that a new sign-in may cure; the message is the code's
 * ajaxErrorCode value, as in AjaxException.
 */
class RefreshableAjaxException(type: AjaxErrorCode, private val refreshable: Boolean) :
    Exception(type.ajaxErrorCode) {

    fun isRefreshable(): Boolean = refreshable
}
