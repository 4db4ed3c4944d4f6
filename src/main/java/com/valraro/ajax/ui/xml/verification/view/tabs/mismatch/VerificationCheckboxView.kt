/*
 * Shows a label next to a checkbox and switches the row background between the checked and
 * unchecked drawables from ImagePlaceholders. bind sets the starting state and text, then adds one
 * checked-change listener that keeps the background in step and reports each change to the caller.
 */
package com.valraro.ajax.ui.xml.verification.view.tabs.mismatch

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.FrameLayout
import androidx.core.content.ContextCompat
import np.ImagePlaceholders
import qv.ViewVerificationCheckboxBinding

class VerificationCheckboxView(context: Context, attrs: AttributeSet?) :
    FrameLayout(context, attrs) {

    private val binding = ViewVerificationCheckboxBinding.inflate(
        LayoutInflater.from(context),
        this,
        true
    )

    fun bind(
        checked: Boolean,
        text: String,
        onCheckChanged: (checked: Boolean) -> Unit
    ) {
        // Tapping anywhere on the row toggles the checkbox
        binding.root.setOnClickListener {
            // Changing isChecked here fires the listener added below, so a tap on the row also
            // updates the background and calls onCheckChanged.
            binding.checkBox.isChecked = !binding.checkBox.isChecked
        }
        // This runs before the new listener is attached, so setting the starting state does not
        // reach the new onCheckChanged; the background is therefore set by hand on the next line.
        binding.checkBox.isChecked = checked
        binding.root.background = ContextCompat.getDrawable(
            context,
            if (checked) ImagePlaceholders.checkboxBackgroundChecked else ImagePlaceholders.checkboxBackgroundUnchecked
        )
        binding.textView.text = text
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            binding.root.background = ContextCompat.getDrawable(
                context,
                if (isChecked) ImagePlaceholders.checkboxBackgroundChecked else ImagePlaceholders.checkboxBackgroundUnchecked
            )
            onCheckChanged(isChecked)
        }
    }
}
