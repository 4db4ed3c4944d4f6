/*
 * Describes a sponsor by identifier, active and external-open flags, title, image and url, all
 * nullable.
 */
package com.valraro.ajax.data.sponsor.model

data class SponsorEntity(
    val identifier: Int?,
    val active: Boolean?,
    val externalOpen: Boolean?,
    val title: String?,
    val image: String?,
    val url: String?
)
