/*
 * Drives the splash screen as a chain of steps. When updateViewModel.flag emits true while the
 * fragment is started, updateHandler runs an update check. Its updateState shows either a
 * skippable or a blocking update dialog, or, on Idle, asks splashViewModel to load the language. A
 * successful language load triggers authViewModel.checkLoggedIn, and the authentication and
 * account-removal results decide the navigation. The binding is shared state that is valid only
 * between onCreateView and onDestroyView, which is why the observers that touch it are tied to
 * viewLifecycleOwner.
 */
package com.valraro.ajax.ui.xml.splash

import android.app.AlertDialog
import android.content.ActivityNotFoundException
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import com.valraro.ajax.ui.xml.onboarding.model.AuthenticationState
import app.update2.BelreTraViewModel
import app.update2.SessionState
import app.update2.UpdateManager
import app.update3.BannerState as UpdateFlow
import dagger.hilt.android.AndroidEntryPoint
import error.display.ErrorDisplay
import app.home.IsUserBelowLegalBettingAge
import app.ui.binding.ErrorComposeBinding
import app.ui.error.ErrorDisplayViewModel
import app.util.applyEdgeToEdge
import app.util.navigateSafely
import app.util.observeNonNull
import app.util.navOptions
import app.navigation3.ViewIds
import login.LoginViewModel
import ui.theme.AppTheme as AjaxTheme
import app.source.LanguageUseCase
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.ui.splash.SplashScreen

@AndroidEntryPoint(Fragment::class)
class SplashFragment : Hilt_SplashFragment() {

    /**
     * Holds the inflated layout only while the view exists; it is set in onCreateView and cleared
     * in onDestroyView so the fragment keeps no reference to a destroyed view.
     */
    private var _binding: ErrorComposeBinding? = null
    /**
     * Throws IllegalArgumentException if read outside the onCreateView to onDestroyView window,
     * for example from a callback that arrives after the view is gone.
     */
    private val binding: ErrorComposeBinding get() = requireNotNull(_binding)

    @Inject lateinit var updateHandler: UpdateManager
    @Inject lateinit var getStringForKey: LanguageUseCase

    private val updateViewModel: BelreTraViewModel by viewModels()
    private val authViewModel: LoginViewModel by viewModels()
    private val splashViewModel: ErrorDisplayViewModel by viewModels()
    /**
     * Scoped to the host activity, so this instance is shared with the activity's other fragments,
     * unlike the three fragment-scoped view models above.
     */
    private val commonViewModel : IsUserBelowLegalBettingAge by activityViewModels()

    private fun navigateToSessionError() {
        navigateSafely(
            SplashStyles.styleSecondary(),
            navOptions(ViewIds.splashPopUpDestination, true)
        )
    }

    private fun navigateToTickets(){
        navigateSafely(
            SplashStyles.styleTertiary(),
            navOptions(ViewIds.splashPopUpDestination, true)
        )
    }

    private fun checkForAppUpdate(shouldCheck: Boolean) {
        // A false emission does nothing, so no update state, and hence no language load, is
        // triggered from here.
        if (!shouldCheck) {
            return
        }
        lifecycleScope.launch {
            // requireActivity throws if the fragment is detached; this only runs from collection
            // while at least STARTED, when the fragment is attached.
            updateHandler.startUpdateCheck(lifecycleScope, requireActivity())
        }
    }

    private fun onDownloadCompletable(downloadCompletable: Boolean) {
        if (downloadCompletable) {
            showUpdateSnackbar()
        }
    }

    private fun onLanguageFetched(languageFetched: Boolean) {
        // The Boolean value is ignored, so any non-null success emission starts the login check,
        // whose result arrives through alertMessageLiveData.
        authViewModel.checkLoggedIn()
    }

    private fun onError(error: ErrorDisplay?) {
        binding.simpleErrorView.setDisplay(error)
    }

    private fun onAuthenticationEvent(authenticationState: AuthenticationState) {
        when (authenticationState) {
            AuthenticationState.Authenticated -> {
                // Pops everything up to and including authenticatedPopDestination because
                // inclusive is true, instead of navigating forward, then notifies the
                // activity-scoped model.
                findNavController().popBackStack(ViewIds.authenticatedPopDestination, true)
                commonViewModel.onAuthenticated()
            }
            AuthenticationState.Unauthenticated -> dispatchDownloadNavigation()
        }
    }

    private fun dispatchDownloadNavigation(){
        navigateSafely(
            SplashStyles.stylePrimary(),
            navOptions(ViewIds.splashPopUpDestination, true)
        )
    }

    private fun onSplashError(splashNavEvent: SessionState) {
        when (splashNavEvent) {
            is SessionState.SessionUnauthorized -> dispatchDownloadNavigation()
            is SessionState.SessionOther -> navigateToSessionError()
        }
    }

    private fun onUpdateChecked(updateFlow: UpdateFlow) {
        when (updateFlow) {
            is UpdateFlow.ShowUpdateAvailable -> showUpdateDialog(updateFlow)
            is UpdateFlow.BlockApp -> showForcedUpdateDialog(updateFlow)
            // Idle is where the splash flow continues: only here does language loading start,
            // which in turn leads to the login check. Every other state is ignored.
            UpdateFlow.Idle -> splashViewModel.loadLanguage()
            else -> {}
        }
    }


