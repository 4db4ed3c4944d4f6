/*
 * Inflates a time-bar preview (thumbnail, chapter title and timestamp) and positions it
 * horizontally over a bar inside a ViewGroup parent. Callers pass a pointer x and a time to
 * setPreviewPosition. On each layout pass, onLayout calls updatePosition, which centres the view
 * on that x and clamps it to the parent. When the view is pinned at either edge, the thumbnail
 * slides toward the pointer and the timestamp is re-centred under it. fadeIn and fadeOut animate
 * only the inner container's alpha, while fadeOut also hides the whole view when it finishes.
 */
package app.overlay

import util.TimeFormatter
import anim.SmoothInterpolator
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import java.util.Formatter
import java.util.Locale
import java.util.concurrent.TimeUnit

class TimeBarPreview(context: Context, private val attrs: AttributeSet?) : LinearLayout(context, attrs) {
    private var previewContainer: LinearLayout
    private var previewImage: ImageView
    private var previewTitle: TextView
    private var previewTimestamp: TextView
    private var previewImageContainer: FrameLayout
    private var previewTextContainer: LinearLayout
    /**
     * Pointer x stored by setPreviewPosition and applied at the next onLayout.
     */
    private var previewPosition = 0
    private var previewBounds: Rect? = null
    private var allowedSideMarginsDp = 0
    private var alignRightDp = 0
    private val timeBuilder: StringBuilder = StringBuilder()
    /**
     * The Formatter writes into timeBuilder, and both are reused on every setTimestamp call.
     */
    private val timeFormatter: Formatter = Formatter(timeBuilder, Locale.getDefault())
    /**
     * -1 means no time has been stored yet, which makes any first time acceptable.
     */
    private var previousPreviewTime = -1L
    /**
     * A 10-second window, that is 10000 ms.
     */
    private var maxFrequentPreviewSniffingWindowMs = TimeUnit.SECONDS.toMillis(10L)
    private var previewIsEmpty = false
    private var chapterPreviewIsVisible = true

    fun fadeOut(durationMs: Long = 300L) {
        // Clearing the listener before cancel stops an earlier animation's end callback from
        // running, such as a fadeOut hiding the view just after it was shown.
        previewContainer.animate().setListener(null).cancel()
        previewContainer.alpha = 1.0f
        previewContainer.visibility = VISIBLE
        val animator = previewContainer.animate()
        animator.duration = durationMs
        animator.setListener(object : AnimatorListenerAdapter() {
            // At the end both the container and this view become GONE, so the preview takes no
            // layout space.
            override fun onAnimationEnd(animation: Animator) {
                previewContainer.alpha = 0.0f
                previewContainer.visibility = GONE
                this@TimeBarPreview.visibility = GONE
            }
        })
        animator.interpolator = SmoothInterpolator()
        animator.alpha(0.0f)
        animator.start()
    }

    private fun alignRight() {
        // If the thumbnail is at least as wide as the text, there is no room to slide, so the
        // default positions are restored.
        if (previewImageContainer.width >= previewTextContainer.width) {
            resetAlign()
            return
        }
        val x1 = minOf(width - ViewUtils.halfWidth(previewImageContainer), previewTextContainer.right - ViewUtils.halfWidth(previewImageContainer)).toFloat()
        val x2 = previewPosition.toFloat()
        val previewRight = (parent as ViewGroup).width.toFloat()
        // This maps the pointer from parent coordinates to a centre inside this view pinned at the
        // right. For example, parent 1000, width 300, no padding and pointer 950 give 250. It is
        // capped at x1, the rightmost centre that keeps the thumbnail inside.
        val newX = minOf(x2 - previewRight + width.toFloat() - paddingRight, x1)
        previewImageContainer.x = newX - ViewUtils.halfWidth(previewImageContainer)
        alignTimestamp()
    }

    private fun alignTimestamp() {
        // This is the thumbnail's visual centre less its left padding, used to put the timestamp
        // directly beneath it.
        val imageCenterX = previewImageContainer.x + ViewUtils.halfWidth(previewImageContainer) - previewImageContainer.paddingLeft
        previewTimestamp.x = imageCenterX - ViewUtils.halfWidth(previewTimestamp)
    }

    fun setTimestamp(time: Long): TimeBarPreview {
        val text = TimeFormatter.formatTime(timeBuilder, timeFormatter, time)
        // Skipping an unchanged value avoids a setText call, which would request a new layout.
        if (previewTimestamp.text != text) {
            previewTimestamp.text = text
        }
        return this
    }

    // Any time is accepted until one is stored; after that only times within the window around it.
    private fun isPreviewSuitable(now: Long): Boolean = previousPreviewTime == -1L || (now <= previousPreviewTime + maxFrequentPreviewSniffingWindowMs && previousPreviewTime - maxFrequentPreviewSniffingWindowMs <= now)

