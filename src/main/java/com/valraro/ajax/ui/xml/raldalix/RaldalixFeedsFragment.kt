/*
 * Shows a list of feeds from a view model, with a loading spinner, an error view and links opened
 * through an injected intent builder. onCreate starts three lifecycle-bound collectors for
 * loading, error events and feeds. onCreateView inflates the binding those collectors write into.
 * onViewCreated attaches the list controller, wires the back button and requests the fetch, and
 * onDestroyView detaches the adapter and drops the binding.
 */
package com.valraro.ajax.ui.xml.raldalix

import app.webview.PdfIntentBuilder as ExternalBrowserIntentHandler
import databinding.FragmentFancareFeedsBinding
import error.display.ErrorDisplay
import f20.RaldalixFeedDisplay
import app.source.LanguageUseCase as StringProvider

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.lifecycle.lifecycleScope
import androidx.navigation.fragment.findNavController

import com.valraro.ajax.ui.xml.raldalix.controller.RaldalixFeedsEpoxyController

import dagger.hilt.android.AndroidEntryPoint

import javax.inject.Inject

import kotlinx.coroutines.launch

@AndroidEntryPoint(Fragment::class)
class RaldalixFeedsFragment : Hilt_RaldalixFeedsFragment() {

    private var _binding: FragmentFancareFeedsBinding? = null
    /**
     * Throws if read when no view exists, that is before onCreateView or after onDestroyView.
     */
    private val binding get() = requireNotNull(_binding)

    private val viewModel by viewModels<RaldalixFeedsViewModel>()

    @Inject
    lateinit var getStringForKey: StringProvider

    @Inject
    lateinit var externalBrowserIntent: ExternalBrowserIntentHandler

    /**
     * Built once per fragment, so it outlives each view; attachController hands it to every newly
     * inflated recycler.
     */
    private val epoxyController = RaldalixFeedsEpoxyController(::onRaldalixLinkClick)

    private fun attachController() {
        binding.feedsRecycler.setController(epoxyController)
    }

    private fun showError(error: ErrorDisplay) {
        binding.raldalixErrorView.isVisible = true
        binding.raldalixErrorView.setDisplay(error)
    }

    private fun showFeeds(feeds: List<RaldalixFeedDisplay>) {
        // Hides the error view once feeds arrive, and showError makes it visible again.
        binding.raldalixErrorView.isGone = true
        binding.raldalixTitle.text = getStringForKey.getString("raldalix_raldalix")
        epoxyController.setData(feeds)
    }

    private fun onRaldalixLinkClick(url: String) {
        // Launched in lifecycleScope, so work still pending is cancelled if the fragment is
        // destroyed first.
        lifecycleScope.launch {
            val intent = externalBrowserIntent.createIntent(url)
            startActivity(intent)
        }
    }

    private fun showLoading(isLoading: Boolean) {
        binding.raldalixLoadingSpinner.isVisible = isLoading
    }

    private fun setupClickListener() {
        binding.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun observeState() {
        // These collectors follow the fragment lifecycle, not the view's, but run only while
        // STARTED, which falls after onViewCreated and ends before onDestroyView, so binding is
        // present when they use it.
        lifecycle.coroutineScope.launch {
            viewModel.loading.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { showLoading(it) }
        }

        lifecycle.coroutineScope.launch {
            viewModel.events.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { showError(it) }
        }

        lifecycle.coroutineScope.launch {
            viewModel.feeds.flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { showFeeds(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observeState()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentFancareFeedsBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        attachController()
        setupClickListener()
        // Runs for every new view, so returning from the back stack fetches again.
        viewModel.fetchFeeds()
    }

    override fun onDestroyView() {
        // The controller outlives the view, so the adapter is detached before the binding is
        // dropped to break the link between them.
        binding.feedsRecycler.adapter = null
        _binding = null
        super.onDestroyView()
    }
}
