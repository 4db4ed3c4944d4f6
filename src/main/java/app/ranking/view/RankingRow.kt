/*
 * A table row showing one ranking entry: the constructor inflates a five-text-view group into it,
 * and bind copies the entry's strings in.
 */
package app.ranking.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.TableRow
import app.competition.display.RankingDisplay
import app.ui.binding.TextGroupBinding

class RankingRow @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : TableRow(context, attrs) {
    private val binding = TextGroupBinding.inflate(LayoutInflater.from(context), this)

    fun bind(ranking: RankingDisplay) {
        binding.apply {
            // Views are filled out of name order, so rank goes to the fifth view and club name to
            // the first.
            fifthTextView.text = ranking.rank
            firstTextView.text = ranking.clubName
            thirdTextView.text = ranking.played
            secondTextView.text = ranking.goals
            fourthTextView.text = ranking.points
        }
    }
}