    private fun alignLeft() {
        if (previewImageContainer.width >= previewTextContainer.width) {
            resetAlign()
            return
        }
        val newX = minOf(previewImageContainer.left, previewTextContainer.left).toFloat()
        // The thumbnail's left edge is the pointer minus half the thumbnail minus paddingLeft, but
        // never left of the containers' leftmost edge. For example, pointer 20, thumbnail 100 and
        // padding 8 give -38, which is raised to that edge.
        val x2 = maxOf((previewPosition - ViewUtils.halfWidth(previewImageContainer) - paddingLeft).toFloat(), newX)
        previewImageContainer.x = x2
        alignTimestamp()
    }

    private fun resetAlign() {
        // Sets x back to the laid-out left, undoing any earlier alignLeft or alignRight shift.
        previewImageContainer.x = previewImageContainer.left.toFloat()
        previewTimestamp.x = previewTimestamp.left.toFloat()
    }

    fun fadeIn(durationMs: Long = 300L) {
        // The outer view must become visible first, because fadeOut leaves it GONE.
        visibility = VISIBLE
        previewContainer.animate().setListener(null).cancel()
        previewContainer.alpha = 0.0f
        previewContainer.visibility = VISIBLE
        val animator = previewContainer.animate()
        animator.duration = durationMs
        animator.setListener(FadeInListener())
        animator.alpha(1.0f)
        animator.interpolator = SmoothInterpolator()
        animator.start()
    }

    fun setChapterTitle(title: String): TimeBarPreview {
        if (!previewIsEmpty) previewTitle.text = title
        return this
    }

    fun setPreviewPosition(position: Int, time: Long) {
        previewPosition = position
        // The position is always stored, but the time only within the window. With 30000 stored,
        // 38000 is accepted and 45000 is ignored.
        if (isPreviewSuitable(time)) previousPreviewTime = time
    }

    private fun updatePosition(position: Int) {
        val startBound = minOf(previewImageContainer.left, previewTextContainer.left) - allowedSideMarginsDp
        val endBound = (parent as ViewGroup).width - width + alignRightDp
        // Centres this view on the pointer. For example, with parent 1000, width 300 and pointer
        // 950, the desired left of 800 is clamped to endBound 700, so alignRight runs.
        val desiredLeft = position - ViewUtils.halfWidth(this)
        val clampedLeft = desiredLeft.toInt().coerceAtLeast(startBound).coerceAtMost(endBound)
        // If both bounds are equal, the startBound branch matches first and alignLeft runs.
        when (clampedLeft) {
            startBound -> alignLeft()
            endBound -> alignRight()
            else -> resetAlign()
        }
        x = clampedLeft.toFloat()
    }

    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        super.onLayout(changed, l, t, r, b)
        updatePosition(previewPosition)
        // Bounds are stored only when they differ from the saved ones, with padding taken off both
        // sides.
        if (previewBounds != ViewUtils.bounds(this)) {
            val copy = ViewUtils.bounds(this)
            copy.left += paddingLeft
            copy.right -= paddingRight
            previewBounds = copy
        }
    }

    init {
        // attachToRoot is true, so the inflated views become children of this view and
        // findViewById can reach them.
        LayoutInflater.from(context).inflate(Layouts.timeBarPreview, this, true)
        previewContainer = findViewById(ViewIds.root_layout)
        previewImage = findViewById(ViewIds.thumbnail)
        previewTitle = findViewById(ViewIds.chapter_title)
        previewTimestamp = findViewById(ViewIds.timestamp)
        previewImageContainer = findViewById(ViewIds.thumbnail_container)
        previewTextContainer = findViewById(ViewIds.text_container)
        // The preview stays visible in the layout editor but starts hidden at runtime until
        // fadeIn.
        if (!isInEditMode) previewContainer.visibility = GONE
        applyStyleAttributes()
    }

    private fun applyStyleAttributes() {
        // Without attributes, the sizes from the inflated layout remain.
        if (attrs == null) return
        val ta = context.obtainStyledAttributes(attrs, StyleableIds.timeBarPreview, 0, 0)
        // Each dimension falls back to its dimen resource when the attribute is absent.
        val previewWidth = ta.getDimensionPixelSize(StyleableIds.timeBarPreviewWidth, context.resources.getDimensionPixelSize(DimenIds.previewWidth))
        val previewHeight = ta.getDimensionPixelSize(StyleableIds.timeBarPreviewHeight, context.resources.getDimensionPixelSize(DimenIds.previewHeight))
        val maxTitleWidth = ta.getDimensionPixelSize(StyleableIds.timeBarPreviewTitleMaxWidth, context.resources.getDimensionPixelSize(DimenIds.titleMaxWidth))
        previewTitle.maxWidth = maxTitleWidth
        previewImageContainer.layoutParams = LinearLayout.LayoutParams(previewWidth, previewHeight)
        // The TypedArray must be recycled once its values have been read.
        ta.recycle()
    }

    override fun onVisibilityChanged(changedView: View, visibility: Int) = super.onVisibilityChanged(changedView, visibility)

    private class FadeInListener : AnimatorListenerAdapter()
}
