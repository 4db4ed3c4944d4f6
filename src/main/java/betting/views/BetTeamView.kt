/*
 * Binds an upcoming-bet list item into an inflated profile-header layout, writing both logos, the
 * league, the match date-time and the matchup. The odds group is shown only when the item allows
 * it, and only then are its three nullable title/value pairs written. setDisplay stores the
 * deeplink that the bottom divider's listener reads at click time, so the listener and the display
 * can be set in either order.
 */
package betting.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import app.ui.binding.ProfileHeaderBinding
import app.util.loadUrl
import upcoming.bet.UpcomingBetItemDisplay

internal class BetTeamView : ConstraintLayout {

    private val binding = ProfileHeaderBinding
        .inflate(
            LayoutInflater.from(
                context
            ),
            this,
            true
        )

    /**
     * Null until setDisplay runs, so clicks before then are dropped.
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

    fun setClickListener(onClick: ((String) -> Unit)?) {
        binding.bottomDivider.setOnClickListener {
            clickPayload?.let {
                onClick?.invoke(it)
            }
        }
    }

    fun setDisplay(item: UpcomingBetItemDisplay) {
        clickPayload = item.deeplinkUrl
        binding.apply {
            icon.loadUrl(item.homeTeamLogoUrl)
            photo.loadUrl(item.awayTeamLogoUrl)
            name.text = item.leagueName
            hint.text = item.matchDateTime
            email.text = item.homeVsAway

            // Odds are only filled in when the group is shown
            group.isVisible = item.showOdds
            // When the group is hidden, the odds views keep any text from a previously bound item;
            // a null odds entry writes null, which a TextView shows as empty.
            if (item.showOdds) {
                location.text = item.oddsHome?.title
                joined.text = item.oddsHome?.value
                bio.text = item.oddsDraw?.title
                website.text = item.oddsDraw?.value
                phone.text = item.oddsAway?.title
                address.text = item.oddsAway?.value
            }
            tag.text = item.betPreventionText
        }
    }
}
