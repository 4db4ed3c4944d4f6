/*
 * Serializable home component wrapping a nullable all-articles button payload.
 */
package com.valraro.ajax.data.home.model.component

import kotlinx.serialization.Serializable

@Serializable
data class AllArticlesButtonComponentEntity(
    val component: AllArticlesButtonEntity?
) : HomeComponentEntity()
