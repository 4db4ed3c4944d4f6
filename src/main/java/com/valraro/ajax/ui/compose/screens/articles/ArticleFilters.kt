/*
 * Wraps a list of ArticleFilter values, empty by default, made serializable by
 * kotlinx.serialization and parcelable by Parcelize.
 */
package com.valraro.ajax.ui.compose.screens.articles

import android.os.Parcelable
import app.ui.article.ArticleFilter
import kotlinx.parcelize.Parcelize
import kotlinx.serialization.Serializable

@Serializable
@Parcelize
data class ArticleFilters(val filters: List<ArticleFilter> = emptyList()) : Parcelable
