/*
 * Runs a paged registration flow in which ViewModel navigation events move a non-swipeable
 * ViewPager2 forward one page at a time. The registration state shows or hides the spinner and
 * error view, shows a snackbar, or navigates away after submission. The step indicator is built
 * from the adapter's page count and resynced after page changes and on start. The binding exists
 * only between onCreateView and onDestroyView, and every view access goes through getBinding. The
 * system back press and the toolbar icon share one callback, which does nothing while loading.
 */
package com.valraro.ajax.ui.xml.onboarding.registration

import app.registration.CountriesLoaded
import app.registration.EmailAlreadyExistsState
import app.registration.ErrorEvent
import app.registration.ErrorState
import app.registration.LoadingState
import app.registration.SubmittedState
import app.registration.RegistrationPagerAdapter
import app.registration.RegistrationViewModel
import app.ui.binding.OnboardingPagerBinding
import app.util.applyEdgeToEdge
import app.util.navOptions
import app.util.navigateSafely
import app.util.observeNonNull
import app.navigation3.StringIds
import app.navigation3.ViewIds
import error.display.ErrorDisplay
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.OnBackPressedCallback
import androidx.core.content.ContextCompat
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint

/**
 * Hosts the multi-step registration flow in a ViewPager2 with a step indicator.
 *
 * Steps advance on [RegistrationViewModel.navigationEvents]; the UI follows
 * [RegistrationViewModel.registrationState].
 */
@AndroidEntryPoint(Fragment::class)
class RegisterFragment : Hilt_RegisterFragment() {

    /**
     * Non-null only while the view exists; it is cleared in onDestroyView so the fragment holds no
     * destroyed view hierarchy.
     */
    private var binding: OnboardingPagerBinding? = null

    private val viewModel: RegistrationViewModel by viewModels()

    /**
     * The Unit parameter only matches the navigation event payload. The indicator reads
     * currentItem back after the increment, so it follows whatever page the pager accepted.
     */
    private fun goToNextStep(unit: Unit) {
        getBinding().loadingSpinnerRegister.visibility = View.GONE
        getBinding().pager.currentItem += 1
        getBinding().stepsIndicator.setSelectedStep(getBinding().pager.currentItem)
    }

    /**
     * Handles system back press: pops the back stack unless registration is loading.
     */
    private val backPressedCallback = object : OnBackPressedCallback(true) {
        override fun handleOnBackPressed() {
            navigateBack()
        }
    }

    private fun navigateBack() {
        // Reads the state value at the moment of the press instead of observing it.
        val currentState = viewModel.registrationState.value

        // Ignore back presses while loading
        if (currentState == LoadingState) return
        findNavController().popBackStack()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = OnboardingPagerBinding.inflate(inflater, container, false)
        activity?.let {
            it.applyEdgeToEdge(
                getBinding().footerLayout,
                ContextCompat.getColor(it, android.R.color.white),
                navigationBarLightColor = ContextCompat.getColor(it, android.R.color.white)
            )
        }
        return getBinding().root
    }

    override fun onDestroyView() {
        // Cleared before super, so any later getBinding call throws instead of touching destroyed
        // views.
        binding = null
        super.onDestroyView()
    }

    override fun onStart() {
        super.onStart()
        // Resyncs the indicator each time the fragment becomes visible again, for example after
        // returning from another screen.
        getBinding().stepsIndicator.setSelectedStep(getBinding().pager.currentItem)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Register back button handler
        requireActivity().onBackPressedDispatcher
            .addCallback(viewLifecycleOwner, backPressedCallback)

        // Observers are tied to viewLifecycleOwner so they stop with the view and never run
        // against a null binding.
        observeViewModel()
        setupBackButton()
        setupViewPager()
    }

    /**
     * Sets up the ViewPager2 with the registration flow pages.
     */
    private fun setupViewPager() {
        getBinding().pager.adapter = RegistrationPagerAdapter(this)
        // With swiping disabled, pages change only through goToNextStep or showSnackbar.
        getBinding().pager.isUserInputEnabled = false
        // Draws one indicator per page and falls back to a single indicator when there is no
        // adapter; a four-page adapter yields indicators 1 to 4 with the first one selected.
        getBinding().stepsIndicator.setStepsCount(getBinding().pager.adapter?.itemCount ?: 1)
        getBinding().stepsIndicator.setSelectedStep(getBinding().pager.currentItem)
    }

    /**
     * Observes ViewModel events for navigation and state changes.
     */
    private fun observeViewModel() {
        viewModel.navigationEvents.observeNonNull(viewLifecycleOwner) {
            goToNextStep(it)
        }

        viewModel.registrationState.observeNonNull(viewLifecycleOwner) {
            // States not matched by any branch leave the UI as it is.
            when {
                it is SubmittedState -> {
                    navigateToDialog()
                }
                it is LoadingState -> {
                    showLoadingState()
                }
                it is ErrorEvent -> {
                    getBinding().loadingSpinnerRegister.visibility = View.GONE
                    showErrorState(it.display)
                }
                it is EmailAlreadyExistsState -> {
                    getBinding().loadingSpinnerRegister.visibility = View.GONE
                }
                it is CountriesLoaded -> {
                    getBinding().loadingSpinnerRegister.visibility = View.GONE
                }
                it is ErrorState -> {
                    showSnackbar()
                }
            }
        }
    }

    /**
     * Shows loading state: shows pager and spinner, hides errors.
     */
    private fun showLoadingState() {
        getBinding().errorView.visibility = View.GONE
        getBinding().loadingSpinnerRegister.visibility = View.VISIBLE
        getBinding().pager.visibility = View.VISIBLE
    }

    /**
     * Shows error state: keeps the pager visible and renders the error in the error view.
     *
     * @param display Structured error display data
     */
    private fun showErrorState(display: ErrorDisplay) {
        getBinding().pager.visibility = View.VISIBLE
        getBinding().errorView.setDisplay(display)
    }

    /**
     * Navigates onward once registration has been submitted.
     */
    private fun navigateToDialog() {
        navigateSafely(
            RegistrationTextStyles.create(),
            navOptions(ViewIds.registerDestination, true)
        )
    }

    /**
     * Sets up back button navigation.
     */
    private fun setupBackButton() {
        getBinding().includedPanel.imageView.setOnClickListener {
            // Routes the toolbar icon through the same callback as the system back press, so the
            // loading check applies to both.
            backPressedCallback.handleOnBackPressed()
        }
    }
    private fun showSnackbar(){
        Snackbar.make(requireView(), resources.getString(StringIds.registrationError), Snackbar.LENGTH_SHORT)
            .show()
        // Jumps smoothly to page index 3, the fourth page; the indicator is not updated here, so
        // it keeps its previous selection until the next step change or onStart.
        getBinding().pager.setCurrentItem(3, true)
    }

    /**
     * Gets the binding instance, throwing if not initialized.
     */
    private fun getBinding(): OnboardingPagerBinding {
        // Throws IllegalArgumentException if called before onCreateView or after onDestroyView.
        return requireNotNull(binding)
    }
}
