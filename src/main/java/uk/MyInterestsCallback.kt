/*
 * Bundles the eight change handlers the interests screen calls: three dropdown handlers receive
 * the chosen item's key as a String, and five checkbox handlers receive the group's item list.
 */
package uk

import app.ui.field.FieldDisplay.CheckboxItemDisplay

data class MyInterestsCallback(
    val onDoYouPlayFootballChanged: (String) -> Unit,
    val onWithWhoDoYouVisitChanged: (String) -> Unit,
    val onFavouritePlayerChanged: (String) -> Unit,
    val onKidsPlayFootballChanged: (List<CheckboxItemDisplay>) -> Unit,
    val onTeamInterestsChanged: (List<CheckboxItemDisplay>) -> Unit,
    val onProductInterestsChanged: (List<CheckboxItemDisplay>) -> Unit,
    val onSportInterestsChanged: (List<CheckboxItemDisplay>) -> Unit,
    val onNewsletterPreferencesChanged: (List<CheckboxItemDisplay>) -> Unit,
)
