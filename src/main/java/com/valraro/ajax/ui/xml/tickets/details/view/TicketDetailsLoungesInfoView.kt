/*
 * Renders lounge groups as a vertical list of inflated rows. setDisplay clears the container
 * first. Then, for each group, it adds a header view, one item view for each name and, when there
 * is more than one group, a bottom spacer.
 */
package com.valraro.ajax.ui.xml.tickets.details.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.Space
import databinding.ItemLoungeBinding
import databinding.ItemLoungeHeaderBinding
import databinding.ViewTicketDetailsLoungesInfoBinding
import designsystem.R
import ticket.details.TicketDetailsPageDisplay

class TicketDetailsLoungesInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : LinearLayout(context, attrs) {

    private val binding = ViewTicketDetailsLoungesInfoBinding.inflate(LayoutInflater.from(context), this, true)

    fun setDisplay(model: TicketDetailsPageDisplay.LoungeDisplay) {
        with(binding) {
            // Clearing first means repeated calls replace the rows instead of appending to them;
            // an empty group list leaves the container empty.
            layLounges.removeAllViews()
            model.lounges.forEach { loungeGroup ->
                layLounges.addView(createHeaderView(loungeGroup.loungeTypeName).root)
                loungeGroup.loungeName.forEach { lounges ->
                    layLounges.addView(createItemView(lounges).root)
                }
                // Separate the groups with a spacer when more than one is shown
                if (model.lounges.size > 1) {
                    // The spacer is also added after the last group, so two groups produce two
                    // spacers, each with a bottom margin of p_24.
                    val space = Space(context)
                    val lp = ViewGroup.MarginLayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    lp.bottomMargin = space.resources.getDimensionPixelSize(R.dimen.p_24)
                    space.layoutParams = lp
                    layLounges.addView(space)
                }
            }
        }
    }

    private fun createHeaderView(text: String): ItemLoungeHeaderBinding {
        // Inflated without a parent; setDisplay attaches the root view itself.
        return ItemLoungeHeaderBinding.inflate(LayoutInflater.from(context)).also {
            it.tvTitle.text = text
        }
    }

    private fun createItemView(text: String): ItemLoungeBinding {
        return ItemLoungeBinding.inflate(LayoutInflater.from(context)).also {
            it.tvSubtitle.text = text
        }
    }

}
