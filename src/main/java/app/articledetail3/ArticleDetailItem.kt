/*
 * A closed set of the content blocks an article detail screen can show, each wrapping text,
 * images, video, HTML or a button, so a when over an item can cover every case.
 */
package app.articledetail3

sealed class ArticleDetailItem {

    enum class AspectRatio {
        SIXTEEN_BY_NINE, THREE_BY_TWO
    }

    data class HeaderImageDisplay(val image: ArticleDetailImage) : ArticleDetailItem()

    data class TextDisplay(val display: ArticleDetailTextDisplay) : ArticleDetailItem()
    /**
     * A date reuses the text display type, so it carries its own text style.
     */
    data class DateDisplay(val display: ArticleDetailTextDisplay) : ArticleDetailItem()

    data class SingleImageDisplay(val image: ArticleDetailImage) : ArticleDetailItem()

    /**
     * If no aspect ratio is given, the carousel uses sixteen by nine.
     */
    data class CarouselDisplay(
        val images: List<ArticleDetailImage>,
        val aspectRatio: AspectRatio = AspectRatio.SIXTEEN_BY_NINE
    ) : ArticleDetailItem()

    data class VideoDisplay(val video: ArticleDetailVideo) : ArticleDetailItem()

    data class HtmlTextDisplay(val html: String) : ArticleDetailItem()

    data class ButtonDisplay(val text: String, val url: String, val color: ButtonColor) : ArticleDetailItem() {
        enum class ButtonColor {
            PRIMARY, SECONDARY
        }
    }

    /**
     * Unlike HtmlTextDisplay, this pairs its HTML with an optional stylesheet link.
     */
    data class WebViewDisplay(val html: String, val cssLink: String?) : ArticleDetailItem()
}
