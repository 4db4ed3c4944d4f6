/*
 * Runs a refund flow as pages in a view pager, which a PageAdapter builds from the flow type the
 * view model loads. Once the view exists, the fragment asks the view model to load the flow and
 * then observes three streams. Flow init builds the pages. Next-page clicks open a confirmation
 * dialog that either sends the choice or moves forward a page. Send-choice state shows a loading
 * overlay, shows a message, or leaves the screen. The binding is only set between onCreateView and
 * onDestroyView, and every use goes through requireBinding.
 */
package com.valraro.ajax.ui.xml.refund.view

import adapter.PageAdapter
import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.valraro.ajax.ui.xml.refund.RefundViewModel
import com.valraro.ajax.ui.xml.refund.model.RefundFlowInit
import com.valraro.ajax.ui.xml.refund.model.SendChoiceState
import com.valraro.ajax.ui.xml.refund.model.SendChoiceLoading
import com.valraro.ajax.ui.xml.refund.model.SendChoiceDone
import com.valraro.ajax.ui.xml.refund.model.SendChoiceMessage
import com.valraro.ajax.ui.xml.refund.view.NextStepAction
import databinding.FragmentRefundBinding
import extensions.observeLiveData
import extensions.setStatusBarColor
import localization.GetStringForKeyUseCase
import resources.R

class RefundFragment : BaseRefundFragment() {

    /**
     * Nullable so it can be dropped in onDestroyView; read it only through requireBinding, which
     * fails fast when it is null.
     */
    private var binding: FragmentRefundBinding? = null
    /**
     * Nothing here assigns it, so it must be set before any confirm dialog is built, or reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var getStringForKey: GetStringForKeyUseCase

    private val viewModel: RefundViewModel by viewModels()

    /**
     * Created enabled, so while registered it takes back presses away from default handling and
     * routes them to page stepping.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateBack()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = FragmentRefundBinding.inflate(inflater, container, false)
        return requireBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setStatusBarColor(R.color.black)
        viewModel.loadRefundFlow()
        setupViews()
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onDestroy() {
        backPressedCallback.remove()
        super.onDestroy()
    }

    private fun setupViews() {
        observeViewModel()
        setupListeners()
        requireBinding().toolbar.root.setBackgroundColor(ContextCompat.getColor(requireContext(), R.color.white))
    }

    private fun showPages(refundFlowInit: RefundFlowInit) {
        val adapter = PageAdapter(
            fragment = this,
            flowType = refundFlowInit.flowType
        )
        // With swiping disabled, pages change only through navigateBack and the confirmed actions
        // in onNextPageClicked.
        requireBinding().viewPager.isUserInputEnabled = false
        requireBinding().viewPager.adapter = adapter
    }

    private fun exitFlow() {
        requireBinding().viewPager.let {
            findNavController().popBackStack()
        }
    }

    private fun setLoading(loading: Boolean) {
        if (loading) {
            // While loading, back presses no longer reach navigateBack, so the user cannot step
            // pages during a send.
            backPressedCallback.remove()
        } else {
            // Registers again with the view lifecycle once loading ends, so back presses step
            // pages again.
            requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
        }
        requireBinding().loadingScreenRefund.visibility = if (loading) View.VISIBLE else View.GONE
    }

    /**
     * Returns the dialog unshown, so callers must call show(). Because it is not cancelable, only
     * its two buttons close it, and only the positive one runs positiveAction.
     */
    private fun showConfirmDialog(positiveAction: () -> Unit): AlertDialog {
        return AlertDialog.Builder(requireContext())
            .setTitle(getStringForKey.getString("refund_action_confirm_question"))
            .setMessage(getStringForKey.getString("refund_action_confirm"))
            .setPositiveButton(getStringForKey.getString("refund_action_confirm_dialog_positive")) { di, i ->
                positiveAction.invoke()
            }
            .setNegativeButton(getStringForKey.getString("refund_action_confirm_dialog_close")) { dialog, _ ->
                dialog.dismiss()
            }
            .setCancelable(false)
            .create()
    }

    private fun setupListeners() {
        requireBinding().toolbar.backButton.setOnClickListener {
            navigateBack()
        }
        // Registered with the view's lifecycle, so the callback goes with the view and is not
        // left calling navigateBack on a cleared binding.
        requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
    }

    private fun observeViewModel() {
        viewModel.nextPageClick.observeLiveData(viewLifecycleOwner, ::onNextPageClicked)
        viewModel.refundFlowInit.observeLiveData(viewLifecycleOwner, ::onRefundFlowInit)
        viewModel.sendChoiceState.observeLiveData(viewLifecycleOwner, ::handleOnSendChoiceState)
    }

    /**
     * The Unit value only signals a click. With flow type 2, page 0 confirms and then sends if
     * nextAction is a NextStepAction, otherwise it moves to page 1; page 1 confirms and then
     * sends. Any other or null flow type reacts only on page 0, so a click on a later page does
     * nothing.
     */
    private fun onNextPageClicked(unit: Unit) {
        val viewPager = requireBinding().viewPager
        val currentFlow = viewModel.refundFlowInit.value?.flowType
        val nextAction = viewModel.nextAction.value

        when (currentFlow) {
            2 -> {
                when (viewPager.currentItem) {
                    0 -> {
                        showConfirmDialog {
                            if (nextAction is NextStepAction) {
                                viewModel.sendChoice()
                            } else {
                                viewPager.setCurrentItem(viewPager.currentItem + 1, true)
                            }
                        }.show()
                    }

                    1 -> {
                        showConfirmDialog {
                            viewModel.sendChoice()
                        }.show()
                    }
                }
            }
            else -> {
                if (viewPager.currentItem == 0) {
                    showConfirmDialog {
                        viewModel.sendChoice()
                    }.show()
                }
            }
        }
    }

    private fun onRefundFlowInit(refundFlowInit: RefundFlowInit) {
        showPages(refundFlowInit)
    }

    private fun navigateBack() {
        // For example, from page 1 a back press shows page 0, and a second press pops this
        // fragment off the navigation stack.
        if (requireBinding().viewPager.currentItem == 0) {
            findNavController().popBackStack()
        } else {
            requireBinding().viewPager.setCurrentItem(requireBinding().viewPager.currentItem - 1, true)
        }
    }

    private fun handleOnSendChoiceState(state: SendChoiceState) {
        when (state) {
            is SendChoiceLoading -> {
                setLoading(loading = true)
                // Clears any earlier message while a new send is in flight.
                requireBinding().messageView.setMessage(null)
            }

            is SendChoiceDone -> {
                // Back handling is restored before popBackStack leaves the flow.
                setLoading(loading = false)
                exitFlow()
            }

            is SendChoiceMessage -> {
                // Loading visibility is left unchanged here, so it stays as the previous state set
                // it.
                requireBinding().messageView.setMessage(state.message)
            }
        }
    }

    /**
     * Throws IllegalArgumentException when called before onCreateView or after onDestroyView.
     */
    private fun requireBinding(): FragmentRefundBinding = requireNotNull(binding)
}
