/*
 * Shows the onboarding entry screen and routes the user onward once they sign in. The view holds a
 * Compose area, a progress bar and an error view, all reached through a binding that exists only
 * between onCreateView and onDestroyView. After the view is created, the fragment observes
 * loading, error and success signals from the login view model and the social login handler, then
 * sets the Compose content. The login and sign-up buttons navigate away. The employee button
 * starts a social login whose success leaves onboarding.
 */
package com.valraro.ajax.ui.xml.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import app.auth.LoginProvider
import app.home.IsUserBelowLegalBettingAge
import app.navigation3.ViewIds
import app.onboarding.OnboardingScreen
import app.ui.binding.ComposeErrorBinding
import app.util.applyEdgeToEdgeInsets
import app.util.defaultNavOptions
import app.util.navigateSafely
import app.util.observeNonNull
import auth.flow.SocialLoginViewModel
import auth.flow.SocialLoginViewModel.SocialLoginState
import error.display.ErrorDisplay
import com.valraro.ajax.ui.xml.onboarding.model.AuthenticationState
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import login.LoginViewModel
import ui.theme.AppTheme as AjaxTheme

/**
 * Onboarding screen: hosts the Compose onboarding content and reacts to login,
 * error, loading and social login states.
 */
@AndroidEntryPoint(Fragment::class)
class OnboardingFragment : Hilt_OnboardingFragment() {

    /**
     * Non-null only while the view exists; reading binding outside that window makes
     * requireNotNull throw.
     */
    private var _binding: ComposeErrorBinding? = null
    private val binding get() = requireNotNull(_binding)

    // Own LoginViewModel instance, scoped to this fragment.
    private val loginViewModel by viewModels<LoginViewModel>()
    /**
     * Scoped to the activity, so the onboarding-done flag set here is visible to other fragments
     * in the same activity.
     */
    private val ageViewModel by activityViewModels<IsUserBelowLegalBettingAge>()

    /**
     * Injected rather than obtained through a view model delegate; its results flow is collected
     * against the view lifecycle.
     */
    @Inject lateinit var socialLoginHandler: SocialLoginViewModel

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // If the view is already gone, the window token passed here is null.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun showContent() {
        binding.progressBar.visibility = View.GONE
        binding.composeView.visibility = View.VISIBLE
    }

    private fun navigateToLoginFragment() {
        navigateSafely(
            OnboardingButtonStyles.createFirst(),
            defaultNavOptions(),
        )
    }

    private fun navigateToRegisterFragment() {
        navigateSafely(
            OnboardingButtonStyles.createSecond(),
            defaultNavOptions(),
        )
    }

    /**
     * Hides the keyboard before the navigation change, then pops the back stack up to and
     * including the home destination. The onboarding-done mark is set only after that pop.
     */
    private fun onAuthenticationEvent(authState: AuthenticationState) {
        hideKeyboard()
        findNavController().popBackStack(ViewIds.homeDestination, true)
        ageViewModel.markOnboardingDone()
    }

    /**
     * Hides the progress bar first, so a failure that arrives while loading does not leave the
     * spinner covering the content.
     */
    private fun onError(errorDisplay: ErrorDisplay) {
        showContent()
        binding.errorView.setDisplay(errorDisplay)
    }

    /**
     * Keeps the spinner and the Compose area mutually exclusive: true shows only the spinner, and
     * false shows only the content.
     */
    private fun showLoading(isLoading: Boolean) {
        binding.progressBar.visibility = if (isLoading) View.VISIBLE else View.GONE
        binding.composeView.visibility = if (!isLoading) View.VISIBLE else View.GONE
    }

    /**
     * An exhaustive when used as an expression. Loading and Success are matched by value, while
     * Error is matched by type to read its errorDisplay.
     */
    private fun onSocialLoginStateChanged(state: SocialLoginState) = when (state) {
        SocialLoginState.SocialLoginLoading -> showLoading(true)
        SocialLoginState.SocialLoginSuccess -> {
            showLoading(false)
            onAuthenticationEvent(AuthenticationState.Authenticated)
        }

        is SocialLoginState.SocialLoginError -> onError(state.errorDisplay)
    }

    /**
     * Every observer is tied to viewLifecycleOwner, so updates stop when the binding is cleared.
     * flowWithLifecycle also pauses collection while the view is below STARTED.
     */
    private fun observeViewModels() {
        loginViewModel.alertMessageLiveData.observeNonNull(
            viewLifecycleOwner,
            ::onAuthenticationEvent,
        )
        loginViewModel.errorDialogLiveData.observeNonNull(viewLifecycleOwner, ::onError)

        viewLifecycleOwner.lifecycleScope.launch {
            loginViewModel.loadingState
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { isLoading -> showLoading(isLoading) }
        }

        viewLifecycleOwner.lifecycleScope.launch {
            socialLoginHandler.results
                .flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect(::onSocialLoginStateChanged)
        }
    }

    private fun setOnboardingContent() {
        // The callbacks only navigate or start a login; results come back through the observers
        // registered earlier.
        binding.composeView.setContent {
            AjaxTheme {
                OnboardingScreen(
                    onLoginClick = { navigateToLoginFragment() },
                    onSignUpClick = { navigateToRegisterFragment() },
                    onAjaxEmployeeClick = {
                        socialLoginHandler.performLogin(
                            lifecycleScope,
                            LoginProvider.AJAX,
                        )
                    },
                )
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // attachToParent is false because the fragment manager adds the returned root itself.
        _binding = ComposeErrorBinding.inflate(inflater, container, false)
        // When the fragment has no activity, the insets are not applied.
        activity?.applyEdgeToEdgeInsets(binding.contentLayout)
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared here, before super, so that no later access can reach views that belong to a
        // destroyed hierarchy.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The observers are registered before the content is set, so the first state emissions can
        // update the visibility of the views.
        observeViewModels()
        setOnboardingContent()
    }
}
