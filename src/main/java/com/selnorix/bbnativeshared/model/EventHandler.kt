/*
 * Serializable holder for a name and a Procedure list, both defaulting to null when absent.
 */
package com.selnorix.bbnativeshared.model

import kotlinx.serialization.Serializable

@Serializable
data class EventHandler(
    val name: String? = null,
    val procedures: List<Procedure>? = null
)
