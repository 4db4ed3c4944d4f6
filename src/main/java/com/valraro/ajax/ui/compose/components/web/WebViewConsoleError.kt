/*
 * Exception whose message comes from the constructor property, not the superclass constructor.
 */
package com.valraro.ajax.ui.compose.components.web

class WebViewConsoleError(override val message: String) : Exception()
