/*
 * Flattens an ArticleDetail into the ordered list of body items the detail screen renders.
 * buildItems appends to one mutable list in a fixed order: a header image for regular-layout
 * types, then title, formatted date and an optional intro, then one item per content block in
 * block order. Images, aspect ratios, quotes, dates and videos go through the injected mappers and
 * formatters. A block that maps to null is dropped instead of producing an empty item.
 */
package app.articledetail2

import app.articledetail3.ArticleDetailImage
import app.articledetail3.ArticleDetailItem
import app.articledetail3.ArticleDetailItem.ButtonDisplay
import app.articledetail3.ArticleDetailItem.CarouselDisplay
import app.articledetail3.ArticleDetailItem.DateDisplay
import app.articledetail3.ArticleDetailItem.HeaderImageDisplay
import app.articledetail3.ArticleDetailItem.HtmlTextDisplay
import app.articledetail3.ArticleDetailItem.SingleImageDisplay
import app.articledetail3.ArticleDetailItem.TextDisplay
import app.articledetail3.ArticleDetailItem.VideoDisplay
import app.articledetail3.ArticleDetailItem.WebViewDisplay
import app.articledetail3.ArticleDetailTextDisplay
import app.articledetail3.ArticleDetailTextDisplay.TextType.INTRO
import app.articledetail3.ArticleDetailTextDisplay.TextType.META
import app.articledetail3.ArticleDetailTextDisplay.TextType.QUOTE
import app.articledetail3.ArticleDetailTextDisplay.TextType.TITLE
import app.content.block.SelnoRixVideoGridBlock
import app.content.block.ButtonBlock
import app.content.block.ButtonColor
import app.content.block.CaptionedAspectRatioImageBlock
import app.content.block.CaptionedImageCarouselBlock
import app.content.block.HtmlBlock
import app.content.block.ImageBlock
import app.content.block.ImageCarouselBlock
import app.content.block.OEmbedBlock
import app.content.block.QuoteBlock
import app.content.block.RteBlock
import app.format2.DateFormatter
import app.format2.Quoter
import article.ArticleType
import article.model.ArticleDetail
import dagger.Reusable
import javax.inject.Inject

@Reusable
class ArticleItemMapper @Inject constructor(
    private val articleDetailAspectRatioDisplayMapper: AspectRatioDisplayMapper,
    private val articleDetailImageDisplayMapper: ImageDisplayMapper,
    private val dateFormatter: DateFormatter,
    private val quoteFormatter: Quoter,
    private val articleDetailVideoMapper: VideoMapper
) {

    /**
     * These are the same three types for which ArticleDetailMapper builds a Regular header, so the
     * header image item appears only alongside that header.
     */
    private fun hasRegularLayout(articleDetail: ArticleDetail): Boolean {
        return articleDetail.type == ArticleType.REGULAR
                || articleDetail.type == ArticleType.IMAGE
                || articleDetail.type == ArticleType.REGULAR_LEGACY
    }

    fun buildItems(articleDetail: ArticleDetail): List<ArticleDetailItem> {
        val items = mutableListOf<ArticleDetailItem>()

        // Example: a REGULAR article with an intro and two blocks, one of them a ButtonBlock
        // without a URL, yields header, title, date, intro and one block item, five in all.
        if (hasRegularLayout(articleDetail)) {
            addHeaderItem(items, articleDetail)
        }

        // Title and date are always present; a null intro simply adds no item.
        addTitleItem(items, articleDetail.title)
        addMetaItem(items, dateFormatter.format(articleDetail.articleDate))
        articleDetail.introText?.let { addIntroItem(items, it) }
        // mapNotNullTo appends straight into items in block order and skips any block whose branch
        // yields null. With no else branch, these cases must cover every block type.
        articleDetail.listOfBlocks.mapNotNullTo(items) {
            when (it) {
                is RteBlock -> HtmlTextDisplay(it.html)
                is ImageBlock -> SingleImageDisplay(
                    image = ArticleDetailImage(
                        imageUrl = it.imageUrl,
                        description = it.caption
                    )
                )
                is QuoteBlock -> TextDisplay(
                    display = ArticleDetailTextDisplay(
                        text = quoteFormatter.quote(it.quoteText),
                        type = QUOTE
                    )
                )
                is CaptionedImageCarouselBlock -> CarouselDisplay(
                    images = it.listOfImages.mapNotNull(articleDetailImageDisplayMapper::map)
                )
                is CaptionedAspectRatioImageBlock -> {
                    // This works like the captioned carousel plus an aspect ratio. Images without
                    // a URL are dropped, so the carousel can end up empty.
                    CarouselDisplay(
                        images = it.listOfImages.mapNotNull(articleDetailImageDisplayMapper::map),
                        aspectRatio = articleDetailAspectRatioDisplayMapper.map(it.imageAspectRatio)
                    )
                }
                is HtmlBlock -> WebViewDisplay(
                    html = it.html,
                    cssLink = null
                )
                is ButtonBlock -> {
                    // The labeled return makes the lambda yield null, so a button without a URL
                    // produces no item at all.
                    val url = it.url ?: return@mapNotNullTo null
                    ButtonDisplay(
                        text = it.text,
                        url = url,
                        color = when (it.color) {
                            // RED maps to PRIMARY and GREY maps to SECONDARY; a new ButtonColor
                            // must be added here.
                            ButtonColor.RED -> ButtonDisplay.ButtonColor.PRIMARY
                            ButtonColor.GREY -> ButtonDisplay.ButtonColor.SECONDARY
                        }
                    )
                }
                is OEmbedBlock -> WebViewDisplay(
                    html = it.html,
                    cssLink = null
                )
                is ImageCarouselBlock -> CarouselDisplay(
                    images = it.imageUrls.map { image ->
                        ArticleDetailImage(
                            imageUrl = image,
                            description = null
                        )
                    }
                )
                is SelnoRixVideoGridBlock -> {
                    // The grid block supplies its own id and sponsored flag, while the ad
                    // targeting always comes from the enclosing article.
                    val video = articleDetailVideoMapper.map(
                        it.selnoRixId,
                        it.isSponsored,
                        articleDetail.adTargetingData
                    )
                    VideoDisplay(video)
                }
            }
        }

        return items
    }

    private fun addHeaderItem(
        items: MutableList<ArticleDetailItem>,
        articleDetail: ArticleDetail
    ) {
        // The phone URL is the main image and the tablet URL the large variant, with no caption.
        items += HeaderImageDisplay(
            image = ArticleDetailImage(
                imageUrl = articleDetail.headerImagePhoneUrl,
                largeImageUrl = articleDetail.headerImageTabletUrl,
                description = null
            )
        )
    }

    private fun addMetaItem(items: MutableList<ArticleDetailItem>, date: String) {
        items += DateDisplay(
            ArticleDetailTextDisplay(
                text = date,
                type = META
            )
        )
    }

    private fun addIntroItem(items: MutableList<ArticleDetailItem>, introText: String) {
        items += TextDisplay(
            ArticleDetailTextDisplay(
                text = introText,
                type = INTRO
            )
        )
    }

    private fun addTitleItem(
        items: MutableList<ArticleDetailItem>,
        title: String
    ) {
        items += TextDisplay(
            ArticleDetailTextDisplay(
                title,
                TITLE
            )
        )
    }

}
