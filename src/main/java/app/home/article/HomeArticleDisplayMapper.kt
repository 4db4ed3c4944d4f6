package app.home.article

import app.articlelist.ArticleListItemDisplay
import app.article2.HomeArticle
import article.ArticleIconMapper
import article.ArticleType
import javax.inject.Inject

class HomeArticleDisplayMapper @Inject constructor(private val homeArticleIconMapper: ArticleIconMapper) {
    /**
     * isHighlighted is true only for ArticleType.VIDEO, while every type, video included, gets its icon
     * from the injected mapper.
     */
    fun map(article: HomeArticle) = ArticleListItemDisplay(
        id = article.id,
        slug = article.slug,
        imageUrl = article.thumbnail,
        bodyText = article.title,
        isHighlighted = article.articleType == ArticleType.VIDEO,
        iconRes = homeArticleIconMapper.getIconRes(article.articleType)
    )
}
