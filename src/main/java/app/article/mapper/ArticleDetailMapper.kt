/*
 * Turns one article-detail API item into an ArticleDetail model. map reads the item's system block
 * and casts its fields to ArticleDetailEntity, then hands each part to an injected helper: type
 * strings go to ArticleTypeMapper, the banner goes to ImageMapper twice (phone and tablet), the
 * lead video and related items go to their own mappers, grid blocks go to BlockEntityMapper, and
 * the live-blog URL goes to AdUrlBuilder. Each private helper repeats the cast on the same item
 * rather than receive the cast result.
 */
package app.article.mapper

import adurl.AdUrlBuilder
import app.article.mapper2.BlockEntityMapper
import article.ArticleType
import app.date.DateParser
import app.util3.checkNotNull
import article.model.AdTargetingData
import article.model.ArticleDetail
import com.valraro.ajax.data.article.model.ArticleApiResponseItemEntity
import com.valraro.ajax.data.article.model.ArticleDetailEntity
import config.ClubConfig
import javax.inject.Inject

class ArticleDetailMapper @Inject constructor(
    private val dateParser: DateParser,
    private val articleTypeMapper: ArticleTypeMapper,
    private val leadVideoMapper: LeadVideoMapper,
    private val relatedArticlesMapper: RelatedArticlesMapper,
    private val blockMapper: BlockEntityMapper,
    private val imageMapper: ImageMapper,
    private val articleDetailLiveBlogUrlFormatter: AdUrlBuilder
) {

    /**
     * sub, python3Dp and the config's predictor-game liveblog flag are used only by the URL
     * builder; adTargetingData goes to the builder and is also stored on the result unchanged.
     */
    fun map(
        articleDetailEntity: ArticleApiResponseItemEntity<ArticleDetailEntity>,
        sub: String,
        adTargetingData: AdTargetingData,
        python3Dp: Boolean,
        config: ClubConfig,
    ): ArticleDetail {
        // This cast is unchecked, so if fields is null or holds another type, mapping fails here
        // before any field is read.
        val articlePage = articleDetailEntity.fields as ArticleDetailEntity
        val system = articleDetailEntity.system

        // Id, title, article date, banner and umbracoId go through checkNotNull and are treated as
        // required; the other fields may stay null. Null grid entries and blocks the block mapper
        // returns null for are dropped, and a missing gridContent yields an empty list. umbracoId
        // passes through Int and back, so the stored id is plain integer text. isSponsored is true
        // when there is no lead video or it has no sponsored flag.
        return ArticleDetail(
            id = system?.id.checkNotNull(),
            type = articleTypeMapper.fromContentType(system?.contentType),
            title = articlePage.title.checkNotNull(),
            liveBlogUrl = articleDetailLiveBlogUrlFormatter.buildUrl(
                system?.url,
                sub,
                python3Dp,
                config.isPredictorGameLiveblogEnabled,
                adTargetingData
            ),
            shareUrl = system?.url,
            videoId = leadVideoId(articleDetailEntity),
            headerImagePhoneUrl = bannerImageUrl(articleDetailEntity, false),
            headerImageTabletUrl = bannerImageUrl(articleDetailEntity, true),
            htmlContent = articlePage.content,
            articleDate = dateParser.parseLocalDateTime(articlePage.articleDate.checkNotNull()),
            introText = articlePage.introText,
            listOfBlocks = articlePage.gridContent?.filterNotNull()
                ?.mapNotNull { blockMapper.mapBlock(it, isDark = isVideo(articleDetailEntity)) }
                .orEmpty(),
            relatedArticleIds = relatedArticleIds(articleDetailEntity, config),
            rteCssLink = config.rteCss,
            rteVideoCssLink = config.rteVideoCss,
            umbracoId = articlePage.umbracoId.checkNotNull().toInt().toString(),
            isSponsored = articlePage.leadVideo?.sponsored ?: true,
            adTargetingData = adTargetingData
        )
    }

    /**
     * Derives the type from the content type in the same way as the type field, so isDark agrees
     * with the result's type.
     */
    private fun isVideo(articleDetailApiResponseEntity: ArticleApiResponseItemEntity<ArticleDetailEntity>) =
        articleTypeMapper.fromContentType(articleDetailApiResponseEntity.system?.contentType) == ArticleType.VIDEO

    private fun bannerImageUrl(articleDetailApiResponseEntity: ArticleApiResponseItemEntity<ArticleDetailEntity>, tablet: Boolean) =
        with(articleDetailApiResponseEntity.fields as ArticleDetailEntity) {
            // A missing banner stops mapping here even though toImage accepts null. The tablet
            // flag picks the tablet or phone crop, falling back to the full source.
            imageMapper.toImage(bannerImage.checkNotNull(), tablet).url
        }

    /**
     * Returns null rather than an empty list when relatedContent is absent. Otherwise it returns
     * at most belreTra.relatedArticles ids.
     */
    private fun relatedArticleIds(articleDetailApiResponseEntity: ArticleApiResponseItemEntity<ArticleDetailEntity>, belreTra: ClubConfig) =
        (articleDetailApiResponseEntity.fields as ArticleDetailEntity).relatedContent?.let {
            // Keeps the first relatedArticles entries in list order; for example, a limit of 3
            // over five items gives the first three ids.
            relatedArticlesMapper.takeIds(it, belreTra.relatedArticles)
        }

    private fun leadVideoId(articleDetailApiResponseEntity: ArticleApiResponseItemEntity<ArticleDetailEntity>) =
        (articleDetailApiResponseEntity.fields as ArticleDetailEntity).leadVideo?.let {
            // The result is null when there is no lead video or when it has no id.
            leadVideoMapper.toVideoId(it)
        }

}
