/*
 * Exception whose message is the error code string held by the AjaxErrorCode.
 */
package com.valraro.ajax.data.exception

import com.valraro.ajax.domain.error.AjaxErrorCode

class AjaxException(type: AjaxErrorCode) : Exception(type.ajaxErrorCode)
