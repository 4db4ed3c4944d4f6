/*
 * Shows one row comparing a current value with a new value in the two text views of an inflated
 * layout. setData resets the layout params with a top margin, gives both texts a highlight or
 * default color, then writes the two values. bindLabels fills the same two text views with
 * localized labels through getStringForKey, which must be assigned first, and a later setData call
 * replaces that text.
 */
package com.valraro.ajax.ui.xml.verification.view.comparable

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import np.R
import qv.DataComparableItemBinding
import qx.GetStringForKeyUseCase
import s60.ComparableDisplay

class DataComparableItemView(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : BaseComparableItemView(context, attrs, defStyleAttr) {

    /**
     * Inflated with this view as parent and attached at once, so the layout's children sit
     * directly inside this view.
     */
    private val binding: DataComparableItemBinding =
        DataComparableItemBinding.inflate(LayoutInflater.from(context), this, true)

    /**
     * Must be set from outside before bindLabels runs, since reading a lateinit property earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var getStringForKey: GetStringForKeyUseCase

    private fun applyTopMargin() {
        // Builds new params on every call, so any params this view had are replaced: full parent
        // width, wrap-content height and a top margin only.
        layoutParams = ConstraintLayout.LayoutParams(
            ConstraintLayout.LayoutParams.MATCH_PARENT,
            ConstraintLayout.LayoutParams.WRAP_CONTENT,
        ).apply {
            setMargins(
                0,
                resources.getDimensionPixelSize(R.dimen.comparable_item_top_margin),
                0,
                0,
            )
        }
    }

    private fun setBackground(comparableDisplay: ComparableDisplay) {
        // Both texts get the same color, so a highlighted row is marked on both sides.
        val color = if (comparableDisplay.isHighlighted) {
            ContextCompat.getColor(context, R.color.comparable_highlight)
        } else {
            ContextCompat.getColor(context, R.color.comparable_default)
        }
        binding.currentDataText.setBackgroundColor(color)
        binding.newDataText.setBackgroundColor(color)
    }

    fun bindLabels() {
        binding.currentDataText.text = getStringForKey.execute("verification_mismatch_step_current_data_label")
        binding.newDataText.text = getStringForKey.execute("verification_mismatch_step_new_data_label")
    }

    fun setData(comparableDisplay: ComparableDisplay) {
        applyTopMargin()
        setBackground(comparableDisplay)

        binding.currentDataText.text = comparableDisplay.currentValue
        binding.newDataText.text = comparableDisplay.newValue
    }
}
