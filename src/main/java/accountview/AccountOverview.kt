/*
 * Renders a scrolling account-edit screen from an AccountDisplay and gathers the user's edits into
 * a local AccountFormDisplay held as Compose state. Each editable field's callback replaces that
 * form with a copy carrying the new value. The save button passes the form upward with the birth
 * date taken from the display at that moment. Navigation, password reset, birth date changes and
 * profile deletion go straight to caller callbacks, and deletion only runs after a confirmation
 * dialog whose visibility is local state. The country key and checkbox flag are kept as their own
 * state because they also drive what the phone field and checkbox show.
 */
package accountview

import app.account.AccountDisplay
import app.account.AccountFormDisplay
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.foundation.verticalScroll
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.KeyboardType
import androidx.compose.foundation.layout.ColumnScope
import ui.checkbox.CheckBox
import app.ui.components.ButtonBack
import app.ui.components.EqualRow
import app.ui.components.ButtonPrimary
import app.ui.components.EdgeToEdgeSurface
import popupdialog.PopupDialog
import dropdown.DropdownBox
import app.ui.field.FieldHeader
import java.time.LocalDate
import ui.theme.AppTheme

@Composable
public fun AccountOverview(
  modifier: Modifier = Modifier,
  display: AccountDisplay,
  onNavigateBack: () -> Unit,
  onSaveClicked: (AccountFormDisplay) -> Unit,
  onResetPasswordClicked: () -> Unit,
  onDeleteProfileClicked: () -> Unit,
  onBirthdateChanged: (LocalDate) -> Unit,
) {
  // Set to true only by the delete-profile link and back to false by dismiss or confirm; remember
  // keeps it across recompositions.
  var showDeleteDialog by remember { mutableStateOf(false) }
  // Both values are seeded from the display once; remember has no key, so a later display with a
  // different betting flag or country does not reseed them.
  var isChecked by remember { mutableStateOf(display.bettingEnabled.isSelected) }
  var countryKey by remember { mutableStateOf(display.country.selectedItem?.key) }

  // The form is built from the display on first composition and then holds the edits as state.
  var form by remember {
    // With no remember key, a new display passed in later leaves this form as it is. Fields the
    // user never touches keep these initial values when the form is saved.
    mutableStateOf(AccountFormDisplay(
      firstName = display.firstname.text,
      lastName = display.lastname.text,
      gender = display.gender.selectedItem,
      phoneNumber = display.phoneNumber.fieldDisplay.text,
      postalCode = display.postalCode.text,
      houseNumber = display.houseNumber.text,
      houseNumberAddition = display.houseNumberAddition.text,
      street = display.street.text,
      city = display.city.text,
      countryKey = countryKey,
      birthDate = display.birthDateDisplay.birthDate,
      bettingEnabled = display.bettingEnabled.copy(isSelected = isChecked),
    ))
  }

  // Read once per composition and used for every spacer and the column padding below.
  val dimens = AppTheme.dimens
  EdgeToEdgeSurface(
    modifier = modifier,
    color = AppTheme.colors.background,
  ) {
    Column(
      modifier = Modifier
        .verticalScroll(rememberScrollState())
        .padding(dimens.spaceMedium),
    ) {
      ButtonBack(onClick = { onNavigateBack() })
      Spacer(modifier = Modifier.height(dimens.spaceMedium))
      Text(
        text = display.pageTitle,
        style = AppTheme.typography.title,
      )
      Spacer(modifier = Modifier.height(dimens.spaceMedium))
      // Each field follows one pattern: an optional header (skipped when headerText is null), then
      // the input, whose callback swaps form for a copy with only that property changed.
      display.firstname.let { field ->
        field.headerText?.let { FieldHeader(it) }
        AccountTextInputField(
          display = field,
          keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            keyboardType = KeyboardType.Text,
          ),
          valueChanged = { form = form.copy(firstName = it) },
        )
      }
      Spacer(modifier = Modifier.height(dimens.spaceSmall))
      display.lastname.let { field ->
        field.headerText?.let { FieldHeader(it) }
        AccountTextInputField(
          display = field,
          keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            keyboardType = KeyboardType.Text,
          ),
          valueChanged = { form = form.copy(lastName = it) },
        )
      }
      Spacer(modifier = Modifier.height(dimens.spaceMedium))
      // EqualRow takes its content as a vararg, so the two column-scoped lambdas are put in an
      // array and spread with * to place birth date and gender side by side.
      EqualRow(
        content = *arrayOf<@Composable ColumnScope.() -> Unit>(
          {
            display.birthDateDisplay.birthDateInput.headerText?.let { FieldHeader(it) }
            // The birth date does not go into the form here. The current
            // display.birthDateDisplay.birthDate is put into the form when saving.
            BirthdayInputField(
              display = display,
              onBirthdateChanged = { date: LocalDate -> onBirthdateChanged(date) },
            )
          },
          {
            // Selecting a gender stores the whole selected item in the form, not just its key.
            display.gender.let { dropdown ->
              dropdown.headerText?.let { FieldHeader(it) }
              DropdownBox(
                display = dropdown,
                onItemSelected = { form = form.copy(gender = it) },
              )
            }
          },
        ),
      )
      Spacer(modifier = Modifier.height(dimens.spaceMedium))
      display.email.let { field ->
        field.headerText?.let { FieldHeader(it) }
        // No valueChanged is passed and the form has no email property, so text typed here is not
        // part of what save sends.
        AccountTextInputField(
          display = field,
          keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        )
      }
      Spacer(modifier = Modifier.height(dimens.spaceMedium))
      display.phoneNumber.fieldDisplay.headerText?.let { FieldHeader(it) }
      // countryId comes from the countryKey state rather than the form, and is null when the
      // display had no selected country.
      AccountPhoneNumberInputField(
        display = display.phoneNumber,
        countryId = countryKey,
        valueChanged = { form = form.copy(phoneNumber = it) },
      )
      Spacer(modifier = Modifier.height(dimens.spaceMedium))
      // Choosing a country writes the same key twice: into the form for saving and into countryKey
      // for the phone field.
      display.country.let { dropdown ->
        dropdown.headerText?.let { FieldHeader(it) }
        // Setting countryKey also updates the phone field on the next composition.
        DropdownBox(
          display = dropdown,
          onItemSelected = {
            form = form.copy(countryKey = it.key)
            countryKey = it.key
          },
        )
      }
      Spacer(modifier = Modifier.height(dimens.spaceMedium))
      display.postalCode.let { field ->
        field.headerText?.let { FieldHeader(it) }
        // Postal code, street, city and house number addition use the default keyboard options,
        // unlike the name, house number and email fields.
        AccountTextInputField(
          display = field,
          valueChanged = { form = form.copy(postalCode = it) },
        )
      }
      Spacer(modifier = Modifier.height(dimens.spaceSmall))
      // Same spread-array layout as the birth date row, pairing house number with its addition.
      EqualRow(
        content = *arrayOf<@Composable ColumnScope.() -> Unit>(
          {
            display.houseNumber.let { field ->
              field.headerText?.let { FieldHeader(it) }
              AccountTextInputField(
                display = field,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                valueChanged = { form = form.copy(houseNumber = it) },
              )
            }
          },
          {
            display.houseNumberAddition.let { field ->
              field.headerText?.let { FieldHeader(it) }
              AccountTextInputField(
                display = field,
                valueChanged = { form = form.copy(houseNumberAddition = it) },
              )
            }
          },
        ),
      )
      Spacer(modifier = Modifier.height(dimens.spaceSmall))
      display.street.let { field ->
        field.headerText?.let { FieldHeader(it) }
        AccountTextInputField(
          display = field,
          valueChanged = { form = form.copy(street = it) },
        )
      }
      Spacer(modifier = Modifier.height(dimens.spaceSmall))
      display.city.let { field ->
        field.headerText?.let { FieldHeader(it) }
        AccountTextInputField(
          display = field,
          valueChanged = { form = form.copy(city = it) },
        )
      }
      // When the checkbox is hidden, the form keeps the bettingEnabled value built at first
      // composition.
      if (display.showBettingCheckbox) {
        Spacer(modifier = Modifier.height(dimens.spaceSmall))
        // Driven by the local isChecked. The copy mirrors how the initial form is built from
        // display.bettingEnabled.
        CheckBox(
          checked = isChecked,
          text = display.bettingEnabled.statement,
          checkedChanged = {
            isChecked = it
            form = form.copy(bettingEnabled = display.bettingEnabled.copy(isSelected = it))
          },
        )
      }
      Spacer(modifier = Modifier.height(dimens.spaceMedium))
      // The form state itself is not changed by saving. A date reported through onBirthdateChanged
      // only reaches the saved copy once the caller has put it into display.birthDateDisplay and
      // recomposed.
      ButtonPrimary(
        modifier = Modifier.fillMaxWidth(),
        text = display.saveButtonText,
        onClick = { onSaveClicked(form.copy(birthDate = display.birthDateDisplay.birthDate)) },
      )
      Spacer(modifier = Modifier.height(dimens.spaceMedium))
      HyperlinkTextField(
        annotatedString = display.changePasswordText,
        onHyperlinkClicked = { onResetPasswordClicked() },
      )
      // The link never deletes anything itself; it only opens the confirmation dialog below.
      if (display.canDeleteProfile) {
        Spacer(modifier = Modifier.height(dimens.spaceSmall))
        HyperlinkTextField(
          annotatedString = display.deleteProfileText,
          onHyperlinkClicked = { showDeleteDialog = true },
        )
      }
      // The dialog is always composed and shown or hidden through isVisible. On confirm it closes
      // first, then calls onDeleteProfileClicked, so the dialog is already hidden in that state
      // when the caller acts.
      PopupDialog(
        isVisible = showDeleteDialog,
        display = display.accountDialogDisplay,
        onDismiss = { showDeleteDialog = false },
        onCancel = {},
        onConfirm = {
          showDeleteDialog = false
          onDeleteProfileClicked()
        },
      )
    }
  }
}
