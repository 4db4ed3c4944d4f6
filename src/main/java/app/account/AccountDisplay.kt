/*
 * Holds everything an account page needs to render as one immutable value: per-field displays for
 * personal, contact and address data, styled texts, a popup dialog state and the save label.
 */
package app.account

import androidx.compose.ui.text.AnnotatedString
import app.ui.field.FieldDisplay
import popupdialog.PopupDialogDisplay

/**
 * Data-class equality and copy() mean that changing a single field yields a new, comparable
 * instance.
 */
data class AccountDisplay(
    val pageTitle: String,
    val firstname: FieldDisplay.InputFieldDisplay,
    val lastname: FieldDisplay.InputFieldDisplay,
    val birthDateDisplay: BirthdayDisplay,
    val gender: FieldDisplay.DropdownDisplay,
    val email: FieldDisplay.InputFieldDisplay,
    val phoneNumber: AccountPhoneNumberDisplay,
    val country: FieldDisplay.DropdownDisplay,
    val postalCode: FieldDisplay.InputFieldDisplay,
    val houseNumber: FieldDisplay.InputFieldDisplay,
    val houseNumberAddition: FieldDisplay.InputFieldDisplay,
    val street: FieldDisplay.InputFieldDisplay,
    val city: FieldDisplay.InputFieldDisplay,
    val changePasswordText: AnnotatedString,
    val deleteProfileText: AnnotatedString,
    val canDeleteProfile: Boolean,
    val accountDialogDisplay: PopupDialogDisplay,
    val saveButtonText: String,
    val showBettingCheckbox: Boolean,
    val bettingEnabled: FieldDisplay.CheckboxItemDisplay,
)
