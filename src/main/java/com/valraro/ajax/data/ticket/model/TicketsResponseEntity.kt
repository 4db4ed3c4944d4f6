/*
 * Kotlinx-serializable response carrying a nullable list of nullable ticket groups and a nullable
 * status.
 */
package com.valraro.ajax.data.ticket.model

import kotlinx.serialization.Serializable

/**
 * Nullable types let JSON nulls decode, but keys without defaults stay required.
 */
@Serializable
data class TicketsResponseEntity(
    val groups: List<GroupEntity?>?,

    val status: StatusEntity?
)
