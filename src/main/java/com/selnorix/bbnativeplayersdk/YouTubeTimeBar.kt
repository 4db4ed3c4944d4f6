/*
 * Draws a seek bar for an ExoPlayer-style TimeBar and turns touch, key and accessibility input
 * into scrub events. The player pushes duration, position and buffered position through the
 * setters. Each setter updates the played, buffered and scrubber rectangles in updateBounds and
 * then redraws. Input goes through startScrubbing, updateScrubPosition and stopScrubbing, which
 * notify the registered OnScrubListeners in order. The first listener is an internal one that
 * works out the current chapter or highlight and moves the optional preview. The geometry depends
 * on onLayout, which computes the touch and track rectangles before gaps, highlight markers and
 * bounds are rebuilt from them.
 */
package com.selnorix.bbnativeplayersdk

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.Point
import android.graphics.Rect
import android.os.Bundle
import android.util.AttributeSet
import android.view.KeyEvent
import android.view.MotionEvent
import android.view.View
import android.view.accessibility.AccessibilityEvent
import android.view.accessibility.AccessibilityNodeInfo
import com.google.android.exoplayer2.C
import com.google.android.exoplayer2.ui.TimeBar
import com.google.android.exoplayer2.util.Assertions
import com.google.android.exoplayer2.util.Util
import app.overlay.Chapter
import app.overlay.Highlight
import app.overlay.Segment
import app.overlay.StyleableIds
import overlay.TimeBarPreview
import java.util.Formatter
import java.util.Locale
import java.util.concurrent.TimeUnit
import kotlin.math.abs
import kotlin.math.max
import kotlin.math.min

/**
 * A custom View that satisfies PlayerTimeBar. All time values are in milliseconds and all geometry
 * is in view pixels, apart from viewLeft, which is in parent coordinates.
 */
