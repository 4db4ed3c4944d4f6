/*
 * Immutable state for an interests screen, pairing plain text labels with dropdown and checkbox
 * field models. Being a data class, it gets value equality and copy(), so one field can change
 * without rebuilding the rest.
 */
package app.interests

import app.ui.field.FieldDisplay
import popupdialog.PopupDialogDisplay

/**
 * popupDisplay is nullable, so a state may carry no popup at all.
 */
data class MyInterestsDisplay(
        val pageTitle: String,
        val doYouPlay: FieldDisplay.DropdownDisplay,
        val withWhoDoYouVisit: FieldDisplay.DropdownDisplay,
        val players: FieldDisplay.DropdownDisplay,
        val kidsPlayFootball: FieldDisplay.CheckboxField,
        val teamInterests: FieldDisplay.CheckboxField,
        val productInterests: FieldDisplay.CheckboxField,
        val sportInterests: FieldDisplay.CheckboxField,
        val newsletterPreferencesHeader: String,
        val newsletterPreferences: FieldDisplay.CheckboxField,
        val saveButtonText: String,
        val popupDisplay: PopupDialogDisplay?,
        val showLoading: Boolean
)
