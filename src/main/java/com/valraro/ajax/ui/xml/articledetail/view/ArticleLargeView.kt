/*
 * Shows one article as a large card with title, hashtag tags, description, an icon for its type
 * and its image, and can switch its text between light and dark colours. setArticle keeps the
 * article so the container's click listener can pass it on. setArticle always ends by setting
 * light text, so a dark look needs setUIDark(true) after each setArticle.
 */
package com.valraro.ajax.ui.xml.articledetail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import a20.Article
import article.ArticleType
import np.AjaxColors
import np.ImagePlaceholders
import qv.ArticleLargeBinding
import xz.loadImage

class ArticleLargeView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding: ArticleLargeBinding
    /**
     * Stays null until setArticle runs, and taps on the card do nothing while it is null.
     */
    private var article: Article? = null

    init {
        binding = ArticleLargeBinding.inflate(LayoutInflater.from(context), this, true)
    }

    fun setArticle(article: Article) {
        this.article = article

        binding.title.text = article.title
        // Each tag gets a leading hash and a trailing space, so tags "a" and "b" become "#a #b "
        // and no tags give empty text.
        binding.tags.text = article.tags.joinToString(separator = "") { "#$it " }
        binding.description.text = article.description

        binding.imageType.setImageDrawable(
            when (article.type) {
                ArticleType.VIDEO ->
                    ContextCompat.getDrawable(context, ImagePlaceholders.videoIcon)
                ArticleType.IMAGE -> ContextCompat.getDrawable(context, ImagePlaceholders.imageIcon)
                ArticleType.LIVE_BLOG -> ContextCompat.getDrawable(context, ImagePlaceholders.liveBlogIcon)
                // Regular articles set a null drawable, which clears any icon left from an article
                // shown earlier in a reused view.
                ArticleType.REGULAR,
                ArticleType.REGULAR_LEGACY -> null
            }
        )
        binding.imageArticleLarge.loadImage(
            article.image.url,
            ImagePlaceholders.placeholder
        )
        // Resets the text to the light colour on each new article.
        setUIDark(false)
    }

    fun setClickListener(listener: ((Article) -> Unit)?) {
        binding.articleContainer.setOnClickListener {
            // The article is read at tap time, so a later setArticle changes what the listener
            // receives without re-registering it; a null listener leaves taps doing nothing.
            article?.let { listener?.invoke(it) }
        }
    }

    fun setUIDark(isDark: Boolean) {
        val colorId =
            ContextCompat.getColor(context, if (isDark) AjaxColors.articleTextDark else AjaxColors.articleTextLight)
        binding.tags.setTextColor(colorId)
        binding.title.setTextColor(colorId)
        binding.description.setTextColor(colorId)
    }
}
