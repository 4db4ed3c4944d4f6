/*
 * Serializable button data; both the id and the text may be null.
 */
package com.valraro.ajax.data.home.model.component

import kotlinx.serialization.Serializable

@Serializable
data class AllArticlesButtonEntity(
    val id: String?,
    val buttonText: String?
)
