/*
 * Sealed set of profile card kinds: two singletons with fixed toString names, and a season card
 * holding stadium display data.
 */
package display

import app.phase.StadiumDisplay

sealed class CardDisplay {
    data object ClubCardDisplay : CardDisplay() {
        override fun toString(): String = "ClubCardDisplay"
    }

    data object SvaCardDisplay : CardDisplay() {
        override fun toString(): String = "SVACardDisplay"
    }

    data class SeasonCardDisplay(val stadiumDisplay: StadiumDisplay) : CardDisplay()
}
