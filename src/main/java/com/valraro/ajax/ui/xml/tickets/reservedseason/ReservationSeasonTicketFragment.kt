/*
 * Hosts the reserved season tickets web page and switches between a loading spinner, an error view
 * and a web view according to the view model's state. Each loaded state sets up the web view with
 * a client built from the shop's allowed hosts, then loads the page. That client reports page load
 * start and finish back into the same loading toggle. It also hands external links, email intents
 * and snackbar messages to the fragment. The system back press and the on-screen back button both
 * go through navigateBack.
 */
package com.valraro.ajax.ui.xml.tickets.reservedseason

import Ii.ErrorDisplay
import Mk.ExternalBrowserIntentHandler
import Nk.ShopWebViewClient
import Ok.LoadingFinished
import Ok.LoadingStarted
import Tf.Shop
import androidx.activity.OnBackPressedCallback
import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController
import com.google.android.material.snackbar.Snackbar
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import le.ReservationSeasonTicketsBinding
import nf.StringProvider
import ok.ReservationSeasonTicketsViewModel
import pk.ReservationSeasonTicketsViewState
import pk.ViewStateError
import pk.ViewStateLoaded
import pk.ViewStateLoading
import wg.observe
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

@AndroidEntryPoint
class ReservationSeasonTicketFragment : Hilt_ReservationSeasonTicketFragment() {

  private var _binding: ReservationSeasonTicketsBinding? = null
  /**
   * Throws if read outside the view's lifetime, that is before onCreateView or after
   * onDestroyView, so callbacks that touch it must be tied to viewLifecycleOwner.
   */
  private val binding get() = requireNotNull(_binding)

  @Inject
  lateinit var getStringForKey: StringProvider

  @Inject
  lateinit var externalBrowserIntent: ExternalBrowserIntentHandler

  private val viewModel: ReservationSeasonTicketsViewModel by viewModels()

  /**
   * Created enabled, so it takes every back press while it is registered.
   */
  private val backPressedCallback = object : OnBackPressedCallback(true) {
    override fun handleOnBackPressed() {
      navigateBack()
    }
  }

  override fun onCreateView(
      inflater: LayoutInflater,
      container: ViewGroup?,
      savedInstanceState: Bundle?
  ): View {
    _binding = ReservationSeasonTicketsBinding.inflate(inflater, container, false)
    return binding.root
  }

  override fun onDestroyView() {
    // The fragment can outlive its view, for example on the back stack, so the binding is cleared
    // to drop the old view hierarchy.
    _binding = null
    super.onDestroyView()
  }

  override fun onDestroy() {
    backPressedCallback.remove()
    super.onDestroy()
  }

  override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
    super.onViewCreated(view, savedInstanceState)
    // Observing with viewLifecycleOwner delivers states only while the view exists, which keeps
    // the handler's use of binding valid.
    observeViewState()
    setupClickListeners()
    // This callback is registered with the view's lifecycle owner, so it is removed when the view is
    // destroyed and added again with the next view.
    requireActivity().onBackPressedDispatcher.addCallback(viewLifecycleOwner, backPressedCallback)
  }

  private fun observeViewState() {
    viewModel.viewState.observe(viewLifecycleOwner, ::onReservationSeasonTicketsViewState)
  }

  private fun setupClickListeners() {
    binding.buttonBackReservationSeasonTickets.setOnClickListener {
      navigateBack()
    }
  }

  private fun onReservationSeasonTicketsViewState(state: ReservationSeasonTicketsViewState) {
    when (state) {
      is ViewStateLoaded -> {
        setLoading(false)
        // Every loaded state attaches a fresh client and reloads the page.
        loadWebPage(state.shop)
      }

      is ViewStateError -> {
        // setLoading(false) also makes the web view visible again. The error is shown through the
        // error view alongside it.
        setLoading(false)
        showError(state.errorDisplay)
      }

      is ViewStateLoading -> setLoading(true)
    }
  }

  private fun showError(errorDisplay: ErrorDisplay) {
    binding.errorViewReservationSeasonTickets.setDisplay(errorDisplay)
  }

  // Lets the focused web view go back in its own history before leaving the screen.
  private fun navigateBack() {
    // Both conditions are needed, so an unfocused web view that has history still leaves the
    // screen.
    if (binding.webViewReservationSeasonTickets.isFocused && binding.webViewReservationSeasonTickets.canGoBack()) {
      binding.webViewReservationSeasonTickets.goBack()
    } else {
      findNavController()
          .d0()
    }

  }

  private fun loadWebPage(shop: Shop) {
    binding.webViewReservationSeasonTickets.settings.apply {
      javaScriptEnabled = true
      domStorageEnabled = true
    }

    // The client receives the view lifecycle and the shop's allowed hosts, and it calls the
    // lambdas below.
    binding.webViewReservationSeasonTickets.webViewClient = ShopWebViewClient(
        context = requireContext(),
        lifecycle = viewLifecycleOwner.lifecycle,
        allowedHosts = shop.allowedHosts,
        onExternalLinkClicked = { externalPaymentUrl ->
          lifecycleScope.launch {
            // This runs on the fragment's lifecycleScope rather than the view's, so the launch is
            // cancelled only when the fragment is destroyed.
            val intent = externalBrowserIntent.createIntent(externalPaymentUrl.url)
            startActivity(intent)
          }
        },
        onShowSnackbar = { snackbarMakeRequest ->
          Snackbar.make(binding.root, getStringForKey.getString(snackbarMakeRequest.messageKey), snackbarMakeRequest.duration)
              .show()
        },
        onHandleEmailIntent = { intent ->
          startActivity(intent)
        },
        onPageEvent = { pageEvent ->
          when (pageEvent) {
            // Page events reuse setLoading, so the web view is hidden behind the spinner during
            // each in-page navigation as well.
            LoadingStarted -> {
              setLoading(true)
            }

            LoadingFinished -> {
              setLoading(false)
            }
          }
        },
    )

    // The page is loaded only after the settings and client are in place, so the first navigation
    // already uses them.
    binding.webViewReservationSeasonTickets.loadUrl("https://tickets.example/account/community/reservationTickets")
  }

  private fun setLoading(showLoading: Boolean) {
    // The spinner and the web view always get opposite visibility. For example, setLoading(true)
    // shows the spinner and hides the web view. The error view is left untouched.
    binding.loadingSpinnerReservationSeasonTickets.isGone = !showLoading
    binding.webViewReservationSeasonTickets.isVisible = !showLoading
  }

  private companion object
}
