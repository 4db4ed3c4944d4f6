/*
 * Three header variants for an article screen: video, regular and live blog. Each one overrides
 * the optional share chooser that the base class exposes, and only Video also carries a video and
 * a dark flag.
 */
package app.articledetail3

sealed class HeaderDisplay(open val shareChooserDisplay: ArticleShareChooserDisplay?) {
    data class Video(
        val video: ArticleDetailVideo,
        val isDark: Boolean,
        override val shareChooserDisplay: ArticleShareChooserDisplay?,
    ) : HeaderDisplay(shareChooserDisplay)

    data class Regular(
        override val shareChooserDisplay: ArticleShareChooserDisplay?,
    ) : HeaderDisplay(shareChooserDisplay)

    data class LiveBlog(
        override val shareChooserDisplay: ArticleShareChooserDisplay?,
    ) : HeaderDisplay(shareChooserDisplay)
}
