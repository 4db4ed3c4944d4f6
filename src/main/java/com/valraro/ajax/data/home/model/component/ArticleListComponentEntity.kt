/*
 * HomeComponentEntity subtype wrapping a nullable article list for serialization.
 */
package com.valraro.ajax.data.home.model.component

import kotlinx.serialization.Serializable

@Serializable
data class ArticleListComponentEntity(
    val component: ArticleListEntity?
) : HomeComponentEntity()
