/*
 * Re-exposes the styleable arrays and attribute indices of the KeyButton, KeyCheckBox,
 * KeyTextInputLayout and KeyTextView views from the generated R. @JvmField makes each one a static
 * field of this object for Java callers.
 */
package app.navigation3

import com.valraro.ajax.R

/**
 * Styleables of the custom views, as aliases of the generated [R] (`R.styleable`).
 */
object AttrIds {
    /**
     * Each unsuffixed entry is the attribute array handed to obtainStyledAttributes, and each
     * suffixed entry is an index into the TypedArray that call returns. Adding an attribute to a
     * view's styleable therefore needs both halves kept in step here.
     */
    @JvmField val KeyButton = R.styleable.KeyButton
    @JvmField val KeyButton_key = R.styleable.KeyButton_key
    @JvmField val KeyCheckBox = R.styleable.KeyCheckBox
    @JvmField val KeyCheckBox_buttonDrawable = R.styleable.KeyCheckBox_buttonDrawable
    @JvmField val KeyCheckBox_checked = R.styleable.KeyCheckBox_checked
    @JvmField val KeyCheckBox_key = R.styleable.KeyCheckBox_key
    @JvmField val KeyCheckBox_textColor = R.styleable.KeyCheckBox_textColor
    @JvmField val KeyCheckBox_textPaddingLeft = R.styleable.KeyCheckBox_textPaddingLeft
    @JvmField val KeyCheckBox_textSize = R.styleable.KeyCheckBox_textSize
    @JvmField val KeyTextInputLayout = R.styleable.KeyTextInputLayout
    @JvmField val KeyTextInputLayout_key = R.styleable.KeyTextInputLayout_key
    @JvmField val KeyTextView = R.styleable.KeyTextView
    @JvmField val KeyTextView_key = R.styleable.KeyTextView_key
}
