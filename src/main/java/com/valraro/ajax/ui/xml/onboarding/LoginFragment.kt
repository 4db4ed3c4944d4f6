/*
 * Drives a sign-in screen: it inflates a SignUpFormBinding, sends clicks to a login view model and
 * two injected handlers for social login and password reset, then reacts to what they emit. Email
 * and password results arrive through LiveData observed on the view lifecycle. Social login and
 * reset results arrive as flows collected only while the view is at least started. Loading, error
 * and success states all pass through a few helpers that toggle the progress bar, content layout
 * and caption. The binding exists only between onCreateView and onDestroyView, so every helper
 * that touches it must run inside that window.
 */
package com.valraro.ajax.ui.xml.onboarding

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import auth.flow.ResetPasswordViewModel
import auth.flow.ResetPasswordViewModel.ResetPasswordResult
import auth.flow.SocialLoginViewModel
import auth.flow.SocialLoginViewModel.SocialLoginState
import error.display.ErrorDisplay
import com.valraro.ajax.ui.xml.onboarding.model.AuthenticationState
import dagger.hilt.android.AndroidEntryPoint
import app.home.IsUserBelowLegalBettingAge
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.source.LanguageUseCase
import app.ui.binding.SignUpFormBinding
import login.LoginViewModel
import app.navigation3.ViewIds
import app.auth.LoginProvider
import app.util.applyEdgeToEdge
import app.util.defaultNavOptions
import app.util.navigateSafely
import app.util.observeNonNull

@AndroidEntryPoint(Fragment::class)
class LoginFragment : Hilt_LoginFragment() {

    /**
     * Null outside the view lifecycle, so the fragment holds no views after onDestroyView.
     */
    private var _binding: SignUpFormBinding? = null

    @Inject
    lateinit var getStringForKey: LanguageUseCase

    @Inject
    lateinit var resetPasswordHandler: ResetPasswordViewModel

    @Inject
    lateinit var socialLoginHandler: SocialLoginViewModel

    private val loginViewModel: LoginViewModel by viewModels()

    /**
     * Scoped to the activity rather than this fragment, so the instance outlives this fragment
     * being popped in onAuthenticationEvent.
     */
    private val sharedViewModel: IsUserBelowLegalBettingAge by activityViewModels()

    /**
     * Throws IllegalArgumentException if read before onCreateView or after onDestroyView.
     */
    private val binding get() = requireNotNull(_binding)

