/*
 * Holds a logo URL, selection id, name and id, all nullable and without defaults.
 */
package com.valraro.ajax.data.ranking.model

data class SelectionEditionEntity(
    val logoImageUrl: String?,
    val selectionId: Int?,
    val name: String?,
    val id: Int?
)
