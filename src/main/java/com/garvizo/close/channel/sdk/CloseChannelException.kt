/*
 * Exception subclass carrying only a message, with no cause.
 */
package com.garvizo.close.channel.sdk

class CloseChannelException(message: String) : Exception(message)
