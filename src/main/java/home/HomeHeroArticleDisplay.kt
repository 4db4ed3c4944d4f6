/*
 * Models a home component for one article: title, subtitle, image URL, slug, hashtags, share
 * chooser data and an optional drawable resource id.
 */
package home

import app.articledetail3.ArticleShareChooserDisplay

data class HomeHeroArticleDisplay(
    override val id: String,
    val title: String,
    val subtitle: String,
    val imageUrl: String,
    val slug: String,
    val shareChooserDisplay: ArticleShareChooserDisplay,
    val hashtags: List<String>,
    val iconDrawableResId: Int?,
) : ComponentDisplay(id)
