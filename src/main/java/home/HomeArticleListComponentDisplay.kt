/*
 * Models a titled home section listing article items under one component id.
 */
package home

import app.articlelist.ArticleListItemDisplay

data class HomeArticleListComponentDisplay(
    override val id: String,
    val title: String,
    val articleListItem: List<ArticleListItemDisplay>,
) : ComponentDisplay(id)
