package app.home.article

import app.articlelist.ArticleListItemDisplay
import app.article2.HomeArticle
import article.ArticleIconMapper
import article.ArticleType

class HomeArticleDisplayMapper(private val homeArticleIconMapper: ArticleIconMapper) {
    /**
     * isVideo is true only for ArticleType.VIDEO, while every type, video included, gets its icon
     * from the injected mapper.
     */
    fun map(article: HomeArticle) = ArticleListItemDisplay(
        id = article.id,
        slug = article.slug,
        image = article.thumbnail,
        title = article.title,
        isVideo = article.articleType == ArticleType.VIDEO,
        iconResId = homeArticleIconMapper.getIconRes(article.articleType)
    )
}
