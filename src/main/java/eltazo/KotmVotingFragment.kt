/*
 * Drives a paged voting screen where a player is chosen by swiping or by the previous and next
 * controls, and the vote goes to whoever is on the current page. Collectors started in onCreate
 * react to view-model flows in a chain: checkCampaignActive enables or disables voting, then
 * checkHasVoted picks between loading the player list and loading the selected player, and
 * campaignCheckFlow sends a detail event to the activity-scoped navigation model. The binding
 * exists only between onCreateView and onDestroyView, and the pager controller and page listener
 * set up in onViewCreated are shared by every handler that reads the current page.
 */
package eltazo

import android.content.res.Resources
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.viewpager2.widget.ViewPager2
import com.valraro.ajax.ui.compose.screens.kotm.model.KotmSelectedPlayer
import com.valraro.ajax.ui.xml.lorvalix.viewpager.PagerPageTransformer
import com.valraro.ajax.ui.xml.lorvalix.viewpager.PlayerPagerController
import com.valraro.ajax.ui.xml.lorvalix.viewpager.SpacingItemDecoration
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.HomeScreenBinding
import error.display.ErrorDisplay
import javax.inject.Inject
import kotlinx.coroutines.launch
import display.PlayerDisplay
import app.source.LanguageUseCase
import navigation.NavigationEvent
import app.navigation2.NavigationEventViewModel
import app.util.movePageBy

@AndroidEntryPoint(Fragment::class)
class KotmVotingFragment : Hilt_KotmVotingFragment() {

    private companion object

    private var _binding: HomeScreenBinding? = null
    /**
     * Throws IllegalArgumentException when read outside the view lifetime, so every call from a
     * collector relies on collection running only while the fragment is at least STARTED.
     */
    private val binding get() = requireNotNull(_binding)

    @Inject
    lateinit var getStringForKey: LanguageUseCase

    private var pagerController: PlayerPagerController? = null
    private var pageChangeListener: PageChangeListener? = null

