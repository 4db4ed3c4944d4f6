/*
 * A LinearLayout that shows one numbered indicator per registration step and marks the current one
 * as selected. setStepsCount must run before setSelectedStep, because selection only works on
 * children that already exist.
 */
package com.valraro.ajax.ui.xml.onboarding

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import androidx.core.view.children
import app.ui.binding.SingleTextBinding

class RegistrationStepsIndicatorsLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyle: Int = 0
) : LinearLayout(context, attrs, defStyle) {

    fun setSelectedStep(step: Int) {
        children.forEach {
            // Selection is by child position, so step is zero-based: step 0 selects the child
            // labelled 1, and a step outside the range selects none.
            it.isSelected = indexOfChild(it) == step
        }
    }

    fun setStepsCount(count: Int) {
        removeAllViews()
        (1..count).forEach {
            val child = SingleTextBinding.inflate(LayoutInflater.from(context), this, false)
            child.textView.text = it.toString()
            addView(child.root)
        }
    }
}
