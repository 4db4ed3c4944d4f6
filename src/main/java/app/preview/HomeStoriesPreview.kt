/*
 * Builds fixed RelatedArticlesDisplay values: createSampleStory assembles one RelatedArticle from
 * title, image, date and hashtag parts, and createPreview wraps two such articles under a
 * caller-given title with isLoading set.
 */
package app.preview

import app.articledetail3.ArticleDetailImage
import app.articledetail3.ArticleDetailItem
import app.articledetail3.ArticleDetailTextDisplay
import app.navigation3.IconResources
import relatedarticle.RelatedArticlesDisplay
import relatedarticle.RelatedArticlesDisplay.RelatedArticle

object HomeStoriesPreview {
    /**
     * Each call builds fresh objects with identical field values.
     */
    fun createSampleStory(): RelatedArticle {
        val title = ArticleDetailTextDisplay(
            text = "Voorbeeld FC Skills Challenge: Speler A vs Speler B",
            type = ArticleDetailTextDisplay.TextType.TITLE
        )

        val image = ArticleDetailImage(
            imageUrl = "",
            description = "",
        )

        val date = ArticleDetailItem.DateDisplay(
            display = ArticleDetailTextDisplay(
                text = "1 dag geleden",
                type = ArticleDetailTextDisplay.TextType.META
            ),
        )

        // Hashtags use the BODY_XS text type, unlike the TITLE and META texts.
        val hashtags = ArticleDetailTextDisplay(
            text = "#Voorbeeld FC",
            type = ArticleDetailTextDisplay.TextType.BODY_XS
        )

        // The slug is fixed text, so every article built here shares one slug.
        return RelatedArticle(
            slug = "voorbeeld-fc-skills-challenge-speler-a-vs-speler-b",
            title = title,
            image = image,
            date = date,
            hashtags = hashtags,
            imageIcon = IconResources.articleIcon
        )
    }

    fun createPreview(title: String): RelatedArticlesDisplay {
        // isLoading stays true even though two articles are supplied alongside it.
        return RelatedArticlesDisplay(
            title = title,
            isLoading = true,
            relatedArticles = listOf(createSampleStory(), createSampleStory())
        )
    }
}