    private val viewModel: KotmViewModel by viewModels()
    /**
     * Activity-scoped, so navigation events posted here reach whatever observes them in the host
     * activity rather than dying with this fragment.
     */
    private val kotmViewModel: NavigationEventViewModel by activityViewModels()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Collectors belong to the fragment lifecycle, not the view lifecycle, so they are
        // launched once per instance, and flowWithLifecycle cancels and restarts them on each stop
        // and start.
        observeViewModel()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = HomeScreenBinding.inflate(inflater, container, false)
        return this.binding.root
    }

    override fun onDestroyView() {
        // Unregistering must come before _binding is cleared, because the binding getter throws
        // once it is null.
        this.pageChangeListener?.let {
            this.binding.pager.unregisterOnPageChangeCallback(it)
        }
        _binding = null
        super.onDestroyView()
    }

    override fun onResume() {
        viewModel.reportPage()
        super.onResume()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        this.bindSubmitButton()
        this.setupPager()
        // Starts the state chain, and its answer arrives through campaignActiveFlow.
        this.viewModel.checkCampaignActive()
    }

    private fun observeViewModel() {
        lifecycle.coroutineScope.launch {
            viewModel.campaignActiveFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    onVotingEnabledState(it)
                }
        }
        lifecycle.coroutineScope.launch {
            viewModel.votedFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    onVotingAllowedState(it)
                }
        }
        lifecycle.coroutineScope.launch {
            viewModel.playersFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    onPlayersLoaded(it)
                }
        }
        lifecycle.coroutineScope.launch {
            // The emitted value is ignored, and each emission only reloads the selected player.
            viewModel.selectFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    requestPlayers()
                }
        }
        lifecycle.coroutineScope.launch {
            viewModel.errorFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    applyUiState(it)
                }
        }
        lifecycle.coroutineScope.launch {
            viewModel.loadingFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    setLoadingVisible(it)
                }
        }
        lifecycle.coroutineScope.launch {
            // Any retry emission leaves the screen by navigating up.
            viewModel.retryFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    this@KotmVotingFragment.kotmViewModel.postEvent(NavigationEvent.NavigateUp)
                }
        }
        lifecycle.coroutineScope.launch {
            viewModel.campaignCheckFlow
                .flowWithLifecycle(lifecycle, Lifecycle.State.STARTED)
                .collect {
                    this@KotmVotingFragment.selectPlayer(it)
                }
        }
    }

    private fun onVotingAllowedState(voted: Boolean) {
        this.hideLoading()
        if (voted) {
            this.viewModel.loadSelectedPlayer()
        } else {
            this.viewModel.loadPlayers()
        }
    }

    private fun onPlayersLoaded(players: List<PlayerDisplay>) {
        // An empty list is skipped entirely, so the loading overlay stays as it was.
        if (players.isNotEmpty()) {
            this.hideLoading()
            this.renderPlayers(players)
        }
    }

    private fun requestPlayers() {
        this.viewModel.loadSelectedPlayer()
    }

    private fun renderPlayers(players: List<PlayerDisplay>) {
        if (players.isNotEmpty()) {
            this.pagerController?.setData(players)
            // Labels are filled for the page already showing, because setting data alone does not
            // update the title, subtitle and button text.
            this.findPlayer(this.binding.pager.currentItem)?.let(::bindPlayerInfo)
        }
    }

    private fun disableVoting() {
        this.bindClickListeners()
        this.showVotingDisallowedState()
    }

    /**
     * Replaces any handlers set by bindButtonHandlers with no-op ones, so toggling between states
     * never leaves live vote handlers on dimmed controls.
     */
    private fun bindClickListeners() {
        this.binding.avatar.setOnClickListener { onPrevClicked(it) }
        this.binding.button.setOnClickListener { onVoteClicked(it) }
        this.binding.image.setOnClickListener { onNextClicked(it) }
    }

    // While voting is disallowed the controls do nothing.
    private fun onPrevClicked(view: View) {

    }

    private fun onVoteClicked(view: View) {

    }

    private fun onNextClicked(view: View) {

    }

    private fun enableVoting() {
        this.bindButtonHandlers()
        this.showVotingAllowedState()
    }

    /**
     * Hides both the overlay and the error view, so a state change that arrives after an error
     * also clears the error.
     */
    private fun hideLoading() {
        this.binding.overlay.isVisible = false
        this.binding.errorView.isVisible = false
    }

    private fun showError() {
        this.binding.errorView.isVisible = true
    }

    /**
     * Full opacity here, against 0.3 in the disallowed state, is the only visual cue besides the
     * swapped message that voting is possible.
     */
    private fun showVotingAllowedState() {
        this.binding.message.text = this.getStringForKey.getString("kotm_title_voting_allowed")
        this.binding.caption.isVisible = false
        this.binding.titleText.isVisible = true
        this.binding.subtitle.isVisible = true
        this.binding.pager.alpha = 1f
        this.binding.button.alpha = 1f
        this.binding.contentLayout.alpha = 1f
    }

    private fun showVotingDisallowedState() {
        this.binding.message.text = this.getStringForKey.getString("kotm_title_voting_disallowed")
        this.binding.caption.isVisible = true
        this.binding.titleText.isVisible = false
        this.binding.subtitle.isVisible = false
        this.binding.pager.alpha = 0.3f
        this.binding.button.alpha = 0.3f
        this.binding.contentLayout.alpha = 0.3f
    }

    /**
     * Avatar acts as previous, image as next, and button submits, mirroring the no-op bindings in
     * bindClickListeners.
     */
    private fun bindButtonHandlers() {
        this.binding.avatar.setOnClickListener { scrollPrev(it) }
        this.binding.button.setOnClickListener { submitVote(it) }
        this.binding.image.setOnClickListener { scrollNext(it) }
    }

    private fun scrollPrev(view: View) {
        this.binding.pager.movePageBy(-1)
    }

    private fun submitVote(view: View) {
        // Nothing is sent when no controller or data exists, and the id comes from the page
        // currently shown.
        this.findPlayer(this.binding.pager.currentItem)?.let {
            this.viewModel.vote(it.id)
        }
    }

    private fun scrollNext(view: View) {
        this.binding.pager.movePageBy(1)
    }

    private fun bindPlayerInfo(player: PlayerDisplay) {
        this.binding.titleText.text = player.name
        this.binding.subtitle.text = player.caption
        this.binding.button.text = this.buildVoteButtonText(player)
    }

    private fun buildVoteButtonText(player: PlayerDisplay): String {
        // If the key resolved to "Vote" and the player number were 7, the button would read "Vote
        // 7".
        return this.getStringForKey.getString("kotm_button_voting") + " " + player.number
    }

    /**
     * Returns null only when no controller or data is present, and position is used as a direct
     * index, so it must lie inside the current list.
     */
    private fun findPlayer(position: Int): PlayerDisplay? {
        val data = this.pagerController?.getCurrentData() ?: return null
        return data[position]
    }

    private fun setupPager() {
        // Keeps one neighbouring page on each side built, so the partly visible pages beside the
        // current one are already laid out.
        this.binding.pager.offscreenPageLimit = 1
        // Width of the whole display from system resources, not the fragment's own width, so on a
        // 1080-pixel screen the neighbour peek is 1080 / 5 = 216 pixels.
        val screenWidth: Int = Resources.getSystem().getDisplayMetrics().widthPixels
        val nextItemVisibleWidth: Int = screenWidth / 5
        val itemRelativeDistance: Float = 0.25f
        this.binding.pager.setPageTransformer(
            PagerPageTransformer(nextItemVisibleWidth, itemRelativeDistance)
        )
        // The decoration gets the same peek width as the transformer, so the spacing and the page
        // offset agree.
        this.binding.pager.addItemDecoration(
            SpacingItemDecoration(nextItemVisibleWidth)
        )
        val controller = PlayerPagerController()
        this.binding.pager.adapter = controller.getAdapter()
        this.pagerController = controller
        val listener = PageChangeListener()
        this.binding.pager.registerOnPageChangeCallback(listener)
        // Kept so onDestroyView can unregister this exact instance.
        this.pageChangeListener = listener
    }

    private fun bindSubmitButton() {
        // The toolbar back control posts NavigateUp through the activity-scoped model.
        this.binding.toolbar.backButton.setOnClickListener { onSubmitClicked(it) }
    }

    private fun onSubmitClicked(view: View) {
        this.kotmViewModel.postEvent(NavigationEvent.NavigateUp)
    }

    private fun selectPlayer(player: KotmSelectedPlayer) {
        this.kotmViewModel.postEvent(NavigationEvent.LorvaLixDetail(player))
    }

    private fun applyUiState(state: ErrorDisplay?) {
        // With an error, the overlay is hidden and the error view is filled; with null, both are
        // hidden through hideLoading.
        if (state != null) {
            this.binding.overlay.isVisible = false
            this.showError()
            this.binding.errorView.setDisplay(state)
        } else {
            this.hideLoading()
        }
    }

    private fun onVotingEnabledState(active: Boolean) {
        this.hideLoading()
        // Only an active campaign goes on to ask whether the user has already voted, which then
        // drives onVotingAllowedState.
        if (active) {
            viewModel.checkHasVoted()
            this.enableVoting()
        } else {
            this.disableVoting()
        }
    }

    private fun setLoadingVisible(visible: Boolean) {
        // The progress view is separate from the overlay that hideLoading controls, so the two can
        // differ.
        this.binding.progress.isVisible = visible
    }

    /**
     * Inner, so it can reach findPlayer and bindPlayerInfo and keep the labels in step with each
     * swipe or button move.
     */
    private inner class PageChangeListener : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            super.onPageSelected(position)
            findPlayer(position)?.let(::bindPlayerInfo)
        }
    }
}
