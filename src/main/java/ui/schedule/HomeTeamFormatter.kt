/*
 * Appends " -", so "Lions" becomes "Lions -".
 */
package ui.schedule

import javax.inject.Inject

class HomeTeamFormatter @Inject constructor() {

    fun formatHomeTeam(homeTeamName: String): String {
        return "$homeTeamName -"
    }
}
