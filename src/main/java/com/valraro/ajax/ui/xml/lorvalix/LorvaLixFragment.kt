/*
 * Shows a voting screen where a pager lets the user browse players and vote for one, switching
 * between an allowed mode and a dimmed, disallowed mode. Collectors started in onCreate read the
 * view model's flows (active, has-voted, players, navigation, error, loading, back), and each
 * apply method updates the bound views. Collection runs only while the fragment is STARTED, which
 * is after onViewCreated has built the binding and pager. The pager controller is shared state:
 * updatePlayers feeds it, and findPlayerAt reads its data back, so page changes and the vote
 * button act on the player at the current position.
 */
package com.valraro.ajax.ui.xml.lorvalix

import Ii.ErrorDisplay
import Xa.R
import Xa.ScreenState
import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import androidx.viewpager2.widget.ViewPager2
import com.valraro.ajax.ui.xml.lorvalix.viewpager.PageSpacingDecoration
import com.valraro.ajax.ui.xml.lorvalix.viewpager.PageTransformer
import com.valraro.ajax.ui.xml.lorvalix.viewpager.PlayerPagerController
import dagger.hilt.android.AndroidEntryPoint
import javax.inject.Inject
import kotlinx.coroutines.launch
import le.LorvaLixBinding
import mj.KotmFinishedViewModel
import nf.StringProvider
import oj.Player
import wg.FragmentNavigation
import wg.PagerScroll
import wg.ScreenStates

@AndroidEntryPoint
class LorvaLixFragment : LorvaLixBaseFragment() {

    @Inject
    lateinit var getStringForKey: StringProvider

    private var _binding: LorvaLixBinding? = null
    /**
     * The getter throws via requireNotNull outside the span from onCreateView to onDestroyView, so
     * any code touching binding must run only while the view exists.
     */
    private val binding: LorvaLixBinding
        get() = requireNotNull(_binding)

    /**
     * Assigned in setupPager, so findPlayerAt and updatePlayers do nothing useful before then
     * because they read null.
     */
    private var pagerController: PlayerPagerController? = null
    /**
     * Kept so onDestroyView can unregister the same callback instance that setupPager registered.
     */
    private var pageChangeListener: PageChangeListener? = null

    // Scoped to the navigation graph's back stack entry
    private val viewModel: KotmFinishedViewModel by navGraphViewModels(R.id.kotm_graph) {
        defaultViewModelProviderFactory
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The collectors are launched once per fragment instance on the fragment lifecycle, not
        // the view lifecycle. flowWithLifecycle stops them below STARTED and restarts them when
        // the fragment starts again with a new view.
        startCollectors()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        _binding = LorvaLixBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        // The callback is unregistered before the binding is cleared, because binding throws once
        // _binding is null.
        pageChangeListener?.let { binding.viewpagerKotm.unregisterOnPageChangeCallback(it) }
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        // Runs on every resume, including the first, which comes after load() in onViewCreated.
        viewModel.refresh()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.let { ScreenStates.setState(it, ScreenState.NORMAL) }
        setupNavigationClick()
        setupPager()
        // load is called after setupPager, so players that arrive later find pagerController
        // already set.
        viewModel.load()
    }

    // ── ViewModel collection ─────────────────────────────────────────────────

    private fun startCollectors() {
        lifecycle.coroutineScope.launch {
            viewModel.activeFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { applyActiveState(it) }
        }
        lifecycle.coroutineScope.launch {
            viewModel.hasVotedFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { applyHasVoted(it) }
        }
        lifecycle.coroutineScope.launch {
            viewModel.playersFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { applyPlayers(it) }
        }
        lifecycle.coroutineScope.launch {
            viewModel.navigationFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { applyNavigation() }
        }
        lifecycle.coroutineScope.launch {
            viewModel.errorFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { applyError(it) }
        }
        lifecycle.coroutineScope.launch {
            viewModel.loadingFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { applyLoading(it) }
        }
        lifecycle.coroutineScope.launch {
            // A back event navigates up, the same as the nav bar back button.
            viewModel.backFlow()
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect { findNavController().navigateUp() }
        }
    }

    private fun applyActiveState(isActive: Boolean) {
        hideLoadingState()
        if (isActive) {
            // activate runs each time the active flow emits true. The buttons then get pager
            // actions in place of the empty listeners used for the disallowed state.
            viewModel.activate()
            setupAllowedState()
        } else {
            setupDisallowedState()
        }
    }

    private fun hideLoadingState() {
        binding.kotmLoadingBeginStateView.visibility = View.GONE
        activity?.let { ScreenStates.setState(it, ScreenState.NORMAL) }
        binding.errorViewKotm.visibility = View.GONE
    }

    private fun showErrorState() {
        activity?.let { ScreenStates.setState(it, ScreenState.ERROR) }
        binding.errorViewKotm.visibility = View.VISIBLE
    }

    private fun setupAllowedState() {
        setupPagerClicks()
        showVotingAllowedState()
    }

    private fun applyHasVoted(hasVoted: Boolean) {
        hideLoadingState()
        // Users who have already voted go straight to the result screen; everyone else triggers a
        // vote request on the view model.
        if (hasVoted) {
            navigateToVotingResult()
        } else {
            viewModel.requestVote()
        }
    }

    private fun applyPlayers(players: List<Player>) {
        // An empty list is ignored, so the loading view and the pager content stay as they were.
        if (players.isNotEmpty()) {
            hideLoadingState()
            updatePlayers(players)
        }
    }

