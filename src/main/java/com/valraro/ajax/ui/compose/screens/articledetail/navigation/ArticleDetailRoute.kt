/*
 * Holds one slug string; @Serializable lets kotlinx.serialization encode and decode it.
 */
package com.valraro.ajax.ui.compose.screens.articledetail.navigation

import kotlinx.serialization.Serializable

@Serializable
class ArticleDetailRoute(val slug: String)