    private fun showUpdateSnackbar() {
        // LENGTH_INDEFINITE keeps the snackbar visible until dismissed or acted on; tapping the
        // action calls listenForUpdates with the fragment's scope.
        Snackbar.make(
            binding.root,
            getStringForKey.getString("launch_app_update_downloaded"),
            Snackbar.LENGTH_INDEFINITE
        )
            .setAction(getStringForKey.getString("launch_app_update_downloaded")) {
                updateHandler.listenForUpdates(lifecycleScope)
            }
            .show()
    }
    private fun observeViewModels(){
        // Update state drives the dialogs and, on Idle, the language load, as handled in
        // onUpdateChecked.
        updateHandler.updateState.observeNonNull(viewLifecycleOwner, ::onUpdateChecked)

        updateHandler.updateDownloaded.observeNonNull(viewLifecycleOwner, ::onDownloadCompletable)

        // The install observer uses the fragment as owner, so it follows the fragment lifecycle
        // rather than the view's.

        updateHandler.installRequest.observeNonNull(this){ activity?.finish() }

        splashViewModel.success.observeNonNull(viewLifecycleOwner, ::onLanguageFetched)

        splashViewModel.error.observeNonNull(viewLifecycleOwner, ::onError)

        // Both the checkLoggedIn result and the account-removal result end in navigation away from
        // the splash screen.
        authViewModel.alertMessageLiveData.observeNonNull(viewLifecycleOwner, ::onAuthenticationEvent)

        authViewModel.accountRemovalResultLiveData.observeNonNull(viewLifecycleOwner, ::onSplashError)

    }

    private fun setSplashLogoView() {
        binding.composeButton.setContent {
            AjaxTheme {
                // The Compose content gets a direct route to tickets that does not wait for the
                // update and login chain.
                SplashScreen(onNavigateToTickets = ::navigateToTickets)
            }
        }
    }

    /**
     * Normal update dialog. Skippable.
     */
    private fun showUpdateDialog(flow: UpdateFlow.ShowUpdateAvailable) {
        // Cancelling with back or an outside touch resumes the splash flow as if no update were
        // pending, while pressing the button leaves the app.
        val updateDialog = AlertDialog.Builder(requireContext())
            .setTitle(flow.header)
            .setMessage(flow.text)
            .setPositiveButton(flow.buttonText) { dialog, _ -> openUpdateLink(flow, dialog) }
            .setOnCancelListener { dialog -> onUpdateDialogCancelled(dialog) }
            .setCancelable(true)
            .create()

        updateDialog.show()
    }

    private fun openUpdateLink(flow: UpdateFlow.ShowUpdateAvailable, dialog : DialogInterface?) {
        try {
            // If no activity can handle the intent, the exception is swallowed and the activity is
            // still finished below.
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(flow.updateUrl)))
        } catch (e: ActivityNotFoundException) {
            // No browser available
        }
        activity?.finish()
    }

    /**
     * User cancelled skippable update → treat as completed.
     */
    private fun onUpdateDialogCancelled(dialog: DialogInterface?) {
        // Re-enters onUpdateChecked with Idle, which starts the language load.
        onUpdateChecked(UpdateFlow.Idle)
    }

    /**
     * Forced update dialog. Non-cancellable.
     */
    private fun showForcedUpdateDialog(flow: UpdateFlow.BlockApp) {
        // Not cancellable and with a single button, so the only way out is opening the link, which
        // finishes the activity.
        val updateDialog = AlertDialog.Builder(requireContext())
            .setTitle(flow.header)
            .setMessage(flow.text)
            .setPositiveButton(flow.buttonText) { dialog, _ ->
                openUpdateLinkForced(flow, dialog)
            }
            .setCancelable(false)
            .create()

        updateDialog.show()
    }

    private fun openUpdateLinkForced(flow: UpdateFlow.BlockApp, dialog : DialogInterface?) {
        try {
            startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(flow.updateUrl)))
        } catch (e: ActivityNotFoundException) {
            // No browser available
        }
        // Finishing happens whether or not a browser opened, so a blocked user cannot continue
        // past this dialog.
        activity?.finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collected from onCreate on the fragment lifecycle rather than the view's, so one
        // collector exists per fragment instance and survives view recreation. flowWithLifecycle
        // cancels collection below STARTED and restarts it when started again, which can run the
        // check again.
        val updateCheckRequests = updateViewModel.flag
        // Update-check requests are collected only while the fragment is at least STARTED.
        lifecycle.coroutineScope.launch {
            updateCheckRequests
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { shouldCheck ->
                    checkForAppUpdate(shouldCheck)
                }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = ErrorComposeBinding.inflate(inflater, container, false)
        // The activity is null-checked, so insets are skipped when the fragment is not attached.
        activity?.applyEdgeToEdge(binding.errorLayout)
        return binding.root
    }

    override fun onDestroyView() {
        // After this, reading binding throws until the next onCreateView.
        _binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        observeViewModels()

        // Called on every view creation, including when the fragment returns from the back stack.
        updateViewModel.enableAjax()

        setSplashLogoView()

    }
}
