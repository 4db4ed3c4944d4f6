/*
 * Shows the player from the view model: name, subtitle and image. Collection of the player flow
 * starts in onCreate. onViewCreated then wires both back buttons and calls loadPlayer, whose
 * result reaches bindPlayer through that flow.
 */
package com.valraro.ajax.ui.xml.lorvalix

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.coroutineScope
import androidx.lifecycle.flowWithLifecycle
import androidx.navigation.fragment.findNavController
import androidx.navigation.navGraphViewModels
import databinding.ViewKotmFinishedBinding
import extensions.loadImage
import extensions.setStatusBarColor
import kotlinx.coroutines.launch
import model.KotmPlayer
import resources.R
import viewmodel.KotmFinishedViewModel

class LorvaLixFinishedFragment : LorvaLixBaseFragment() {

    /**
     * Every fragment in this navigation graph shares this instance, which lives until the graph
     * leaves the back stack.
     */
    private val viewModel: KotmFinishedViewModel by navGraphViewModels(R.id.king_of_the_match_graph) {
        defaultViewModelProviderFactory
    }
    private var binding: ViewKotmFinishedBinding? = null
    /**
     * Throws when read before onCreateView or after onDestroyView, because binding is null then.
     */
    private val view: ViewKotmFinishedBinding
        get() = requireNotNull(binding)

    private fun observePlayer() {
        val playerFlow = viewModel.playerFlow()
        val fragmentLifecycle = lifecycle
        fragmentLifecycle.coroutineScope.launch {
            // Tied to the fragment lifecycle, not the view lifecycle. Collection is cancelled
            // below STARTED and relaunched on return, so bindPlayer only runs while the view
            // exists.
            playerFlow.flowWithLifecycle(fragmentLifecycle, Lifecycle.State.STARTED).collect { bindPlayer(it) }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        observePlayer()
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ViewKotmFinishedBinding.inflate(inflater, container, false)

        return view.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the destroyed view hierarchy while the fragment itself stays alive.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        activity?.setStatusBarColor(R.color.king_of_the_match_status_bar)
        goBackFromHeader()
        bindBackButton()
        viewModel.loadPlayer()
    }

    private fun bindBackButton() {
        view.backButtonKotmFinished.setOnClickListener { findNavController().d0() }
    }

    private fun goBackFromHeader() {
        view.headerKotmFinished.backButton.setOnClickListener { findNavController().d0() }
    }

    private fun bindPlayer(player: KotmPlayer) {
        view.playerNameKotmFinished.text = player.name
        view.playerInfoKotmFinished.text = player.subtitle
        view.playerImageKotmFinished.loadImage(player.imageUrl)
    }
}
