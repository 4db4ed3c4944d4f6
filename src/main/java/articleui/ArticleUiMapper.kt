/*
 * Turns a hero article component into the display model for the home screen. Most fields are
 * copied straight from the component's article. Three fields go through injected helpers: the
 * share URL, each hashtag, and the article type, which picks the icon.
 */
package articleui

import app.articledetail2.ShareChooserDisplayMapper
import app.page.component.HeroArticleComponent
import article.ArticleIconMapper
import home.HomeHeroArticleDisplay
import text.format.HashtagFormatter
import javax.inject.Inject

class ArticleUiMapper @Inject constructor(
    private val homeArticleIconMapper: ArticleIconMapper,
    private val shareChooserDisplayMapper: ShareChooserDisplayMapper,
    private val articleHashtagTextFormatter: HashtagFormatter,
) {
    fun mapArticle(component: HeroArticleComponent): HomeHeroArticleDisplay {
        val domainArticle = component.article

        return HomeHeroArticleDisplay(
            id = component.id,
            slug = domainArticle.slug,
            title = domainArticle.title,
            subtitle = domainArticle.description,
            imageUrl = domainArticle.thumbnail,
            shareChooserDisplay = shareChooserDisplayMapper.map(domainArticle.shareUrl),
            hashtags = domainArticle.hashtags.map {
                articleHashtagTextFormatter.toHashtag(it)
            },
            iconDrawableResId = homeArticleIconMapper.getIconRes(domainArticle.articleType),
        )
    }
}
