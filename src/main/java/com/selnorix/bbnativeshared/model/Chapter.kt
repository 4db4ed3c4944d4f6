/*
 * Serializable chapter record whose fields all default to null when missing from input.
 */
package com.selnorix.bbnativeshared.model

import kotlinx.serialization.Serializable

@Serializable
data class Chapter(
    val id: String? = null,
    val title: String? = null,
    val timeOffset: Float? = null,

    val steps: List<Step>? = null
)
