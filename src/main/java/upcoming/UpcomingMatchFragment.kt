package upcoming

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import ajax.ui.fixtures.FixturesViewModel
import app.ui.binding.ErrorListBinding
import app.util.observeAlways
import app.util.observeNonNull
import com.valraro.ajax.ui.xml.fixtures.FixturesError
import com.valraro.ajax.ui.xml.fixtures.match.MatchViewModel
import com.valraro.ajax.ui.xml.fixtures.match.controller.MatchController
import fixtures.FixturesErrorType
import upcoming.bet.BetListItem

/**
 * Matches tab of the fixtures pager: the selected squad's upcoming matches.
 */
class UpcomingMatchFragment : Fragment() {

    private var binding: ErrorListBinding? = null

    /**
     * Scoped to the parent fragment, which loads the matches.
     */
    private val viewModel: FixturesViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * The hero's date, or its live countdown on match day.
     */
    private val matchViewModel: MatchViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * A tap on the odds opens the betting partner's deep link of that match.
     */
    private val matchController = MatchController(onOddsClick = { startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(it))) })

    private fun onMatches(matches: List<BetListItem>) {
        matchController.setData(matches, null)
        matchViewModel.updateMatches(matches)
    }

    private fun onError(error: FixturesError?) {
        // Only MATCHES errors are shown here; any other type, or no error, clears the error view.
        requireNotNull(binding).errorView.setDisplay(error?.takeIf { it.type == FixturesErrorType.MATCHES }?.display)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        val binding = ErrorListBinding.inflate(inflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel.upcomingMatches.observeNonNull(viewLifecycleOwner, ::onMatches)
        matchViewModel.hero.observeNonNull(viewLifecycleOwner) { matchController.setData(it.first, it.second) }
        viewModel.errors.observeAlways(viewLifecycleOwner, ::onError)
        requireNotNull(binding).recyclerView.adapter = matchController.adapter
    }
}
