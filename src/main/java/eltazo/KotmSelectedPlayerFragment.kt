/*
 * Shows a selected player's name, number and image in a card layout, and posts a navigate-up event
 * to an activity-scoped view model when the action button or the included image view is tapped.
 * The player is read lazily from the fragment arguments on first use in onViewCreated. The binding
 * is only valid between onCreateView and onDestroyView.
 */
package eltazo

import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.valraro.ajax.ui.compose.screens.kotm.model.KotmSelectedPlayer
import dagger.hilt.android.AndroidEntryPoint
import app.ui.binding.CardItemBinding
import navigation.NavigationEvent as Address
import app.util.loadUrl
import app.navigation2.NavigationEventViewModel

@AndroidEntryPoint(Fragment::class)
class KotmSelectedPlayerFragment : Hilt_KotmSelectedPlayerFragment() {

    private var _binding: CardItemBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView.
     */
    private val binding: CardItemBinding
        get() = requireNotNull(_binding)
    private val viewModel: NavigationEventViewModel by activityViewModels()

    private val selectedPlayer by lazy {
        // Throws IllegalStateException when arguments are absent or hold no KotmSelectedPlayer;
        // lazy caches the result, so the arguments are read once per fragment instance.
        checkNotNull(readSelectedPlayer())
    }


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = CardItemBinding.inflate(inflater, container, false)

        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Dropping the reference lets the view hierarchy be freed while the fragment instance
        // itself stays alive.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        bindRetryClick()

        bindPrimaryClick()

        bindPlayer(selectedPlayer)

    }

    private fun bindPrimaryClick() {
        binding.actionButton.setOnClickListener(::onPrimaryClicked)
    }

    private fun onPrimaryClicked(view: View) {
        viewModel.postEvent(Address.NavigateUp)
    }

    private fun bindRetryClick() {
        binding.includedLayout.imageView.setOnClickListener(::onRetryClicked)
    }

    private fun onRetryClicked(view: View) {
        viewModel.postEvent(Address.NavigateUp)
    }

    private fun bindPlayer(player: KotmSelectedPlayer) {
        binding.titleView.text = player.name
        binding.subtitleView.text = player.number
        binding.iconView.loadUrl(player.imageUrl)
    }

    @Suppress("DEPRECATION")
    private fun readSelectedPlayer(): KotmSelectedPlayer? {
        val args = arguments ?: return null
        // API 33 adds the type-checked getParcelable overload; older versions use the deprecated
        // untyped call with a safe cast, so a parcelable of another type yields null.
        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            args.getParcelable("arg_selected_player", KotmSelectedPlayer::class.java)
        } else {
            args.getParcelable<Parcelable>("arg_selected_player") as? KotmSelectedPlayer
        }
    }

    companion object
}
