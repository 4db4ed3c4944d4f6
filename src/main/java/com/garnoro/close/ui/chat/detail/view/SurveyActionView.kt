/*
 * A chat survey control that offers the options of one selector question in a spinner and submits
 * the choice through a button. bindSurvey takes the first DETAIL_VIEW_SELECTOR question and sorts
 * its options with OptionOrdering. It shows them with a placeholder entry last and starts the
 * spinner on that placeholder. Each spinner selection updates selectedOption, notifies the option
 * listener and refreshes the button. The button is enabled only while a real option with text is
 * chosen, and a tap calls the submit callback.
 */
package com.garnoro.close.ui.chat.detail.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.AdapterView
import android.widget.ArrayAdapter
import androidx.constraintlayout.widget.ConstraintLayout
import callbacks.VoidCallback
import databinding.SurveyActionViewBinding
import helpers.ButtonColors
import models.ChatUsersDisplay
import models.SurveyOption
import ordering.OptionOrdering
import res.ViewerLayouts
import res.ViewerStrings
import surveys.SurveyFull
import surveytypes.SurveyViewType

class SurveyActionView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet?,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private val binding = SurveyActionViewBinding.inflate(LayoutInflater.from(context), this)
    private var onSubmitListener: VoidCallback? = null
    /**
     * Kept in the same order as the spinner entries, so a spinner position indexes straight into
     * this list.
     */
    private val options = arrayListOf<SurveyOption>()
    private var selectedOption: SurveyOption? = null
    private var onOptionSelectListener: ((SurveyOption?) -> Unit)? = null

    private fun onSubmitClicked(view: View) {
        onSubmitListener?.invoke()
    }

    /**
     * If the selected option has null text, the button keeps its previous text and enabled state.
     */
    private fun updateSubmitButton() {
        if (selectedOption != null) {
            val text = selectedOption?.text
            if (text != null) {
                binding.detailSurveySelectButton.text = context.getString(ViewerStrings.survey_submit_option, text)
                binding.detailSurveySelectButton.isEnabled = true
            }
        } else {
            binding.detailSurveySelectButton.text = context.getString(ViewerStrings.survey_select_option)
            binding.detailSurveySelectButton.isEnabled = false
        }
    }

    fun bindSurvey(surveyFull: SurveyFull) {
        // Clearing first keeps options from an earlier bind out of the new list.
        options.clear()
        // Only the first matching question is used. With no match the list stays empty and the
        // spinner shows only the placeholder.
        val surveyByChatServerSideMock = surveyFull.questions.find {
            it.details().viewType() == SurveyViewType.DETAIL_VIEW_SELECTOR
        }
        surveyByChatServerSideMock?.options?.sortedWith(SurveyOptionComparator())?.let {
            options.addAll(it)
        }

        val optionNames = arrayListOf<String>()
        // Pipes become spaces for display, so "Red|Large" shows as "Red Large".
        optionNames.addAll(options.map { it.text.replace("|", " ") })
        val optionTitle = context.getString(ViewerStrings.survey_detail_selector_empty)
        // Appending the placeholder last keeps positions 0 to n-1 aligned with options, and
        // position n is the placeholder.
        optionNames.add(optionTitle)

        val adapter = ArrayAdapter(context, ViewerLayouts.survey_spinner_item, optionNames)
        binding.detailSurveySpinner.adapter = adapter
        binding.detailSurveySpinner.setSelection(optionNames.size - 1)

        binding.detailSurveySpinner.onItemSelectedListener = object : AdapterView.OnItemSelectedListener {
            override fun onItemSelected(parent: AdapterView<*>?, view: View?, position: Int, id: Long) {
                // With 3 options, position 3 is the placeholder, and getOrNull turns it into null,
                // which the listener also receives.
                selectedOption = options.getOrNull(position)
                onOptionSelectListener?.invoke(selectedOption)
                updateSubmitButton()
            }

            override fun onNothingSelected(parent: AdapterView<*>?) {}
        }
        // This sets the button state right away instead of waiting for a spinner callback.
        updateSubmitButton()

        binding.detailSurveySelectButton.setOnClickListener { view ->
            onSubmitClicked(view)
        }
    }

    fun setOnSubmitSurveyClickListener(onSubmitSurveyClickListener: VoidCallback) {
        this.onSubmitListener = onSubmitSurveyClickListener
    }

    fun setOnSurveyQuestionOptionSelectListener(onSurveyQuestionOptionSelectListener: ((SurveyOption?) -> Unit)) {
        this.onOptionSelectListener = onSurveyQuestionOptionSelectListener
    }

    fun setShowBackgroundColor(show: ChatUsersDisplay) {
        ButtonColors.applyShowColor(binding.detailSurveySelectButton, show)
    }

    class SurveyOptionComparator : Comparator<SurveyOption> {
        override fun compare(one: SurveyOption, two: SurveyOption): Int {
            // The order is defined entirely by OptionOrdering.compareOptions.
            return OptionOrdering.compareOptions(one, two)
        }
    }
}
