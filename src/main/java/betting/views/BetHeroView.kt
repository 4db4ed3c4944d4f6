/*
 * Binds an upcoming-bet hero item into an inflated detail layout with setDisplay, which writes the
 * league, matchup, both logos, three odds title/value pairs and the prevention text, and stores
 * the deeplink URL. showLiveState and showPreMatchState reuse the same heading, count and time
 * views for two kinds of time data, and both do nothing on null. The divider's click listener
 * reads the stored URL only at click time, so the listener and setDisplay can be called in either
 * order.
 */
package betting.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.binding.DetailScreenBinding
import app.util.loadUrl
import upcoming.bet.DateRangeDisplay
import upcoming.bet.UpcomingBetHeroItemDisplay
import upcoming.bet.UpcomingBetTimeDate

internal class BetHeroView : ConstraintLayout {

    private val binding = DetailScreenBinding
        .inflate(
            LayoutInflater.from(
                context
            ),
            this,
            true
        )

    /**
     * Holds the deeplink from the latest setDisplay and stays null until then, so divider clicks
     * before the first setDisplay invoke nothing.
     */
    private var clickPayload: String? = null

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(
        context,
        attrs,
        defStyleAttr
    )

    fun showLiveState(item: DateRangeDisplay?) = item?.let {
        binding.run {
            heading.text = item.date
            time.visibility = View.VISIBLE
            count.text = item.time
            // The time view shows the seconds with a leading dot; for example, seconds 5 renders
            // as ".5".
            time.text = ".${item.seconds}"
        }
    }

    fun showPreMatchState(item: UpcomingBetTimeDate?) = item?.let {
        binding.run {
            // This hides the time view that showLiveState makes visible, and each state method
            // sets that visibility itself, so the two can alternate in any order.
            time.visibility = View.GONE
            heading.text = item.matchDate
            count.text = item.matchTime
        }
    }

    /**
     * Each call replaces the divider's earlier listener; a null callback still takes the click but
     * calls nothing.
     */
    fun setClickListener(onClick: ((String) -> Unit)?) = binding.divider.setOnClickListener {
        clickPayload?.let {
            onClick?.invoke(it)
        }
    }

    fun setDisplay(item: UpcomingBetHeroItemDisplay) {
        clickPayload = item.deeplinkUrl
        binding.apply {
            date.text = item.leagueName
            subheading.text = item.homeVsAway
            avatar.loadUrl(item.homeTeamLogoUrl)
            badge.loadUrl(item.awayTeamLogoUrl)
            note.text = item.oddsHome.title
            extra.text = item.oddsHome.value
            rating.text = item.oddsDraw.title
            detail.text = item.oddsDraw.value
            status.text = item.oddsAway.title
            price.text = item.oddsAway.value
            footer.text = item.betPreventionText
        }
    }
}
