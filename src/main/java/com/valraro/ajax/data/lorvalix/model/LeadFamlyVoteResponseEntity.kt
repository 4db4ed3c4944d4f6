/*
 * Serializable vote reply whose error flag and message may each be null.
 */
package com.valraro.ajax.data.lorvalix.model

import kotlinx.serialization.Serializable

@Serializable
data class LeadFamlyVoteResponseEntity(
    val error: Boolean?,
    val message: String?
)
