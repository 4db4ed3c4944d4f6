/*
 * Shows a competition's name above either its ranking table or an empty state. Each bind call sets
 * the title, then either rebuilds the table body with one RankingRow per entry below a header row
 * that stays, or hides the table and divider and shows the empty view set up for the ranking tab.
 */
package app.ranking.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TableRow
import androidx.constraintlayout.widget.ConstraintLayout
import ajax.ui.fixtures.FixtureTab
import app.competition.display.CompetitionDisplay
import app.competition.display.RankingDisplay
import app.ui.binding.EmptyStateBinding

class RankingView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyle: Int = 0) : ConstraintLayout(context, attrs, defStyle) {
    private val binding = EmptyStateBinding.inflate(LayoutInflater.from(context), this, true)

    private fun createRankingRow(ranking: RankingDisplay): TableRow {
        val row = RankingRow(context)
        row.bind(ranking)
        return row
    }

    // Keeps the first row (the table header) and removes all ranking rows below it
    private fun clearRankingRows() {
        with(binding.tableLayout) {
            // The guard skips removal when the table holds only the header or nothing.
            if (childCount > 1) {
                removeViews(1, childCount - 1)
            }
        }
    }

    fun bind(competitionDisplay: CompetitionDisplay) {
        binding.textView.text = competitionDisplay.competitionName
        if (competitionDisplay.rankings.isNotEmpty()) {
            binding.tableLayout.visibility = View.VISIBLE
            binding.view.visibility = View.VISIBLE
            binding.emptyView.visibility = View.GONE
            // Clearing first lets bind run again without stacking rows: a header plus three rows,
            // rebound with two entries, ends as a header plus two rows.
            clearRankingRows()
            competitionDisplay.rankings.forEach {
                val row = createRankingRow(it)
                binding.tableLayout.addView(row)
            }
        } else {
            binding.view.visibility = View.GONE
            binding.tableLayout.visibility = View.GONE
            binding.emptyView.visibility = View.VISIBLE
            binding.emptyView.setTextForTab(FixtureTab.RANKING)
        }
    }
}
