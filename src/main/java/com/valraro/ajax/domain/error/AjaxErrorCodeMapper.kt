package com.valraro.ajax.domain.error

import javax.inject.Inject

class AjaxErrorCodeMapper @Inject constructor() {

    /**
     * The code whose [AjaxErrorCode.ajaxErrorCode] equals the text (an exception's message);
     * any other text, or none, gives [AjaxErrorCode.GENERIC].
     */
    fun map(code: String?): AjaxErrorCode =
        AjaxErrorCode.entries.firstOrNull { it.ajaxErrorCode == code } ?: AjaxErrorCode.GENERIC
}
