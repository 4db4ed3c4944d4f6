package ui.schedule

class HomeTeamFormatter {

    fun formatHomeTeam(homeTeamName: String): String {
        // Appends a space and dash: "Lions" becomes "Lions -".
        return "$homeTeamName -"
    }
}
