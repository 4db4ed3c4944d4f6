package com.valraro.ajax.ui.xml.tickets.shared.view

import ticketing.ResellTicketInfo
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import app.ui.binding.GroupedDetailBinding

/**
 * Shows a ResellTicketInfo as a header plus five label/value rows; each pair has its own view
 * group that is hidden when either half is null.
 */
class TicketStadiumInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {
    /**
     * Inflated with attachToParent = true, so the layout's children become children of this
     * ConstraintLayout.
     */
    private val binding = GroupedDetailBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Styles and visibilities are applied before the texts; each call fully overwrites the
     * previous model's state, so the view can be rebound.
     */
    fun setDisplay(model: ResellTicketInfo) {
        setTextAppearances(model.style().labelAppearance(), model.style().valueAppearance())
        setBorderColor(model.style().borderColor())
        setVisibilities(model)
        binding.firstLabel.text = model.firstLabel()
        binding.firstValue.text = model.firstValue()
        binding.fifthLabel.text = model.fifthLabel()
        binding.fifthValue.text = model.fifthValue()
        binding.thirdLabel.text = model.thirdLabel()
        binding.thirdValue.text = model.thirdValue()
        binding.fourthLabel.text = model.fourthLabel()
        binding.fourthValue.text = model.fourthValue()
        binding.headerTitle.text = model.headerTitle()
        binding.headerSubtitle.text = model.headerSubtitle()
        binding.secondLabel.text = model.secondLabel()
        binding.secondValue.text = model.secondValue()
    }

    /**
     * The pairing is fixed: first goes to entrance, fifth to section, third to row, fourth to
     * seat, header title/subtitle to area, and second to extra info.
     */
    private fun setVisibilities(info: ResellTicketInfo) {
        setGroupVisibility(info.firstLabel(), info.firstValue()) {
            applyEntranceVisibility(binding, it)
        }
        setGroupVisibility(info.fifthLabel(), info.fifthValue()) {
            applySectionVisibility(binding, it)
        }
        setGroupVisibility(info.thirdLabel(), info.thirdValue()) {
            applyRowVisibility(binding, it)
        }
        setGroupVisibility(info.fourthLabel(), info.fourthValue()) {
            applySeatVisibility(binding, it)
        }
        setGroupVisibility(info.headerTitle(), info.headerSubtitle()) {
            applyAreaVisibility(binding, it)
        }
        setGroupVisibility(info.secondLabel(), info.secondValue()) {
            applyExtraInfoVisibility(binding, it)
        }
    }

    /**
     * Only null hides a group; an empty string still counts as present and keeps the group
     * visible.
     */
    private fun setGroupVisibility(
        label: String?, value: String?, setVisibility: (Boolean) -> Unit
    ) {
        setVisibility(label != null && value != null)
    }

    /**
     * Both arguments are style resource ids. Header subtitle takes the value style and header
     * title takes the label style.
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
     * colorInt is a color resource id, resolved through ContextCompat.getColor. Only the third and
     * fourth dividers are recoloured.
     */
    private fun setBorderColor(colorInt: Int) {
        binding.thirdDivider.setBackgroundColor(ContextCompat.getColor(context, colorInt))
        binding.fourthDivider.setBackgroundColor(ContextCompat.getColor(context, colorInt))
    }

    /**
     * GONE rather than INVISIBLE, so a hidden group takes no space and constrained neighbours
     * close the gap.
     */
    private fun applyEntranceVisibility(
        binding: GroupedDetailBinding,
        shouldBeVisible: Boolean
    ) {
        with(binding) {
            viewStadiumInfoEntranceGroup.visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
        }
    }

    private fun applySectionVisibility(
        binding: GroupedDetailBinding,
        shouldBeVisible: Boolean
    ) {
        with(binding) {
            viewStadiumInfoSectionGroup.visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
        }
    }

    private fun applyRowVisibility(
        binding: GroupedDetailBinding,
        shouldBeVisible: Boolean
    ) {
        with(binding) {
            viewStadiumInfoRowGroup.visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
        }
    }

    private fun applySeatVisibility(
        binding: GroupedDetailBinding,
        shouldBeVisible: Boolean
    ) {
        with(binding) {
            viewStadiumInfoSeatGroup.visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
        }
    }

    private fun applyAreaVisibility(
        binding: GroupedDetailBinding,
        shouldBeVisible: Boolean
    ) {
        with(binding) {
            viewStadiumInfoAreaGroup.visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
        }
    }

    private fun applyExtraInfoVisibility(
        binding: GroupedDetailBinding,
        shouldBeVisible: Boolean
    ) {
        with(binding) {
            viewStadiumInfoExtraInfoGroup.visibility = if (shouldBeVisible) View.VISIBLE else View.GONE
        }
    }
}
