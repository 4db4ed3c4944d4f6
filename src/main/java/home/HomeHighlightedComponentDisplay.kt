/*
 * Models a titled home section of highlighted articles, each with its own slug, image, text, share
 * URL and hashtags.
 */
package home

import app.articledetail3.ArticleShareChooserDisplay

data class HomeHighlightedComponentDisplay(
    override val id: String,
    val title: String,
    val highlightedItems: List<HighlightedItemDisplay>,
) : ComponentDisplay(id) {

    /**
     * Nested item type; it is not a ComponentDisplay and has no id field.
     */
    data class HighlightedItemDisplay(
        val slug: String,
        val imageUrl: String,
        val title: String,
        val body: String,
        val shareUrl: String,
        val hashtags: List<String>,
        val shareChooserDisplay: ArticleShareChooserDisplay,
    )
}
