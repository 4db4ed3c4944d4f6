/*
 * Builds the rankings view in code as a vertical list inside a NestedScrollView. It observes the
 * parent's FixturesViewModel and rebuilds the list with one RankingView per competition on each
 * emission.
 */
package app.rankings

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.core.widget.NestedScrollView
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import ajax.ui.fixtures.FixturesViewModel
import app.competition.display.RankingsDisplay
import app.ranking.view.RankingView
import app.util.observeNonNull

/**
 * Rankings tab of the fixtures pager: one standings table per competition of the selected squad.
 */
class RankingsFragment : Fragment() {

    /**
     * This is non-null only from onCreateView to onDestroyView, so the fragment does not keep a
     * destroyed view alive.
     */
    private var rankingList: LinearLayout? = null

    /**
     * Scoped to the parent fragment, which loads the rankings.
     */
    private val viewModel: FixturesViewModel by viewModels(
        ownerProducer = { requireParentFragment() }
    )

    /**
     * requireNotNull throws if this runs without a view. The observer is tied to
     * viewLifecycleOwner, so it fires only while the view exists.
     */
    private fun onRankings(rankings: RankingsDisplay) {
        val list = requireNotNull(rankingList)
        // Clearing first makes each new emission replace the list instead of appending to it. For
        // example, two emissions of three competitions show three rows, not six.
        list.removeAllViews()
        rankings.competitions.forEach { competition ->
            list.addView(RankingView(requireContext()).apply { bind(competition) })
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        // The list is kept separate from the scroll view because a NestedScrollView holds a single
        // child.
        val list = LinearLayout(requireContext()).apply { orientation = LinearLayout.VERTICAL }
        rankingList = list
        return NestedScrollView(requireContext()).apply { addView(list) }
    }

    override fun onDestroyView() {
        rankingList = null
        // The reference is dropped before super so that nothing reaches the old list once the view
        // is destroyed.
        super.onDestroyView()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Observing with viewLifecycleOwner rather than the fragment ties the subscription to this
        // view. A recreated view then starts fresh and does not stack observers.
        viewModel.rankings.observeNonNull(viewLifecycleOwner, ::onRankings)
    }
}
