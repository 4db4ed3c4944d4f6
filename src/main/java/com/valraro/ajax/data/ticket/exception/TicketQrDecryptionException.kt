/*
 * Exception subclass that carries only a message string, with no cause attached.
 */
package com.valraro.ajax.data.ticket.exception

class TicketQrDecryptionException(message: String) : Exception(message)
