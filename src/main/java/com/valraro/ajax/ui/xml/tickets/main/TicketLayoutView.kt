/*
 * Hosts a ViewPager2 of ticket pages with previous and next arrows, a back button and a 1-based
 * page indicator, all tinted with one accent color read from XML attributes. Callers run bindPages
 * to install the adapter and click handlers, then run bindDisplay each time data arrives.
 * bindDisplay pushes the data to the adapter, sets the page count and can jump to a page. Pager
 * scrolls reach the indicator through a page-change listener that is registered only while the
 * view is attached. The current item is saved in a custom saved state and held after restore until
 * the next bindDisplay, so the jump happens once pages exist.
 */
package com.valraro.ajax.ui.xml.tickets.main

import android.content.Context
import android.content.res.ColorStateList
import android.os.Parcel
import android.os.Parcelable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.widget.ImageViewCompat
import androidx.viewpager2.widget.ViewPager2
import app.ui.binding.PagerIndicatorBinding
import pageradapter.TicketPageAdapter
import resources.R
import ticketlayout.TicketLayoutDisplay
import app.util.movePageBy

@Suppress("unused")
class TicketLayoutView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = PagerIndicatorBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Page restored from saved state; it waits here until bindDisplay gives the pager content to
     * scroll to.
     */
    private var pendingPage: Int? = null
    private var pagerAdapter: TicketPageAdapter? = null

    /**
     * Defaults to carnation unless the accentColor attribute overrides it; it is applied once, in
     * init.
     */
    private var accentColor = context.getColor(R.color.carnation)
    private val pageChangeListener = TicketLayoutPageChangeListener()

    init {
        context.obtainStyledAttributes(attrs, R.styleable.TicketLayoutView, defStyleAttr, 0)
            .apply {
                accentColor = getColor(R.styleable.TicketLayoutView_accentColor, accentColor)
                recycle()
            }

        applyAccentColor()
    }

    /**
     * Must run before bindDisplay, which forwards data only to an adapter stored here. The
     * indicator reports 1-based pages, which goToPage converts.
     */
    fun bindPages(
        ticketPageAdapter: TicketPageAdapter,
        onBackCallback: () -> Unit,
    ) {
        binding.pager.adapter = ticketPageAdapter
        pagerAdapter = ticketPageAdapter

        binding.rightImage.setOnClickListener { onBackClicked(onBackCallback, it) }
        binding.topImage.setOnClickListener { onPreviousClicked(binding, it) }
        binding.bottomImage.setOnClickListener { onNextClicked(binding, it) }
        binding.pageIndicator.pageClickCallback = { page -> goToPage(binding, page) }
    }

    fun bindDisplay(
        display: TicketLayoutDisplay,
        ticketId: String? = null,
    ): Boolean? {
        // With no adapter bound, the data is dropped, but the page count below is still updated.
        pagerAdapter?.updateDisplay(display)

        if (display.ticketIds.size == 1) {
            dimNavigationArrows()
        }

        binding.pageIndicator.pageCount = display.ticketIds.size

        // Returns the result of View.post when a jump is queued, or null when no page was
        // requested. A restored page wins over ticketId and is cleared, so only the first bind
        // after a restore uses it. For example, ids [a, b, c] with ticketId c give index 2, the
        // third page.
        return when {
            pendingPage != null -> scrollToPageDeferred(pendingPage!!).also { pendingPage = null }
            ticketId != null -> scrollToPageDeferred(display.ticketIds.indexOf(ticketId))

            else -> null
        }
    }

    private fun onBackClicked(onBackCallback: () -> Unit, view: View) {
        onBackCallback.invoke()
    }

    private fun onPreviousClicked(binding: PagerIndicatorBinding, view: View) {
        // Arrow taps are ignored while the indicator reports auto scrolling, so the two scrolls do
        // not compete.
        if (!binding.pageIndicator.isAutoScrolling()) {
            binding.pager.movePageBy(-1)
        }
    }

    private fun onNextClicked(binding: PagerIndicatorBinding, view: View) {
        if (!binding.pageIndicator.isAutoScrolling()) {
            binding.pager.movePageBy(1)
        }
    }

    /**
     * Converts the indicator's 1-based page to the pager index, so page 1 becomes item 0.
     */
    private fun goToPage(binding: PagerIndicatorBinding, page: Int) =
        binding.pager.setCurrentItem(page - 1)

    /**
     * Posted so the jump runs after the current pass, once the adapter has taken the new items.
     */
    private fun scrollToPageDeferred(page: Int) = binding.pager.post {
        jumpToPage(binding, page)
    }

    /**
     * false makes the jump immediate, with no smooth scroll animation.
     */
    private fun jumpToPage(binding: PagerIndicatorBinding, page: Int) =
        binding.pager.setCurrentItem(page, false)

    private fun dimNavigationArrows() {
        binding.topImage.alpha = 0.5f
        binding.bottomImage.alpha = 0.5f
    }

    private fun applyAccentColor() {
        ImageViewCompat.setImageTintList(binding.rightImage, ColorStateList.valueOf(accentColor))
        ImageViewCompat.setImageTintList(binding.topImage, ColorStateList.valueOf(accentColor))
        ImageViewCompat.setImageTintList(binding.bottomImage, ColorStateList.valueOf(accentColor))
        binding.pageIndicator.textColor = accentColor
        binding.pageIndicator.strokeColor = accentColor
    }

    /**
     * Registered only while attached and removed in onDetachedFromWindow, so the listener is never
     * added twice.
     */
    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        binding.pager.registerOnPageChangeCallback(pageChangeListener)
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        binding.pager.unregisterOnPageChangeCallback(pageChangeListener)
    }

    /**
     * States this view did not write are passed straight to the superclass.
     */
    override fun onRestoreInstanceState(state: Parcelable?) {
        if (state !is TicketLayoutSavedState) {
            super.onRestoreInstanceState(state)
            return
        }

        super.onRestoreInstanceState(state.superState)
        pendingPage = state.getPageIndex()
    }

    /**
     * Saves the current pager item, which comes back as pendingPage on restore.
     */
    override fun onSaveInstanceState(): Parcelable {
        val page = binding.pager.currentItem
        return TicketLayoutSavedState(super.onSaveInstanceState(), page)
    }

    private class TicketLayoutSavedState(
        private val childState: Parcelable?,
        private val currentPage: Int?,
    ) : BaseSavedState(childState) {
        fun getPageIndex() = currentPage

        /**
         * Writes the child state, then a presence flag and the page, in the order createFromParcel
         * reads them. Page 3 writes 1 then 3, and null writes only 0.
         */
        override fun writeToParcel(dest: Parcel, flags: Int) {
            val page = currentPage
            dest.writeParcelable(childState, flags)

            // A leading 0 marks a missing page, 1 is followed by the page itself
            if (page == null) {
                dest.writeInt(0)
                return
            }

            dest.writeInt(1)
            dest.writeInt(page)
        }

        /**
         * Naming the companion CREATOR exposes the static CREATOR field that Parcelable needs.
         */
        companion object CREATOR : Parcelable.Creator<TicketLayoutSavedState> {
            override fun createFromParcel(parcel: Parcel) =
                TicketLayoutSavedState(
                    parcel.readParcelable(TicketLayoutSavedState::class.java.classLoader),
                    parcel.readInt().let { hasValue ->
                        if (hasValue == 0) null
                        else parcel.readInt()
                    }
                )

            override fun newArray(size: Int): Array<TicketLayoutSavedState?> =
                arrayOfNulls(size)
        }
    }

    inner class TicketLayoutPageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int,
        ) {
            super.onPageScrolled(position, positionOffset, positionOffsetPixels)

            if (!binding.pageIndicator.isAutoScrolling()) {
                // Converts to a fractional 1-based position: position 1 with offset 0.25 gives
                // 2.25.
                binding.pageIndicator.updatePosition(position + 1 + positionOffset)
            }
        }

        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Shifts the selected index to the indicator's 1-based numbering.
            binding.pageIndicator.setSelectedPage((position + 1))
        }
    }
}
