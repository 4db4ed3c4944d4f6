/*
 * Serializable wrapper around ArticleFilters, which is itself @Serializable, as its nested
 * property requires.
 */
package com.valraro.ajax.ui.compose.screens.articles.navigation

import com.valraro.ajax.ui.compose.screens.articles.ArticleFilters
import kotlinx.serialization.Serializable

@Serializable
data class ArticleListRoute(val filters: ArticleFilters)
