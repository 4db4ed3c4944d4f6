package articleui

import app.articledetail2.ShareChooserDisplayMapper
import app.page.component.HeroArticleComponent
import article.ArticleIconMapper
import home.HomeHeroArticleDisplay
import text.format.HashtagFormatter

class ArticleUiMapper(
    private val homeArticleIconMapper: ArticleIconMapper,
    private val shareChooserDisplayMapper: ShareChooserDisplayMapper,
    private val articleHashtagTextFormatter: HashtagFormatter,
) {
    /**
     * The id comes from the component while slug, text and image come from its article.
     */
    fun mapArticle(component: HeroArticleComponent): HomeHeroArticleDisplay {
        val domainArticle = component.article

        return HomeHeroArticleDisplay(
            id = component.componentId,
            slug = domainArticle.slug,
            header = domainArticle.title,
            introText = domainArticle.introText,
            headerImageUrl = domainArticle.headerImagePhoneUrl,
            shareChooserDisplay = shareChooserDisplayMapper.map(domainArticle.shareUrl),
            hashTags = domainArticle.hashtags.map {
                // Each hashtag is formatted on its own, keeping order; an empty list gives no
                // hashtags.
                articleHashtagTextFormatter.toHashtag(it)
            },
            iconRes = homeArticleIconMapper.getIconRes(domainArticle.type),
        )
    }
}
