/*
 * Builds a ticket card from a TicketContent. setContent rebuilds one row per sorted property
 * inside the ticketProperties container, loads the background and code images through ImageLoader,
 * and shows either owner info or a "no owner" text depending on showsTicketOwners and
 * showsNoTicketOwnerText. onMeasure derives the text sizes and margin for those rows from the
 * container's measured height and the view's width, stores them in fields, and hands them to
 * layoutPropertyView for each row. Rows inflated before the first measure pass pick up these
 * values only on a later onMeasure. boundWithoutOwner remembers whether the last bound content had
 * no owner, so showsNoTicketOwnerText can change visibility later without a rebind.
 */
package com.garnoro.close.ui.tickets.view

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.annotation.ColorInt
import androidx.constraintlayout.widget.ConstraintLayout
import com.garnoro.close.ui.view.HideNotFullyVisibleChildrenLinearLayout
import d80.ImageLoader
import fe0.PropertyComparator
import ha0.ImageKey
import ha0.ImageType
import jp.R
import kotlinx.android.synthetic.main.ticketItem.view.*
import ne0.TicketContent
import uh0.hide
import uh0.loadProfileImage
import uh0.show

/**
 * Custom view that represents a single ticket item.
 */
class TicketItemView : ConstraintLayout {
    /**
     * Determines whether the "no ticket owner" text is visible when the ticket container does not
     * contain owner info.
     */
    var showsNoTicketOwnerText: Boolean = true
        set(value) {
            field = value
            // All three must hold for VISIBLE. For example, content bound with owner == null and
            // both flags true shows the text, and setting this to false hides it. infoUserLayout
            // is left untouched.
            noTicketOwner.visibility = if (value && showsTicketOwners && boundWithoutOwner) VISIBLE else GONE
        }

    /**
     * Determines whether ticket owner info is shown; also toggles the bottom spacer.
     */
    var showsTicketOwners: Boolean = true
        set(value) {
            field = value
            // Only the spacer follows the new value here; the owner views follow it on the next
            // setContent.
            bottomSpace.visibility = if (value) VISIBLE else GONE
        }

    /**
     * Resource id of the placeholder shown while the ticket background loads
     */
    var ticketBackgroundPlaceholderResId: Int? = null

    /**
     * Set by setContent from whether owner was null; stays false until content is bound.
     */
    private var boundWithoutOwner: Boolean = false
    /**
     * These three stay zero until onMeasure sees a measured container, and layoutPropertyView
     * ignores values that are zero or less.
     */
    private var titleTextSize: Float = 0f
    private var valueTextSize: Float = 0f
    private var ticketPropertyMargin: Int = 0

    constructor(context: Context) : super(context) {
        // Both constructors inflate the same layout so the synthetic view references used below
        // resolve.
        inflate(context, R.layout.ticketItem, this)
    }

    constructor(context: Context, attrs: AttributeSet) : super(context, attrs) {
        inflate(context, R.layout.ticketItem, this)
    }

    /**
     * Shows either the owner info or the "no ticket owner" text
     */
    private fun setHasOwnerViewState(hasOwner: Boolean) {
        val actualInfoUserLayout: RelativeLayout = infoUserLayout
        actualInfoUserLayout.visibility = if (hasOwner) VISIBLE else GONE
        noTicketOwner.visibility = if (!hasOwner) VISIBLE else GONE
    }

    /**
     * Applies the stored text sizes and margin to one property row, then remeasures it against the
     * container's current height. It returns early when neither the sizes nor the margin needed
     * changing, so repeated onMeasure passes don't keep resetting layout params.
     */
    fun layoutPropertyView(view: View) {
        var reMeasure = false
        if (titleTextSize > 0 && valueTextSize > 0 &&
            (titleTextSize != view.findViewById<TextView>(R.id.titleText).textSize ||
                    valueTextSize != view.findViewById<TextView>(R.id.valueText).textSize)
        ) {
            // Pixel units, because the sizes come from measured pixel heights.
            view.findViewById<TextView>(R.id.titleText).setTextSize(TypedValue.COMPLEX_UNIT_PX, titleTextSize)
            view.findViewById<TextView>(R.id.valueText).setTextSize(TypedValue.COMPLEX_UNIT_PX, valueTextSize)
            reMeasure = true
        }

        val params = view.layoutParams as ViewGroup.MarginLayoutParams

        // Only leftMargin is compared. The copy keeps the row's other margins and sets left and
        // right to the same value.
        if (ticketPropertyMargin > 0 && params.leftMargin != ticketPropertyMargin) {
            val lp = LinearLayout.LayoutParams(params)
            lp.leftMargin = ticketPropertyMargin
            lp.rightMargin = ticketPropertyMargin
            view.layoutParams = lp
        } else if (!reMeasure) {
            return
        }

        val viewGroup: HideNotFullyVisibleChildrenLinearLayout = findViewById(R.id.ticketProperties)
        // Height is 0 before the container's first layout, so the remeasure is skipped. A width
        // spec of 0 means UNSPECIFIED, which lets the row size its own width.
        if (viewGroup.height > 0) {
            val heightSpec = View.MeasureSpec.makeMeasureSpec(viewGroup.height, View.MeasureSpec.EXACTLY)
            view.measure(0, heightSpec)
        }
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val viewGroup: HideNotFullyVisibleChildrenLinearLayout = findViewById(R.id.ticketProperties)
        if (viewGroup.measuredHeight == 0 || measuredWidth == 0) {
            return // We can only measure if our view group has been measured
        }

        // Worked example: a 100 px container and a 500 px wide view give a 30 px title, 36 px
        // value, 10 px row margin and 40 px side padding.
        titleTextSize = viewGroup.measuredHeight * 0.3f
        valueTextSize = viewGroup.measuredHeight * 0.36f
        ticketPropertyMargin = (measuredWidth * 0.02f).toInt()
        val padding = (measuredWidth * 0.08f).toInt()
        viewGroup.setPadding(padding, 0, padding, 0)

        for (i in 0 until viewGroup.childCount) {
            // Rows added by setContent before this pass get their sizes here.
            layoutPropertyView(viewGroup.getChildAt(i))
        }
    }

