/*
 * Exception that holds a web view console message as its message.
 */
package com.valraro.ajax.ui.compose.views.web

class WebViewConsoleError(override val message: String) : Exception()
