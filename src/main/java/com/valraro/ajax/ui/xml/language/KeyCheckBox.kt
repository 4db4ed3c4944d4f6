/*
 * A row that pairs a check box with a KeyTextView label inside this LinearLayout. Init only copies
 * the styled attributes into fields and changes none of the child views. applyState then pushes
 * the saved values onto the children, so the XML settings take effect only after a caller invokes
 * it. In applyState a zero, null or empty value means the child keeps the value it already has.
 * The other methods act on the inner check box or label directly and bypass the saved fields.
 */
package com.valraro.ajax.ui.xml.language

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.binding.CheckBoxRowBinding
import app.navigation3.AttrIds

class KeyCheckBox @JvmOverloads constructor(
    context: Context,
    val attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
    defStyleRes: Int = 0,
) : LinearLayout(context, attrs, defStyleAttr, defStyleRes) {
    /**
     * The binding uses this view as the parent, so the check box and label appear inside the row.
     */
    private val binding = CheckBoxRowBinding.inflate(LayoutInflater.from(context), this)
    private var label: String? = null
    private var checked: Boolean = false
    private var buttonDrawable: Drawable? = null
    private var textColor: Int? = null
    private var textPaddingLeft: Int? = null
    private var textSize = 0f

    init {
        val a = context.obtainStyledAttributes(attrs, AttrIds.KeyCheckBox)
        label = a.getString(AttrIds.KeyCheckBox_key)
        checked = a.getBoolean(AttrIds.KeyCheckBox_checked, false)
        buttonDrawable = a.getDrawable(AttrIds.KeyCheckBox_buttonDrawable)
        // With a default of 0, textColor is never null here, and 0 counts as "not set" in
        // applyState.
        textColor = a.getColor(AttrIds.KeyCheckBox_textColor, 0)
        textPaddingLeft = a.getDimensionPixelSize(AttrIds.KeyCheckBox_textPaddingLeft, 0)
        // getDimension returns pixels, and textSize keeps 0f when the attribute is missing.
        textSize = a.getDimension(AttrIds.KeyCheckBox_textSize, textSize)
        a.recycle()
    }

    fun applyState() {
        setChecked(checked)
        // A null or empty label keeps the label's current text. Otherwise the label takes the key
        // and looks it up again.
        label?.apply { if (isNotEmpty()) binding.keyLabel.setKeyAndReload(this) }
        binding.checkBox.buttonDrawable = buttonDrawable ?: binding.checkBox.buttonDrawable
        binding.keyLabel.setTextColor(textColor?.takeIf { it != 0 } ?: binding.keyLabel.currentTextColor)
        with(binding.keyLabel) {
            setPadding(textPaddingLeft?.takeIf { it != 0 } ?: paddingLeft, paddingTop, paddingRight, paddingBottom)
        }
        // The value is already in pixels, so it is passed with COMPLEX_UNIT_PX to avoid scaling it
        // twice. For example, 14sp at a scale of 2 arrives as 28f and stays 28px.
        if (textSize != 0f) binding.keyLabel.setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize)
        // A tap on the row flips the inner check box, which also fires any listener set through
        // setOnCheckedChangeListener.
        setOnClickListener { binding.checkBox.isChecked = !isChecked }
    }

    val isChecked: Boolean
        get() = binding.checkBox.isChecked

    var text: CharSequence
        get() = binding.keyLabel.text
        set(value) {
            binding.keyLabel.text = value
        }

    fun setCheckBoxEnabled(enabled: Boolean) {
        binding.checkBox.isEnabled = enabled
    }

    fun setCheckBoxTextClickListener(action: () -> Unit) {
        // Giving the label its own click listener makes it clickable, so taps on the label run
        // action instead of toggling the row.
        binding.keyLabel.setOnClickListener { action.invoke() }
    }

    fun setChecked(on: Boolean) {
        binding.checkBox.isChecked = on
    }

    /**
     * Each call replaces the previous listener and forwards only the new checked state.
     */
    fun setOnCheckedChangeListener(listener: (checked: Boolean) -> Unit) {
        binding.checkBox.setOnCheckedChangeListener { _, isChecked ->
            listener(isChecked)
        }
    }

    fun setTextColor(color: Int) {
        binding.keyLabel.setTextColor(color)
    }

    private companion object
}