    /**
     * Set color of contact text
     */
    fun setContactTextColor(@ColorInt color: Int) {
        noTicketOwner.setTextColor(color)
        infoUserName.setTextColor(color)
    }

    /**
     * Sets the layout contents, based on the passed in model.
     */
    fun setContent(content: TicketContent?) {
        // Null content leaves everything from the previous bind as it was.
        content?.run {
            val ticketProperties: HideNotFullyVisibleChildrenLinearLayout = findViewById(R.id.ticketProperties)
            // Rows are rebuilt from scratch on each call, so rebinding doesn't duplicate them.
            val sortedProperties = details.properties.sortedWith(PropertyComparator())
            if (sortedProperties.isNotEmpty()) {
                ticketProperties.show()
                ticketProperties.removeAllViews()

                val inflater = LayoutInflater.from(context)
                for (prop in sortedProperties) {
                    val propView: View = inflater.inflate(R.layout.propertyItem, ticketProperties, false)
                    // Before any measure pass the sizes are zero, so this leaves the inflated
                    // defaults in place.
                    layoutPropertyView(propView)
                    // The lookups are nullable, so a row layout missing either id just stays
                    // unset.
                    val nameTextView: TextView? = propView.findViewById(R.id.titleText)
                    nameTextView?.text = prop.name
                    val valueTextView: TextView? = propView.findViewById(R.id.valueText)
                    valueTextView?.text = prop.value
                    ticketProperties.addView(propView)
                }
            } else {
                ticketProperties.hide()
            }

            val ticket = ticketFull
            val backgroundImageMeta = imageMeta

            // External meta loads from imageMeta.imagePath. Otherwise the image is keyed by
            // TICKET_ARTWORK and the purchased item's uuid. Both branches apply the optional
            // placeholder, and a signature only when a date is present.
            if (usingExternalImageMeta) {
                val request = ImageLoader
                    .with(context)
                    .load(backgroundImageMeta?.imagePath)
                ticketBackgroundPlaceholderResId?.run {
                    request.placeholder(this)
                }
                backgroundImageMeta?.date?.run {
                    request.signature(r9.d_2(this))
                }
                request.into(findViewById<ImageView>(R.id.ticketImage))
            } else {
                // Clears the image from an earlier bind before the keyed load starts; the external
                // branch doesn't clear first.
                findViewById<ImageView>(R.id.ticketImage).setImageBitmap(null)
                if (!usingExternalImageMeta) {
                    val request = ImageLoader
                        .with(context)
                        .load(ImageKey(ImageType.TICKET_ARTWORK, ticket.purchasedItem.uuid))
                    ticketBackgroundPlaceholderResId?.run {
                        request.placeholder(this)
                    }
                    backgroundImageMeta?.date?.run {
                        request.signature(r9.d_2(this))
                    }
                    request.into(findViewById<ImageView>(R.id.ticketImage))
                }
            }


            // The code image loads only when codeImageMeta is present; otherwise it is cleared.
            codeImageMeta?.run {
                val request = ImageLoader
                    .with(context)
                    .load(imagePath)
                date?.run {
                    request.signature(r9.d_2(this))
                }
                request.into(findViewById<ImageView>(R.id.codeImage))
            } ?: run {
                findViewById<ImageView>(R.id.codeImage).setImageBitmap(null)
            }

            // ticket owner info
            boundWithoutOwner = owner == null
            // boundWithoutOwner, set just above, lets the showsNoTicketOwnerText setter recompute
            // visibility without a rebind.
            owner?.run {
                // With showsTicketOwners false, both owner views are hidden even when an owner
                // exists.
                if (showsTicketOwners) {
                    setHasOwnerViewState(true)
                    infoUserName.text = displayName
                    // owner picture/initials
                    profileImagePath?.run {
                        // With a picture path, the initials are hidden and the image is loaded;
                        // without one, the initials are shown instead.
                        infoUserInitials.visibility = GONE
                        loadProfileImage(context, infoUserProfileImage, this)
                    } ?: run {
                        infoUserInitials.visibility = VISIBLE
                        infoUserInitials.text = initials
                    }
                } else {
                    noTicketOwner.visibility = GONE
                    infoUserLayout.visibility = GONE
                }
            } ?: run {
                // With no owner, the text shows only when both flags are true; otherwise both
                // views are hidden.
                if (showsNoTicketOwnerText && showsTicketOwners) {
                    setHasOwnerViewState(false)
                } else {
                    noTicketOwner.visibility = GONE
                    infoUserLayout.visibility = GONE
                }
            }
        }
    }

    /**
     * Determine whether we are using external meta when loading images.
     */
    var usingExternalImageMeta: Boolean = true
}