    private fun applyError(error: ErrorDisplay?) {
        if (error != null) {
            // Only the begin-state loading view is hidden here. kotmLoadingView stays under the
            // control of applyLoading.
            binding.kotmLoadingBeginStateView.visibility = View.GONE
            showErrorState()
            binding.errorViewKotm.setDisplay(error)
        } else {
            hideLoadingState()
        }
    }

    private fun applyLoading(isLoading: Boolean) {
        binding.kotmLoadingView.visibility = if (isLoading) View.VISIBLE else View.GONE
    }

    private fun applyNavigation() {
        navigateToVotingResult()
    }

    private fun setupClickListeners() {
        // Empty listeners replace any pager actions set by setupPagerClicks, so the three buttons
        // do nothing while voting is disallowed.
        binding.prevButton.setOnClickListener { }
        binding.voteButton.setOnClickListener { }
        binding.nextButton.setOnClickListener { }
    }

    private fun setupDisallowedState() {
        setupClickListeners()
        showVotingDisallowedState()
    }

    private fun updatePlayers(players: List<Player>) {
        val binding = binding
        if (players.isNotEmpty()) {
            pagerController?.setData(players)
            // After setData, the player at the pager's current index is bound so the name, number
            // and vote label match the visible page. onPageSelected does the same on later page
            // changes.
            findPlayerAt(binding.viewpagerKotm.currentItem)?.let { bindPlayer(it) }
        }
    }

    private fun findPlayerAt(position: Int): Player? {
        // Returns null when the pager is not set up yet or the controller has no data.
        val controller = pagerController ?: return null
        @Suppress("UNCHECKED_CAST")
        val players = controller.getCurrentData() as List<Player>? ?: return null
        return players[position]
    }

    private fun bindPlayer(player: Player) {
        val binding = binding
        binding.nameTextKotm.text = player.name
        binding.numberTextKotm.text = player.number
        binding.voteButton.text = buildVoteLabel(player)
    }

    private fun buildVoteLabel(player: Player): String {
        val votePrefix = getStringForKey.get("kotm_button_voting")
        // For example, a prefix of "Vote" and the nickname "Ace" give "Vote Ace".
        return "$votePrefix ${player.nickname}"
    }

    private fun setupNavigationClick() {
        binding.navBar.backButton.setOnClickListener {
            findNavController().navigateUp()
        }
    }

    private fun setupPagerClicks() {
        // The previous button passes -1 and the next button passes 1 to PagerScroll.scroll. The
        // vote button looks up the player at the current page at click time.
        binding.prevButton.setOnClickListener { PagerScroll.scroll(binding.viewpagerKotm, -1) }
        binding.voteButton.setOnClickListener {
            findPlayerAt(binding.viewpagerKotm.currentItem)?.let { player ->
                viewModel.vote(player.id)
            }
        }
        binding.nextButton.setOnClickListener { PagerScroll.scroll(binding.viewpagerKotm, 1) }
    }

    private fun showVotingAllowedState() {
        binding.titleText.text = getStringForKey.get("kotm_title_voting_allowed")
        binding.captionTextKotm.visibility = View.GONE
        binding.nameTextKotm.visibility = View.VISIBLE
        binding.numberTextKotm.visibility = View.VISIBLE
        binding.viewpagerKotm.alpha = 1f
        binding.voteButton.alpha = 1f
        binding.dimmedView.alpha = 1f
    }

    private fun setupPager() {
        val binding = binding
        // A limit of 1 keeps the neighbouring pages laid out, so the side peeks next to the
        // current page have content.
        binding.viewpagerKotm.offscreenPageLimit = 1
        // sidePeek is a fifth of the device screen width from the system resources, e.g. 1080 px
        // gives 216 px. The same value goes to the transformer and to the spacing decoration.
        val sidePeek = (Resources.getSystem().displayMetrics.widthPixels) / 5
        binding.viewpagerKotm.setPageTransformer(PageTransformer(sidePeek, 0.25f))
        binding.viewpagerKotm.addItemDecoration(PageSpacingDecoration(sidePeek))

        val controller = PlayerPagerController()
        binding.viewpagerKotm.adapter = controller.adapter
        // The controller is stored only after its adapter is attached, so any later setData goes
        // to the adapter the pager shows.
        pagerController = controller

        val callback = PageChangeListener()
        binding.viewpagerKotm.registerOnPageChangeCallback(callback)
        pageChangeListener = callback
    }

    private fun showVotingDisallowedState() {
        binding.titleText.text = getStringForKey.get("kotm_title_voting_disallowed")
        binding.captionTextKotm.visibility = View.VISIBLE
        binding.nameTextKotm.visibility = View.GONE
        binding.numberTextKotm.visibility = View.GONE
        // The disallowed state dims the pager, vote button and overlay to 0.3 alpha;
        // showVotingAllowedState sets them back to 1.
        binding.viewpagerKotm.alpha = 0.3f
        binding.voteButton.alpha = 0.3f
        binding.dimmedView.alpha = 0.3f
    }

    private fun navigateToVotingResult() {
        FragmentNavigation.navigate(this, LorvaLixFragmentDirections.actionToVotingResult())
    }

    private inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            // Binds the newly selected page's player, so the text fields follow swipes as well as
            // the prev and next buttons.
            findPlayerAt(position)?.let { bindPlayer(it) }
        }
    }

    companion object
}
