package app.common

import com.valraro.ajax.data.resell.model.cancel.TicketPostCancelResellResultEntity

/**
 * A status text trimmed and in lower case; null stays null.
 */
fun String?.normalized(): String? = this?.trim()?.lowercase()

/**
 * The cancel result with its status normalized.
 */
fun TicketPostCancelResellResultEntity.normalized(): TicketPostCancelResellResultEntity = copy(status = status.normalized())