internal class YouTubeTimeBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0)
    : View(context, attrs, defStyleAttr), PlayerTimeBar {
        /**
         * The view's left edge in its parent, stored by onLayout so that scrubberPositionScreen
         * can report the scrubber in parent coordinates.
         */
        private var viewLeft: Int = 0
        /**
         * The position the user is dragging to, which differs from position while scrubbing;
         * scrubBy and the scrubbing drawing paths read this instead of position.
         */
        private var scrubPosition: Long = 0
        private var position: Long = 0
        private var bufferedPosition: Long = 0
        private var scrubbing: Boolean = false
        /**
         * Only governs drawScrubber; the bar itself draws whether or not the scrubber is shown.
         */
        private var scrubberVisible: Boolean = false
        /**
         * The last chapter or highlight reported to the preview; the setCurrent methods are only
         * called when the newly found value differs from these.
         */
        private var currentChapter: Chapter? = null
        private var currentHighlight: Highlight? = null
        private var preview: TimeBarPreview? = null
        /**
         * The touch rectangle is the full-height hit area, touchHeight tall and spanning the
         * padded width; trackBounds sits centered inside it, inset by barInset on each side.
         */
        private val touchBounds = Rect()
        private val trackBounds = Rect()
        private val playedBounds = Rect()
        private val bufferedBounds = Rect()
        private val scrubberBounds = Rect()
        /**
         * C.TIME_UNSET is a negative sentinel, so every duration > 0 check also treats an unset
         * duration as having no content.
         */
        private var duration: Long = C.TIME_UNSET
        private val playedPaint = Paint()
        private val bufferedPaint = Paint()
        private val unplayedPaint = Paint()
        private val scrubberPaint = Paint()
        private val listeners  = mutableListOf<TimeBar.OnScrubListener>()
        // Nothing registers marker listeners; notifying an entry fails.
        private val markerListeners = ArrayList<Any>()
        private var chapters = listOf<Chapter>()
        private var highlights = listOf<Highlight>()
        private var segments = listOf<Segment>()
        /**
         * Per-chapter time ranges with precomputed x ranges, rebuilt by updateGaps whenever
         * chapters, duration, layout or scrubbing state change.
         */
        private var gaps = listOf<GapHelper>()
        private var highlightMarkers = listOf<HighlightHelper>()
        /**
         * Key and accessibility steps default to one twentieth of the duration, used when
         * keyTimeIncrement is unset; see positionIncrement.
         */
        private var keyCountIncrement = 20
        private var keyTimeIncrement = C.TIME_UNSET
        /**
         * Posted by onKeyDown so that a run of arrow presses ends as one scrub one second after
         * the last press.
         */
        private val stopScrubbingTask = Runnable { stopScrubbing(false) }
        private val formatBuilder = StringBuilder()
        private val formatter = Formatter(formatBuilder, Locale.getDefault())
        /**
         * A reused Point, so touch handling allocates nothing per event; getTouchPoint overwrites
         * and returns it.
         */
        private val touchPoint = Point()
        private val displayMetrics = context.resources.displayMetrics
        private val density = displayMetrics.density
        private var barHeight = 0
        private var touchHeight = 0
        private var scrubPadding = 0
        private var barInset = 0
        private var highlightOutset = 0
        private var gapSpacing = 0
        private var scrubberSizeDisabled = 0
        private var scrubberSizeDefault = 0
        private var scrubberSizeActive = 0
        init {
            // Sizes are given in dp and rounded to pixels, so at density 2.75 a 3 dp bar becomes 8
            // px: 3 * 2.75 + 0.5 = 8.75, which truncates to 8.
            this.barHeight = this.dpToPixels(3)
            this.touchHeight = this.dpToPixels(26)
            this.scrubPadding = this.dpToPixels(4)
            this.barInset = this.dpToPixels(3)
            this.highlightOutset = this.dpToPixels(2)
            this.gapSpacing = this.dpToPixels(4)
            // A disabled bar uses a zero-size scrubber, so scrubberRadius is 0 and the drawn
            // circle has no size.
            this.scrubberSizeDisabled = this.dpToPixels(0)
            this.scrubberSizeDefault = this.dpToPixels(12)
            this.scrubberSizeActive = this.dpToPixels(16)
            this.playedPaint.color = -52429
            this.scrubberPaint.color = -1
            this.bufferedPaint.color = -1118482
            this.unplayedPaint.color = -6710887
            // Styled attributes, when present, override the default colors and the two scrubber
            // sizes; the defaults passed to getColor match the paint colors set just above.
            if (attrs != null) {
                val a = context.obtainStyledAttributes(attrs, StyleableIds.youTubeTimeBar, 0, 0)

                val unplayedColor = a.getColor(StyleableIds.unplayedColor, -6710887)
                val playedColor = a.getColor(StyleableIds.playedColor, -52429)
                val bufferedColor = a.getColor(StyleableIds.bufferedColor, -1118482)
                val scrubberColor = a.getColor(StyleableIds.scrubberColor, -1)
                val defaultScrubberSize = a.getDimensionPixelSize(StyleableIds.scrubberSize, dpToPixels(12))
                val activeScrubberSize = a.getDimensionPixelSize(StyleableIds.scrubberDraggedSize, dpToPixels(16))
                this.scrubberSizeDefault = defaultScrubberSize
                this.scrubberSizeActive = activeScrubberSize
                playedPaint.color = playedColor
                scrubberPaint.color = scrubberColor
                bufferedPaint.color = bufferedColor
                unplayedPaint.color = unplayedColor
                // TypedArray must be recycled after reading; it is not used after this point.
                a.recycle()
            }

            // This internal listener is registered before any external one, so it runs first on
            // every scrub callback. The start callback routes to the private onScrubMove, which
            // also fades the preview in. The move callback routes to the private onScrubEnd, which
            // updates the preview without fading. The stop callback fades the preview out.
            this.addListener(object : TimeBar.OnScrubListener{
                override fun onScrubStart(timeBar: TimeBar, position: Long) {
                    // Clamps into [0, duration]. getDuration returns -1 when unset, so max(-1, 0)
                    // caps the value at 0 in that case.
                    val coercedTimeMillis = max(position, 0L).coerceAtMost(max(this@YouTubeTimeBar.getDuration(), 0L))
                    this@YouTubeTimeBar.onScrubMove(coercedTimeMillis)
                }

                override fun onScrubMove(timeBar: TimeBar, position: Long) {
                    val coercedTimeMillis = max(position, 0L).coerceAtMost(max(this@YouTubeTimeBar.getDuration(), 0L))
                    this@YouTubeTimeBar.onScrubEnd(coercedTimeMillis)
                }

                override fun onScrubStop(timeBar: TimeBar, position: Long, canceled: Boolean) {
                    this@YouTubeTimeBar.onScrubStop()
                }
            })

            // In a layout editor, sample values of 100, 15 and 40 minutes make the bar render with
            // visible played and buffered parts.
            if (this.isInEditMode) {
                this.setDuration(TimeUnit.MINUTES.toMillis(100L))
                this.setPosition(TimeUnit.MINUTES.toMillis(15L))
                this.setBufferedPosition(TimeUnit.MINUTES.toMillis(40L))
                this.showScrubber()
                this.updateBounds()
                this.invalidate()
            }
        }

        private fun notifySegmentChanged(newSegment: Segment?) {
            markerListeners.forEach {
                throw NullPointerException()
            }
        }

        /**
         * Maps a touch x to a time, treating scrubPadding on each side of the track as dead space.
         * The "+ left - left" cancels out, so the result is (x - left - pad) / (width - 2 * pad) *
         * duration, clamped to [0, duration]. With left 10, width 200, pad 4, x 106 and duration
         * 100000, the result is 92 / 192 * 100000 = 47916.
         */
        private fun screenXToTime(x: Int): Long {
            return (((((x - this.trackBounds.left - this.scrubPadding).toFloat() / (this.trackBounds.width() - this.scrubPadding * 2)
                    * this.trackBounds.width()) + this.trackBounds.left - this.trackBounds.left) / this.trackBounds.width()) * this.duration)
                .coerceAtLeast(0F)
                .coerceAtMost(this.duration.toFloat())
                .toLong()
        }

        /**
         * Truncates, so this is not an exact inverse of dpToPixels; 8 px at density 2.75 gives 2
         * dp.
         */
        private fun pixelsToDp(pixels: Int): Int {
            return (pixels / this.density).toInt()
        }

        /**
         * Adding 0.5 before truncating rounds to the nearest pixel for non-negative input.
         */
        private fun dpToPixels(dp: Int): Int {
            return (dp * this.density + 0.5F).toInt()
        }

        /**
         * Coordinates are truncated to ints and stored in the shared touchPoint, which
         * getClampedTouchX also reads.
         */
        private fun getTouchPoint(event: MotionEvent): Point {
            this.touchPoint.set(event.x.toInt(), event.y.toInt())
            return this.touchPoint
        }

        /**
         * Linear map from time to the track rectangle, clamped to its ends. With left 13, width
         * 194 and 25000 of 100000 ms, 13 + 48.5 = 61.5 truncates to 61. Callers that need a
         * meaningful result check duration > 0 first, as updateBounds does.
         */
        private fun timeToBarX(time: Long): Int {
            return (this.trackBounds.left + this.trackBounds.width() * (time.toFloat() / this.duration.toFloat()))
                .toInt()
                .coerceAtLeast(this.trackBounds.left)
                .coerceAtMost(this.trackBounds.right)
        }

        /**
         * Same mapping as timeToBarX but across the wider touch rectangle, which the scrubbing
         * paths use so the dragged state spans the full hit area.
         */
        private fun timeToTouchX(time: Long): Int {
            return (this.touchBounds.left + this.touchBounds.width() * (time.toFloat() / this.duration.toFloat()))
                .toInt()
                .coerceAtLeast(this.touchBounds.left)
                .coerceAtMost(this.touchBounds.right)
        }

        fun showScrubber() {
            this.scrubberVisible = true
            this.invalidate()
        }

        fun hideScrubber() {
            this.scrubberVisible = false
            this.invalidate()
        }

        /**
         * Attaches the preview that follows the scrubber and returns this for chaining. Only one
         * preview is held; a later call replaces it.
         */
        fun withScrubListener(scrubListener: TimeBarPreview): YouTubeTimeBar {
            this.preview = scrubListener
            return this
        }

        // Maps the touch x from the track onto the wider touch area.
        private fun getClampedTouchX(): Int {
            // For example, with track left 13 and width 194, touch left 10 and width 200, and x
            // 110, the fraction is 0.5, the offset is 100 and the result is 110.
            val touchFraction = (this.touchPoint.x.toFloat() - this.trackBounds.left) / this.trackBounds.width()
            val offset = (this.touchBounds.width() * touchFraction).coerceAtLeast(0F).toInt()
            return (offset + this.touchBounds.left)
                .coerceAtLeast(this.touchBounds.left)
                .coerceAtMost(this.touchBounds.right)
        }

        /**
         * Moves by increment from the scrub position if a scrub is active, otherwise from the
         * playback position, clamped to [0, duration]. It returns false when there is no duration
         * or the clamp leaves the value unchanged, for example when stepping forward at the end.
         * Callers use that result to decide whether to consume the event.
         */
        private fun scrubBy(increment: Long): Boolean {
            if (this.duration <= 0L) {
                return false
            } else {
                // While scrubbing, repeated steps build on each other instead of restarting from
                // the playback position that has not been seeked yet.
                var oldPosition = if (this.scrubbing) this.scrubPosition else this.position

                val newPosition = Util.constrainValue(oldPosition + increment, 0L, this.duration)
                if (newPosition == oldPosition) {
                    return false
                } else {
                    if (!this.scrubbing) {
                        this.startScrubbing(newPosition)
                    } else {
                        this.updateScrubPosition(newPosition)
                    }

                    this.updateBounds()
                    this.invalidate()
                    return true
                }
            }
        }

        /**
         * Sets scrubbing before notifying, so listeners and the redraw see the dragged state.
         * Blocking parent interception keeps a scrolling container from taking over a horizontal
         * drag.
         */
        private fun startScrubbing(position: Long) {
            this.scrubPosition = position
            this.setScrubbing(true)
            this.setPressed(true)
            this.getParent()?.requestDisallowInterceptTouchEvent(true)
            listeners.forEach {
                it.onScrubStart(this, position);
            }

        }

        private fun stopScrubbing(canceled: Boolean) {
            // Removing the pending task first keeps a key-started scrub from being stopped a
            // second time. Listeners receive the last scrubPosition, not position.
            this.removeCallbacks(this.stopScrubbingTask)
            this.setScrubbing(false)
            this.setPressed(false)
            this.getParent()?.requestDisallowInterceptTouchEvent(false)
            this.invalidate()
            listeners.forEach{
                it.onScrubStop(this, this.scrubPosition, canceled)
            }
        }

        private fun updateScrubPosition(position: Long) {
            // Skips unchanged values, so repeated move events at the same x do not produce
            // duplicate onScrubMove callbacks.
            if (this.scrubPosition != position) {
                this.scrubPosition = position

                listeners.forEach { l ->
                    l.onScrubMove(this, position)
                }
            }
        }

        /**
         * All three rectangles start as the full track, so with no duration they stay full width;
         * drawTimeBar then draws only unplayed in that case. scrubberBounds is used only for its
         * vertical center when drawing the scrubber.
         */
        private fun updateBounds() {
            this.scrubberBounds.set(this.trackBounds)
            this.playedBounds.set(this.trackBounds)
            this.bufferedBounds.set(this.trackBounds)
            if (this.duration > 0L) {
                this.playedBounds.right = this.timeToBarX(this.position)
                this.bufferedBounds.right = this.timeToBarX(this.bufferedPosition)
                this.scrubberBounds.right = this.screenScrubber
            }
        }

        /**
         * Evaluates to the track's top, within integer rounding, so bars are always drawn at track
         * height.
         */
        private val barTop: Int
            get() {
                return (this.trackBounds.centerY().toFloat() - this.trackBounds.height().toFloat() / 2.0f).toInt()
            }

        private val barBottom: Int
            get() {
                return this.barTop + this.trackBounds.height()
            }

        /**
         * An explicit time step wins; otherwise duration / keyCountIncrement, so 100000 ms with 20
         * steps gives 5000 ms per press. With no duration it is 0.
         */
        private val positionIncrement: Long
            get() {
                return if (this.keyTimeIncrement == C.TIME_UNSET) {
                    if (this.duration == C.TIME_UNSET) 0L else this.duration / this.keyCountIncrement
                } else this.keyTimeIncrement
            }

        /**
         * Reuses formatBuilder and formatter to format position for accessibility text.
         */
        private val progressText: String
            get() {
                return Util.getStringForTime(
                    this.formatBuilder,
                    this.formatter,
                    this.position
                )
            }

        /**
         * Scrubber center x. While scrubbing it follows scrubPosition across the touch rectangle;
         * otherwise it sits at the played edge. Either way it is clamped by the radius so the
         * circle stays inside the touch bounds.
         */
        private val screenScrubber: Int
            get() {
                return if (this.scrubbing) {
                    this.timeToTouchX(this.scrubPosition)
                        .coerceAtLeast(this.touchBounds.left + this.scrubberRadius)
                        .coerceAtMost(this.touchBounds.right - this.scrubberRadius)
                } else
                    this.playedBounds.right
                        .coerceAtLeast(this.touchBounds.left + this.scrubberRadius)
                        .coerceAtMost(this.touchBounds.right - this.scrubberRadius)
            }

        /**
         * Parent-relative x passed to the preview so it can be aligned over the scrubber.
         */
        private val scrubberPositionScreen: Int
            get() {
                return this.viewLeft + this.screenScrubber
            }

        private val scrubberRadius: Int
            get() {
                // Focus and scrubbing both enlarge the scrubber; at density 1 the default is 12 px
                // (radius 6) and the active size is 16 px (radius 8).
                val scrubberSize = if (!this.scrubbing && !this.isFocused) {
                    if (this.isEnabled) this.scrubberSizeDefault else this.scrubberSizeDisabled
                } else {
                    this.scrubberSizeActive
                }

                return scrubberSize / 2
            }

        /**
         * Builds one gap per chapter. Each gap spans from that chapter's start to the next
         * chapter's start, and the last spans to the duration. The first gap starts at the touch
         * left edge and the last ends at the touch right edge. Every gap after the first starts
         * gapSpacing pixels after its boundary, which leaves a visible break. Chapters at 0, 30000
         * and 60000 with duration 90000 give [0,30000], [30000,60000] and [60000,90000].
         */
        private fun updateGaps() {
            if (this.chapters.isEmpty()) {
                this.gaps = emptyList()
            } else {
                val newGaps = mutableListOf<GapHelper>()
                this.chapters.forEachIndexed { index, chapter ->
                    val start = chapter.startTimeMs
                    // With a single chapter, index 0 matches the first branch, so that gap uses
                    // the first-gap layout ending at timeToBarX(duration); setChapters only keeps
                    // lists of two or more.
                    val isLast = index == this.chapters.lastIndex
                    val end = if (isLast) this.duration else this.chapters[index + 1].startTimeMs
                    when {
                        index == 0 -> newGaps.add(
                            GapHelper(
                                start,
                                end,
                                this.touchBounds.left.toFloat(),
                                this.timeToBarX(end).toFloat()
                            )
                        )

                        isLast -> newGaps.add(
                            GapHelper(
                                start,
                                this.duration,
                                (this.timeToBarX(start) + this.gapSpacing).toFloat(),
                                this.touchBounds.right.toFloat()
                            )
                        )

                        else -> newGaps.add(
                            GapHelper(
                                start,
                                end,
                                (this.timeToBarX(start) + this.gapSpacing).toFloat(),
                                this.timeToBarX(end).toFloat()
                            )
                        )
                    }
                }

                this.gaps = newGaps
            }
        }

        /**
         * Precomputes each highlight's x on the track, so drawHighlights only compares times and
         * draws.
         */
        private fun updateHighlightMarkers() {
            val highLightMarkers = mutableListOf<HighlightHelper>()
            this.highlights.forEach {
                highLightMarkers.add(
                    HighlightHelper(
                        it.timeMs,
                        this.timeToBarX(it.timeMs).toFloat()
                    )
                )
            }

            this.highlightMarkers = highLightMarkers
        }

        override fun addListener(listener: TimeBar.OnScrubListener) {
            // Rejects null listeners; duplicates are not filtered, so a listener added twice is
            // notified twice.
            Assertions.checkNotNull(listener)
            this.listeners.add(listener)
        }

        /**
         * Reports -1 instead of the sentinel when no duration is set, and the two position getters
         * below follow the same rule.
         */
        override fun getDuration(): Long {
            return if (this.duration == C.TIME_UNSET) -1L else this.duration
        }

        override fun getBufferedPosition(): Long {
            return if (this.duration == C.TIME_UNSET) -1L else this.bufferedPosition
        }

        override fun getPosition(): Long {
            return if (this.duration == C.TIME_UNSET) -1L else this.position
        }

        /**
         * Suggests refreshing about once per dp of track movement. 600000 ms over a 300 dp track
         * gives 2000 ms. A zero-width track or an unknown duration gives Long.MAX_VALUE.
         */
        override fun getPreferredUpdateDelay(): Long {
            val timeBarWidthDp = this.pixelsToDp(this.trackBounds.width())
            return if (timeBarWidthDp != 0 && this.duration > 0L && this.duration != C.TIME_UNSET) {
                this.duration / timeBarWidthDp
            } else Long.MAX_VALUE
        }

        override fun onFocusChanged(gainFocus: Boolean, direction: Int, previouslyFocusedRect: Rect?) {
            super.onFocusChanged(gainFocus, direction, previouslyFocusedRect)
            // Losing focus ends a key-driven scrub as not canceled, keeping the reached position.
            if (this.scrubbing && !gainFocus) {
                this.stopScrubbing(false)
            }

        }

        override fun onInitializeAccessibilityEvent(event: AccessibilityEvent?) {
            super.onInitializeAccessibilityEvent(event)
            if (event != null) {
                // Only events of type 4 get the progress text; that is the type
                // performAccessibilityAction sends after a step.
                if (event.eventType == 4) {
                    event.text.add(this.progressText)
                }

                // Reporting the SeekBar class lets accessibility services present the bar as a
                // standard seek control.
                event.className = "android.widget.SeekBar"
            }

        }

        override fun onInitializeAccessibilityNodeInfo(info: AccessibilityNodeInfo?) {
            super.onInitializeAccessibilityNodeInfo(info)
            if (info != null) {
                info.className = "android.widget.SeekBar"
                info.contentDescription = this.progressText
                // Step actions are offered only when there is content to seek. Newer platforms get
                // the action objects; older ones get the matching integer constants.
                if (this.duration > 0L) {
                    if (Util.SDK_INT >= 21) {
                        info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_FORWARD)
                        info.addAction(AccessibilityNodeInfo.AccessibilityAction.ACTION_SCROLL_BACKWARD)
                    } else {
                        info.addAction(4096)
                        info.addAction(8192)
                    }
                }

            }
        }

        override fun onKeyDown(keyCode: Int, event: KeyEvent?): Boolean {
            if (this.isEnabled) {
                val positionIncrement = this.positionIncrement
                when (keyCode) {
                    // Key code 21 steps backward and 22 steps forward. Each successful step
                    // reposts the stop task, so the scrub ends one second after the last press. A
                    // step that changes nothing falls through to the default handling.
                    21, 22 -> if (this.scrubBy(if (keyCode == 21) -positionIncrement else positionIncrement)) {
                        this.removeCallbacks(this.stopScrubbingTask)
                        this.postDelayed(this.stopScrubbingTask, 1000L)
                        return true
                    }

                    // Key codes 23 and 66 end an active scrub early and report it as canceled.
                    23, 66 -> if (this.scrubbing) {
                        this.stopScrubbing(true)
                        return true
                    }
                }
            }

            return super.onKeyDown(keyCode, event)
        }

        /**
         * Centers the touch rectangle vertically between the paddings and centers the track inside
         * it. With a 48 px tall view, touchHeight 26 and barHeight 3, the touch rectangle runs
         * from 11 to 37 and the track from 22 to 25. The gaps, markers and bounds depend on these
         * rectangles, so they are rebuilt here in that order.
         */
        override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
            this.viewLeft = left
            val touchBoundsTop = (bottom - top - this.touchHeight) / 2
            val touchBoundsLeft = this.paddingLeft
            val touchBoundsRight = right - left - this.paddingRight
            val touchBoundsBottom = touchBoundsTop + this.touchHeight
            val trackBoundsTop = touchBoundsTop + (this.touchHeight - this.barHeight) / 2
            this.touchBounds.set(touchBoundsLeft, touchBoundsTop, touchBoundsRight, touchBoundsBottom)
            val track = this.trackBounds
            val touchLeft = this.touchBounds.left
            track.set(touchLeft + this.barInset, trackBoundsTop, this.touchBounds.right - this.barInset, trackBoundsTop + this.barHeight)
            this.updateGaps()
            this.updateHighlightMarkers()
            this.updateBounds()
        }

        /**
         * Width is taken as given. Height is touchHeight unless the parent imposes a limit:
         * AT_MOST caps it, and EXACTLY uses the parent's size even when that is smaller than the
         * hit area.
         */
        override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
            val heightMode = MeasureSpec.getMode(heightMeasureSpec)
            val heightSize = MeasureSpec.getSize(heightMeasureSpec)
            val height = when (heightMode) {
                MeasureSpec.AT_MOST -> min(this.touchHeight, heightSize)
                MeasureSpec.EXACTLY -> heightSize
                else -> this.touchHeight
            }

            this.setMeasuredDimension(MeasureSpec.getSize(widthMeasureSpec), height)
        }

        override fun onTouchEvent(event: MotionEvent?): Boolean {
            // Input is ignored when the bar is disabled or has no duration, and false lets the
            // event go on to other handlers.
            if (this.isEnabled && this.duration > 0L && event != null) {
                val touchPoint = this.getTouchPoint(event)
                val point = touchPoint
                val touchX = point.x
                val touchY = point.y
                when (event.action) {
                    // Action 0 starts a scrub only inside the touch rectangle, jumping straight to
                    // the touched time.
                    0 -> if (this.containsTouch(touchX, touchY)) {
                        this.startScrubbing(this.screenXToTime(touchX))
                        this.updateBounds()
                        this.invalidate()
                        return true
                    }

                    // Actions 1 and 3 end an active scrub, and 3 is reported as canceled.
                    1, 3 -> if (this.scrubbing) {
                        this.stopScrubbing(event.action == 3)
                        return true
                    }

                    // Action 2 drags an active scrub. The scrub continues even when the finger
                    // leaves the touch rectangle, because screenXToTime clamps to [0, duration].
                    2 -> if (this.scrubbing) {
                        this.updateScrubPosition(this.screenXToTime(touchX))
                        this.updateBounds()
                        this.invalidate()
                        return true
                    }
                }
            }

            return false
        }

        /**
         * The platform handles an action first. The two step actions then start and immediately
         * stop a scrub, so listeners receive start and stop together, followed by an event of type
         * 4. Unknown actions return false. A step that cannot move still returns true without
         * notifying.
         */
        override fun performAccessibilityAction(action: Int, args: Bundle?): Boolean {
            if (super.performAccessibilityAction(action, args)) {
                return true
            } else if (this.duration <= 0L) {
                return false
            } else {
                when (action) {
                    4096 -> if (this.scrubBy(this.positionIncrement)) {
                        this.stopScrubbing(false)
                    }

                    8192 -> if (this.scrubBy(-this.positionIncrement)) {
                        this.stopScrubbing(false)
                    }

                    else -> return false
                }

                this.sendAccessibilityEvent(4)
                return true
            }
        }

        private fun containsTouch(x: Int, y: Int): Boolean {
            return this.touchBounds.contains(x, y)
        }

        /**
         * Runs for scrub start. It reports chapter and highlight changes as from a scrub, then
         * positions the preview, fades it in and updates its timestamp.
         */
        private fun onScrubMove(time: Long) {
            if (this.chapters.isNotEmpty()) {
                val newChapter = this.findChapterAt(time)
                // A null chapter, meaning the time is before every chapter start, leaves the
                // current chapter as it is instead of clearing it.
                if (newChapter != null && this.currentChapter != newChapter) {
                    this.setCurrentChapter(newChapter, true)
                }
            }

            if (this.highlights.isNotEmpty()) {
                val newHighlight = this.findHighlightAt(time)
                // Unlike the chapter check, a null highlight is passed on here, which clears the
                // highlight title when the scrub moves away.
                if (this.currentHighlight != newHighlight) {
                    this.setCurrentHighlight(newHighlight, true)
                }
            }

            this.preview?.setPreviewPosition(
                this.scrubberPositionScreen,
                time
            )
            this.preview?.fadeIn()
            this.preview?.setTimestamp(time)
        }

        private fun onScrubStop() {
            this.preview?.fadeOut()
        }

        /**
         * Runs for scrub moves and mirrors the start path, but without fading the preview in
         * again.
         */
        private fun onScrubEnd(time: Long) {
            if (this.chapters.isNotEmpty()) {
                val newChapter = this.findChapterAt(time)
                if (newChapter != null && this.currentChapter != newChapter) {
                    this.setCurrentChapter(newChapter, true)
                }
            }

            if (this.highlights.isNotEmpty()) {
                val newHighlight = this.findHighlightAt(time)
                if (this.currentHighlight != newHighlight) {
                    this.setCurrentHighlight(newHighlight, true)
                }
            }
            this.preview?.setPreviewPosition(
                this.scrubberPositionScreen,
                time
            )
            this.preview?.setTimestamp(time)
        }

        /**
         * Count and time steps are exclusive: setting one clears the other, so positionIncrement
         * uses whichever was set last. Both setters reject values that are not positive.
         */
        override fun setKeyCountIncrement(count: Int) {
            Assertions.checkArgument(count > 0)
            this.keyCountIncrement = count
            this.keyTimeIncrement = C.TIME_UNSET
        }

        override fun setKeyTimeIncrement(time: Long) {
            Assertions.checkArgument(time > 0L)
            this.keyCountIncrement = -1
            this.keyTimeIncrement = time
        }

        override fun setPlayedColor(color: Int) {
            this.playedPaint.color = color
        }

        /**
         * Disabling mid-scrub ends the scrub as canceled, so no dragged state is left behind.
         */
        override fun setEnabled(enabled: Boolean) {
            super.setEnabled(enabled)
            if (this.scrubbing && !enabled) {
                this.stopScrubbing(true)
            }

        }

        override fun setDuration(duration: Long) {
            // An unset duration cancels an active scrub before the value is stored, because the
            // time mapping needs a duration.
            if (this.scrubbing && duration == C.TIME_UNSET) {
                this.stopScrubbing(true)
            }

            // Only a real change triggers the rebuild, since gaps and marker x positions are all
            // scaled by the duration.
            if (this.duration != duration) {
                this.duration = duration
                this.updateGaps()
                this.updateHighlightMarkers()
                this.updateBounds()
                this.invalidate()
            }

        }

        override fun setPosition(position: Long) {
            if (this.position != position) {
                this.position = position
                this.updateBounds()
                this.invalidate()
                // During a scrub the internal listener reports chapter and highlight changes for
                // scrubPosition, so playback updates here skip that and report with fromScrub
                // false.
                if (!this.scrubbing) {
                    if (this.chapters.isNotEmpty()) {
                        val chapter = this.findChapterAt(position)
                        if (chapter != null && this.currentChapter != chapter) {
                            this.setCurrentChapter(chapter, false)
                        }
                    }

                    if (this.highlights.isNotEmpty()) {
                        val highlight = this.findHighlightAt(position)
                        if (this.currentHighlight != highlight) {
                            this.setCurrentHighlight(highlight, false)
                        }
                    }
                }

                if (this.segments.isNotEmpty()) {
                    val segment = this.findSegmentAt(position)
                    if (null != segment) {
                        this.notifySegmentChanged(segment)
                    }
                }

            }
        }

        override fun setBufferedPosition(bufferedPosition: Long) {
            if (this.bufferedPosition != bufferedPosition) {
                this.bufferedPosition = bufferedPosition
                this.updateBounds()
                this.invalidate()
            }
        }

        /**
         * Saves and restores the canvas around both passes. The time bar is drawn first so the
         * scrubber circle sits on top.
         */
        override fun draw(canvas: Canvas) {
            canvas.save()
            this.drawTimeBar(canvas)
            this.drawScrubber(canvas)
            canvas.restore()
        }

        private fun drawTimeBar(canvas: Canvas) {
            // With no duration, one unplayed bar spans the whole touch width.
            if (this.duration <= 0L) {
                canvas.drawRect(this.touchBounds.left.toFloat(), this.barTop.toFloat(), this.touchBounds.right.toFloat(), this.barBottom.toFloat(), this.unplayedPaint)
            } else {
                // The insets between the touch and track edges are drawn as end caps. The left cap
                // is always played, and the right cap turns played only once position reaches the
                // duration.
                canvas.drawRect(this.touchBounds.left.toFloat(), this.barTop.toFloat(), this.trackBounds.left.toFloat(), this.barBottom.toFloat(), this.playedPaint)
                canvas.drawRect(this.trackBounds.right.toFloat(), this.barTop.toFloat(), this.touchBounds.right.toFloat(), this.barBottom.toFloat(), if (this.position >= this.duration) this.playedPaint else this.unplayedPaint)
                // Chapters take precedence over highlights, and highlights over the plain bar.
                // Segments are drawn on top of whichever was used.
                if (this.chapters.isNotEmpty()) {
                    this.drawChapters(canvas)
                } else if (this.highlights.isNotEmpty()) {
                    this.drawHighlights(canvas)
                } else {
                    this.drawBar(canvas)
                }

                this.segments.forEach {
                    this.drawSegment(
                        canvas,
                        it
                    )
                }

            }
        }

        /**
         * Draws the plain bar, then a dot per highlight at its precomputed x. A highlight within
         * 480 ms of position gets a 12 px dot with a 15 px ring; the others get 8 px dots. These
         * radii are raw pixels, not dp.
         */
        private fun drawHighlights(canvas: Canvas) {
            this.drawBar(canvas)
            val center = (this.barTop.toFloat() + this.barBottom.toFloat()) / 2
            val highlightOutline = Paint()
            highlightOutline.color = 872415231
            this.highlightMarkers.forEach {
                if (abs(this.position - it.timeMs) < 480) {
                    canvas.drawCircle(it.screenPosition, center, 15f, highlightOutline)
                    canvas.drawCircle(it.screenPosition, center, 12f, this.scrubberPaint)
                } else {
                    canvas.drawCircle(it.screenPosition, center, 8f, this.scrubberPaint)
                }
            }
        }

        /**
         * Fills the track between the segment's start and end x in the segment's own color.
         */
        private fun drawSegment(canvas: Canvas, segment: Segment) {
            val left = this.timeToBarX(segment.startTimeMs).toFloat()
            val top = this.barTop.toFloat()
            val right = this.timeToBarX(segment.endTimeMs).toFloat()
            val bottom = this.barBottom.toFloat()
            val paint = Paint()
            paint.color = segment.color
            canvas.drawRect(left, top, right, bottom, paint)
        }

        /**
         * Draws each gap as unplayed, then overlays buffered and played fills clipped to that gap.
         * While scrubbing, the edges are measured across the touch rectangle. While scrubbing,
         * buffered fill is not drawn; instead the gap containing scrubPosition is filled with the
         * buffered paint and widened by highlightOutset above and below. Its played part is
         * widened the same way.
         */
        private fun drawChapters(canvas: Canvas) {
            val playedPosition = if (this.scrubbing) this.timeToTouchX(this.position) else this.timeToBarX(this.position)
            val bufferedPosition = if (this.scrubbing) this.timeToTouchX(this.bufferedPosition) else this.timeToBarX(this.bufferedPosition)
            this.gaps.forEach { gap ->
                canvas.drawRect(
                    gap.startScreenPosition,
                    this.barTop.toFloat(),
                    gap.endScreenPosition,
                    this.barBottom.toFloat(),
                    this.unplayedPaint
                )
                if (!this.scrubbing) {
                    // A gap entirely ahead of the buffer draws no buffered fill; otherwise the
                    // fill is clamped to the gap's x range.
                    if (this.bufferedPosition >= gap.startTimeMs) {
                        canvas.drawRect(
                            gap.startScreenPosition,
                            this.barTop.toFloat(),
                            bufferedPosition
                                .toFloat()
                                .coerceAtLeast(gap.startScreenPosition)
                                .coerceAtMost(gap.endScreenPosition),
                            this.barBottom.toFloat(),
                            this.bufferedPaint
                        )
                    }

                    if (this.position >= gap.startTimeMs) {
                        canvas.drawRect(
                            gap.startScreenPosition,
                            this.barTop.toFloat(),
                            playedPosition
                                .toFloat()
                                .coerceAtMost(gap.endScreenPosition),
                            this.barBottom.toFloat(),
                            this.playedPaint
                        )
                    }
                } else {
                    val scrubbingGap = gap.startTimeMs <= this.scrubPosition && this.scrubPosition <= gap.endTimeMs
                    if (gap.startTimeMs <= this.scrubPosition && this.scrubPosition <= gap.endTimeMs) {
                        canvas.drawRect(
                            gap.startScreenPosition,
                            (this.barTop - (if (scrubbingGap) this.highlightOutset else 0)).toFloat(),
                            gap.endScreenPosition,
                            (this.barBottom + (if (scrubbingGap) this.highlightOutset else 0)).toFloat(),
                            this.bufferedPaint
                        )
                    }

                    if (this.position >= gap.startTimeMs) {
                        canvas.drawRect(
                            gap.startScreenPosition,
                            (this.barTop - (if (scrubbingGap) this.highlightOutset else 0)).toFloat(),
                            playedPosition
                                .toFloat()
                                .coerceAtMost(gap.endScreenPosition),
                            (this.barBottom + (if (scrubbingGap) this.highlightOutset else 0)).toFloat(),
                            this.playedPaint
                        )
                    }
                }
            }
        }

        /**
         * Draws unplayed, then buffered, then played, each starting at the same left edge. While
         * scrubbing, that edge moves to the touch left and the right ends are pulled back by
         * barInset.
         */
        private fun drawBar(canvas: Canvas) {
            val minPosition = if (this.scrubbing) this.touchBounds.left else this.trackBounds.left
            canvas.drawRect(
                minPosition.toFloat(),
                this.barTop.toFloat(),
                this.trackBounds.right.toFloat(),
                this.barBottom.toFloat(),
                this.unplayedPaint
            )
            canvas.drawRect(
                minPosition.toFloat(),
                this.barTop.toFloat(),
                this.bufferedBounds.right.toFloat() -
                        (if (this.scrubbing) this.barInset else 0),
                this.barBottom.toFloat(),
                this.bufferedPaint
            )
            canvas.drawRect(
                minPosition.toFloat(),
                this.barTop.toFloat(),
                this.playedBounds.right.toFloat() -
                        (if (this.scrubbing) this.barInset else 0),
                this.barBottom.toFloat(),
                this.playedPaint
            )
        }

        private fun drawScrubber(canvas: Canvas) {
            // Nothing is drawn until there is a duration and showScrubber has been called. The
            // circle uses the live radius, so it grows while scrubbing or focused.
            if (this.duration > 0L && this.scrubberVisible) {
                val center = this.screenScrubber
                canvas.drawCircle(
                    center.toFloat(),
                    this.scrubberBounds.centerY().toFloat(),
                    this.scrubberRadius.toFloat(),
                    this.scrubberPaint
                )
            }
        }

        /**
         * Returns the last chapter whose start is at or before the time, which relies on chapters
         * being sorted by start. With starts at 0, 30000 and 60000, a time of 45000 gives the
         * 30000 chapter. It returns null when the list is empty.
         */
        private fun findChapterAt(timeMillis: Long): Chapter? {
            var latestChapterForTime: Chapter? = null

            for (chapter in this.chapters) {
                if (chapter.startTimeMs > timeMillis) continue
                latestChapterForTime = chapter
            }

            return latestChapterForTime
        }

        /**
         * Returns the first highlight within 480 ms of the time, matching the window
         * drawHighlights uses to enlarge a dot.
         */
        private fun findHighlightAt(timeMillis: Long): Highlight? {
            return this.highlights.firstOrNull {
                abs(it.timeMs - timeMillis) < 480
            }
        }

        private fun findSegmentAt(timeMillis: Long): Segment? {
            var foundSegment: Segment? = null
            this.segments.forEach {
                throw NullPointerException()
            }
            return foundSegment
        }

        /**
         * Gaps and highlight markers are rebuilt whenever the scrubbing state flips.
         */
        private fun setScrubbing(scrubbing: Boolean) {
            this.scrubbing = scrubbing
            this.updateGaps()
            this.updateHighlightMarkers()
        }

        private fun setCurrentChapter(chapter: Chapter, fromScrub: Boolean) {
            this.currentChapter = chapter
            markerListeners.forEach {
                throw NullPointerException()
            }
            // A chapter without a title is shown as "UNDEFINED".
            this.preview?.setChapterTitle(chapter.title ?: "UNDEFINED")
        }

        private fun setCurrentHighlight(highlight: Highlight?, fromScrub: Boolean) {
            this.currentHighlight = highlight
            if (highlight != null) {
                markerListeners.forEach {
                    throw NullPointerException()
                }
            }

            // A null highlight clears the title. Because this runs after the chapter update on
            // scrub paths, a highlight change replaces the chapter title in the preview.
            this.preview?.setChapterTitle(highlight?.title ?: "")
        }

        fun setSegments(value: List<Segment>) {
            val validSegments = mutableListOf<Segment>()
            value.forEach {
                throw NullPointerException()
            }

            this.segments = validSegments.sortedWith(SegmentComparator()).toMutableList()
            this.invalidate()
        }

        fun getSegments(): List<Segment> {
            return this.segments
        }

        fun getChapters(): List<Chapter> {
            return this.chapters
        }

        /**
         * Sorts by start time and keeps the list only if it has at least two chapters and the
         * first starts at 0. Anything else clears chapters, so the bar falls back to highlights or
         * the plain bar. The preview title is reset in both cases.
         */
        fun setChapters(value: List<Chapter>) {
            this.preview?.setChapterTitle("")
            this.chapters = value.sortedWith(ChapterComparator()).toMutableList()
            if (this.chapters.size > 1 && this.chapters.first().startTimeMs == 0L) {
                this.updateGaps()
                this.invalidate()
            } else {
                this.chapters = emptyList()
                this.updateGaps()
                this.invalidate()
            }

        }

        fun getHighlights(): List<Highlight> {
            return this.highlights
        }

        /**
         * Sorts by time, and a list of one or no highlights is dropped. Markers are rebuilt from
         * the result.
         */
        fun setHighlights(value: List<Highlight>) {
            this.preview?.setChapterTitle("")
            this.highlights = value.sortedWith(HighlightComparator()).toMutableList()
            if (this.highlights.size <= 1) {
                this.highlights = emptyList()
            }

            this.updateHighlightMarkers()
            this.invalidate()
        }

        /**
         * One chapter's time range plus its precomputed start and end x, as built by updateGaps.
         */
        private data class GapHelper(
            val startTimeMs: Long,
            val endTimeMs: Long,
            val startScreenPosition: Float,
            val endScreenPosition: Float,
            val color: Int = 0
        )

        private data class HighlightHelper(val timeMs: Long, val screenPosition: Float, val color: Int = 0)

        /**
         * Orders chapters by ascending start time, which findChapterAt and updateGaps depend on.
         */
        private class ChapterComparator : Comparator<Chapter> {
            override fun compare(first: Chapter, second: Chapter): Int {
                return compareValues(first.startTimeMs, second.startTimeMs)
            }
        }

        private class SegmentComparator : Comparator<Segment> {
            override fun compare(first: Segment, second: Segment): Int {
                throw NullPointerException()
            }
        }

        /**
         * Orders highlights by ascending time, so markers are drawn and searched in time order.
         */
        private class HighlightComparator : Comparator<Highlight> {
            override fun compare(first: Highlight, second: Highlight): Int {
                return compareValues(first.timeMs, second.timeMs)
            }
        }

    companion object
    }
