/*
 * An exception that carries only a message, with no cause attached.
 */
package app.web

class WebViewException(message: String) : Exception(message)
