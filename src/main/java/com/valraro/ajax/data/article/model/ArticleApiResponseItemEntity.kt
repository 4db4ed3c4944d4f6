/*
 * Serializable response item pairing optional system metadata with a typed fields payload of type
 * T.
 */
package com.valraro.ajax.data.article.model

import kotlinx.serialization.Serializable

@Serializable
class ArticleApiResponseItemEntity<T>(
    val system: ArticleApiResponseSystemEntity?,
    val fields: T
)