    private fun hideKeyboard() {
        val imm = requireContext().getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Uses the current view's window token; a flags value of 0 adds no extra hide conditions.
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun setupBackButton() {
        binding.includedPanel.imageView.setOnClickListener { onBackClicked(it) }
    }

    private fun onBackClicked(view: View) {
        activity?.onBackPressed()
    }

    private fun onAuthenticationEvent(state: AuthenticationState) {
        hideKeyboard()
        // Inclusive pop: removes the onboarding destination and everything above it, this screen
        // included. The keyboard is hidden first so it is not left over the next screen.
        findNavController().popBackStack(ViewIds.onboardingDestination, true)
        sharedViewModel.onLoginCompleted()
    }

    private fun onError(error: ErrorDisplay? = null) {
        // Clears loading first, so the content layout becomes visible again beside the caption.
        onLoading(false)
        binding.captionView.isVisible = true
    }

    private fun onLoading(loading: Boolean) {
        // The progress bar and content layout always take opposite visibility.
        binding.progressBar.isVisible = loading
        binding.contentLayout.isVisible = !loading
    }

    private fun handleResetPasswordState(state: ResetPasswordResult) = when (state) {
        ResetPasswordResult.OnFailure -> onError()
        // A successful reset leaves the screen as it is.
        ResetPasswordResult.OnSuccess -> Unit
    }

    private fun handleSocialLoginState(state: SocialLoginState) = when (state) {
        SocialLoginState.SocialLoginLoading -> onLoading(true)
        // Content is restored before navigating away, so the spinner does not remain if the pop
        // leaves this view in place.
        SocialLoginState.SocialLoginSuccess -> {
            onLoading(false)
            onAuthenticationEvent(AuthenticationState.Authenticated)
        }
        is SocialLoginState.SocialLoginError -> onError(state.errorDisplay)
    }

    private fun onSocialLoginProvidersToShow(providers: Map<LoginProvider, Boolean>) {
        // A missing key counts as hidden, because null is not equal to true. For example, a map
        // holding only FACEBOOK to true shows containerOne and hides the other two.
        binding.containerOne.isVisible = providers[LoginProvider.FACEBOOK] == true
        binding.containerThree.isVisible = providers[LoginProvider.LINKED_IN] == true
        binding.containerTwo.isVisible = providers[LoginProvider.GOOGLE] == true
    }

    private fun setupClickListeners() {
        binding.actionButton.setOnClickListener { onLoginClicked(it) }
        binding.titleView.setOnClickListener { onSignUpClicked(it) }
        // This container-to-provider pairing must match the one in onSocialLoginProvidersToShow,
        // or a visible button would start a different provider.
        binding.containerOne.setOnClickListener { onFacebookClicked(it) }
        binding.containerThree.setOnClickListener { onLinkedInClicked(it) }
        binding.containerTwo.setOnClickListener { onGoogleClicked(it) }
        binding.subtitleView.setOnClickListener { onForgotPasswordClicked(it) }
    }

    private fun onLoginClicked(view: View) {
        loginViewModel.login(
            binding.emailLayout.editText?.text.toString(),
            binding.passwordLayout.editText?.text.toString()
        )
    }

    private fun onSignUpClicked(view: View) {
        navigateSafely(
            directions = OnboardingTextStyles.create(),
            navOptions = defaultNavOptions()
        )
    }

    private fun onFacebookClicked(view: View) {
        // Passes the fragment's own lifecycleScope, not the view's, so the call is tied to the
        // fragment instance; its outcome comes back through socialLoginHandler.results.
        socialLoginHandler.performLogin(lifecycleScope, LoginProvider.FACEBOOK)
    }

    private fun onLinkedInClicked(view: View) {
        socialLoginHandler.performLogin(lifecycleScope, LoginProvider.LINKED_IN)
    }

    private fun onGoogleClicked(view: View) {
        socialLoginHandler.performLogin(lifecycleScope, LoginProvider.GOOGLE)
    }

    private fun onForgotPasswordClicked(view: View) {
        // Any outcome is handled through resetPasswordHandler.results, collected in
        // observeViewModels.
        lifecycleScope.launch { resetPasswordHandler.submitReset() }
    }

    private fun observeViewModels() {
        // Bound to viewLifecycleOwner, so these observers detach when the view is destroyed and
        // never touch a null binding.
        loginViewModel.alertMessageLiveData.observeNonNull(viewLifecycleOwner, ::onAuthenticationEvent)
        loginViewModel.errorDialogLiveData.observeNonNull(viewLifecycleOwner, ::onError)
        loginViewModel.socialLoginProvidersLiveData.observeNonNull(viewLifecycleOwner, ::onSocialLoginProvidersToShow)
        loginViewModel.loginSuccessLiveData.observeNonNull(viewLifecycleOwner, ::onLoading)
        // Results are only collected while the fragment is at least started.
        val resetPasswordResults = resetPasswordHandler.results
        // Uses the view's scope, so the collector is cancelled completely when the view is
        // destroyed, not just paused.
        viewLifecycleOwner.lifecycleScope.launch {
            resetPasswordResults.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { result -> handleResetPasswordState(result) }
        }
        val socialLoginResults = socialLoginHandler.results
        viewLifecycleOwner.lifecycleScope.launch {
            socialLoginResults.flowWithLifecycle(viewLifecycleOwner.lifecycle, Lifecycle.State.STARTED)
                .collect { result -> handleSocialLoginState(result) }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // attachToParent is false because the fragment manager adds the returned view to the
        // container itself.
        _binding = SignUpFormBinding.inflate(inflater, container, false)
        activity?.let { activity ->
            val whiteColor = ContextCompat.getColor(activity, android.R.color.white)
            // White is used for both the footer and a light navigation bar.
            activity.applyEdgeToEdge(binding.footerLayout, whiteColor, navigationBarLightColor = whiteColor)
        }
        return binding.root
    }

    override fun onDestroyView() {
        // Cleared before super, so no binding reference survives the view's teardown.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The providers map reaches onSocialLoginProvidersToShow through the observer registered
        // in observeViewModels below; LiveData hands the latest value to a newly active observer.
        loginViewModel.loadSocialLoginProviders()
        // Both parts are localized strings, and only the create-account part is wrapped in the
        // underline tag.
        binding.titleView.text = HtmlCompat.fromHtml(
            "${getStringForKey.getString("login_new_at_ajax")} <U>${getStringForKey.getString("login_create_new_account")}</U>",
            63
        )
        binding.subtitleView.text = HtmlCompat.fromHtml(
            "<U>${getStringForKey.getString("login_forgot_password")}</U>",
            0
        )
        // All three setup calls read binding, which is non-null here because onCreateView has
        // already run.
        observeViewModels()
        setupClickListeners()
        setupBackButton()
    }
}
