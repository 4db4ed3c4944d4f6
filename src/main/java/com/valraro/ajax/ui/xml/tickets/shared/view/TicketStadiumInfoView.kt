/*
 * Shows a ticket's seating details as up to six label/value pairs plus a header in one inflated
 * grouped layout. setDisplay first applies the model's label and value text appearances and the
 * divider colour. It then shows or hides each group: setVisibilities passes each title/description
 * pair to setGroupVisibility, which hands a single visible flag to a per-group helper that toggles
 * one group view. Only after that are the texts written.
 */
package com.valraro.ajax.ui.xml.tickets.shared.view

import ticketinfo.ResellTicketInfo
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.GroupedDetailBinding

class TicketStadiumInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Inflated with attachToParent true, so the layout's children become children of this
     * ConstraintLayout; every method below reaches its views through this one binding.
     */
    private val binding = GroupedDetailBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Fields map to groups as follows: entrance to first, block to fifth, row to third, seat to
     * fourth, area to the header, and extra info to second. Texts are assigned even for hidden
     * groups, so a hidden group may hold a null text.
     */
    fun setDisplay(model: ResellTicketInfo) {
        setTextAppearances(model.style.labelAppearance, model.style.valueAppearance)
        setBorderColor(model.style.borderColor)
        setVisibilities(model)
        binding.firstLabel.text = model.entranceTitle
        binding.firstValue.text = model.entranceDesc
        binding.fifthLabel.text = model.blockTitle
        binding.fifthValue.text = model.blockDesc
        binding.thirdLabel.text = model.rowTitle
        binding.thirdValue.text = model.rowDesc
        binding.fourthLabel.text = model.seatTitle
        binding.fourthValue.text = model.seatDesc
        binding.headerTitle.text = model.areaTitle
        binding.headerSubtitle.text = model.areaDesc
        binding.secondLabel.text = model.extraInfoTitle
        binding.secondValue.text = model.extraInfoDesc
    }

    /**
     * Each pair decides its own group independently; for example, a null seatDesc hides only the
     * seat group and leaves the other five as they are.
     */
    private fun setVisibilities(info: ResellTicketInfo) {
        setGroupVisibility(info.entranceTitle, info.entranceDesc) {
            applyEntranceVisibility(binding, it)
        }
        setGroupVisibility(info.blockTitle, info.blockDesc) {
            applySectionVisibility(binding, it)
        }
        setGroupVisibility(info.rowTitle, info.rowDesc) {
            applyRowVisibility(binding, it)
        }
        setGroupVisibility(info.seatTitle, info.seatDesc) {
            applySeatVisibility(binding, it)
        }
        setGroupVisibility(info.areaTitle, info.areaDesc) {
            applyAreaVisibility(binding, it)
        }
        setGroupVisibility(info.extraInfoTitle, info.extraInfoDesc) {
            applyExtraInfoVisibility(binding, it)
        }
    }

    private fun setGroupVisibility(
        label: String?, value: String?, setVisibility: (Boolean) -> Unit
    ) {
        // Only null hides a group: a non-null but blank title or description keeps it visible with
        // blank text.
        setVisibility(label != null && value != null)
    }

    /**
     * Both arguments are style resource IDs. Value styling goes to the six value views, including
     * headerSubtitle, and label styling goes to the six label views, including headerTitle.
     */
    private fun setTextAppearances(
        labelTextAppearanceRes: Int, valueTextAppearanceRes: Int
    ) {
        binding.let {
            it.firstValue.setTextAppearance(valueTextAppearanceRes)
            it.fifthValue.setTextAppearance(valueTextAppearanceRes)
            it.thirdValue.setTextAppearance(valueTextAppearanceRes)
            it.fourthValue.setTextAppearance(valueTextAppearanceRes)
            it.headerSubtitle.setTextAppearance(valueTextAppearanceRes)
            it.secondValue.setTextAppearance(valueTextAppearanceRes)

            it.firstLabel.setTextAppearance(labelTextAppearanceRes)
            it.fifthLabel.setTextAppearance(labelTextAppearanceRes)
            it.thirdLabel.setTextAppearance(labelTextAppearanceRes)
            it.fourthLabel.setTextAppearance(labelTextAppearanceRes)
            it.headerTitle.setTextAppearance(labelTextAppearanceRes)
            it.secondLabel.setTextAppearance(labelTextAppearanceRes)
        }
    }


    /**
     * colorInt is resolved through ContextCompat.getColor, so it must be a colour resource ID
     * rather than a packed ARGB value. Only the third and fourth dividers take this colour.
     */
    private fun setBorderColor(colorInt: Int) {
        binding.thirdDivider.setBackgroundColor(ContextCompat.getColor(context, colorInt))
        binding.fourthDivider.setBackgroundColor(ContextCompat.getColor(context, colorInt))
    }

    /**
     * Each apply helper sets exactly one group. GONE is used rather than INVISIBLE, so a hidden
     * group takes no space and the ConstraintLayout lays its neighbours out without it. The
     * binding parameter is the same instance as the field, passed in by setVisibilities.
     */
    private fun applyEntranceVisibility(
        binding: GroupedDetailBinding,
        shouldBeVisible: Boolean
    ) {
        with(binding) {
            firstGroup.visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
        }
    }

    private fun applySectionVisibility(
        binding: GroupedDetailBinding,
        shouldBeVisible: Boolean
    ) {
        with(binding) {
            // The block pair controls fifthGroup, not a group whose name matches its own.
            fifthGroup.visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
        }
    }

    private fun applyRowVisibility(
        binding: GroupedDetailBinding,
        shouldBeVisible: Boolean
    ) {
        with(binding) {
            thirdGroup.visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
        }
    }

    private fun applySeatVisibility(
        binding: GroupedDetailBinding,
        shouldBeVisible: Boolean
    ) {
        with(binding) {
            fourthGroup.visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
        }
    }

    private fun applyAreaVisibility(
        binding: GroupedDetailBinding,
        shouldBeVisible: Boolean
    ) {
        with(binding) {
            // The area pair controls the header group, which holds headerTitle and headerSubtitle.
            headerGroup.visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
        }
    }

    private fun applyExtraInfoVisibility(
        binding: GroupedDetailBinding,
        shouldBeVisible: Boolean
    ) {
        with(binding) {
            secondGroup.visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
        }
    }
}
