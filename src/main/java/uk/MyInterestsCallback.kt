package uk

/**
 * Dropdown handlers receive the chosen item's key; list handlers receive whatever CheckBoxGroup
 * reports through onChecked.
 */
data class MyInterestsCallback(
    val onDoYouPlayFootballChanged: (String) -> Unit,
    val onWithWhoDoYouVisitChanged: (String) -> Unit,
    val onFavouritePlayerChanged: (String) -> Unit,
    val onKidsPlayFootballChanged: (List<String>) -> Unit,
    val onTeamInterestsChanged: (List<String>) -> Unit,
    val onProductInterestsChanged: (List<String>) -> Unit,
    val onSportInterestsChanged: (List<String>) -> Unit,
    val onNewsletterPreferencesChanged: (List<String>) -> Unit,
)
