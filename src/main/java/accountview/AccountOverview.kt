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
import ui.checkbox.CheckBox
import components.BackButton
import app.ui.components.EqualRow
import components.PrimaryButton
import components.ScreenSurface
import popupdialog.PopupDialog
import dropdown.CountryDropdownField
import dropdown.DropdownField
import app.ui.field.FieldHeader
import java.time.LocalDate
import ui.theme.AppTheme

/**
 * Account edit screen. Text, gender, phone and country edits are collected into an
 * AccountFormDisplay that is handed to onSaveClicked. The birth date is reported straight away
 * through onBirthdateChanged.
 */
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
  var showDeleteDialog by remember { mutableStateOf(false) }
  var isChecked by remember { mutableStateOf(display.checkbox.isChecked) }
  // Seeded from the display only on first composition, so a later display does not reset it. It is
  // null when no country is selected.
  var countryKey by remember { mutableStateOf(display.country.selectedItem?.key) }

  // The form is rebuilt from the display whenever the country, the checkbox or the birth date changes.
  var form = remember(countryKey, isChecked, display.birthDate.date) {
    AccountFormDisplay(
      firstName = display.firstName.value,
      lastName = display.lastName.value,
      gender = display.gender.selectedItem,
      phoneNumber = display.phoneNumber.input.value,
      postalCode = display.postalCode.value,
      houseNumber = display.houseNumber.value,
      houseNumberAddition = display.houseNumberAddition.value,
      street = display.street.value,
      city = display.city.value,
      countryKey = countryKey,
      birthDate = display.birthDate.date,
      checkboxDisplay = display.checkbox.copy(isChecked = isChecked),
    )
  }

  val dimens = AppTheme.dimens
  ScreenSurface(
    modifier = modifier,
    containerColor = AppTheme.colors.background,
  ) {
    // Padding comes after verticalScroll, so the inset sits inside the scrolled content and
    // scrolls with it.
    Column(
      modifier = Modifier
        .verticalScroll(rememberScrollState())
        .padding(dimens.spaceMedium),
    ) {
      BackButton(onClick = { onNavigateBack() })
      Spacer(modifier = Modifier.height(dimens.spaceMedium))
      Text(
        text = display.title,
        style = AppTheme.typography.title,
      )
      Spacer(modifier = Modifier.height(dimens.spaceMedium))
      display.firstName.let { field ->
        field.header?.let { FieldHeader(it) }
        InputField(
          display = field,
          keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            keyboardType = KeyboardType.Text,
          ),
          onValueChange = { form = form.copy(firstName = it) },
        )
      }
      Spacer(modifier = Modifier.height(dimens.spaceSmall))
      display.lastName.let { field ->
        field.header?.let { FieldHeader(it) }
        InputField(
          display = field,
          keyboardOptions = KeyboardOptions(
            capitalization = KeyboardCapitalization.Words,
            keyboardType = KeyboardType.Text,
          ),
          onValueChange = { form = form.copy(lastName = it) },
        )
      }
      Spacer(modifier = Modifier.height(dimens.spaceMedium))
      EqualRow(
        contents = arrayOf(
          {
            display.birthDate.input.header?.let { FieldHeader(it) }
            // The birth date does not go into the form here. The form is rebuilt once
            // display.birthDate.date changes, since that date is one of its remember keys.
            BirthDateField(
              display = display,
              onDateChanged = { date: LocalDate -> onBirthdateChanged(date) },
            )
          },
          {
            display.gender.let { dropdown ->
              dropdown.header?.let { FieldHeader(it) }
              DropdownField(
                display = dropdown,
                onItemSelected = { form = form.copy(gender = it) },
              )
            }
          },
        ),
      )
      Spacer(modifier = Modifier.height(dimens.spaceMedium))
      display.email.let { field ->
        field.header?.let { FieldHeader(it) }
        // Email has no change handler and no field in AccountFormDisplay, so it never reaches
        // onSaveClicked.
        InputField(
          display = field,
          keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Email),
        )
      }
      Spacer(modifier = Modifier.height(dimens.spaceMedium))
      display.phoneNumber.input.header?.let { FieldHeader(it) }
      // Uses the local countryKey rather than the display's selection, so the phone field follows
      // the country picked on this screen.
      PhoneNumberField(
        display = display.phoneNumber,
        countryKey = countryKey,
        onValueChange = { form = form.copy(phoneNumber = it) },
      )
      Spacer(modifier = Modifier.height(dimens.spaceMedium))
      display.country.let { dropdown ->
        dropdown.header?.let { FieldHeader(it) }
        // Setting countryKey also triggers the rebuild of the form on the next composition,
        // because it is a remember key.
        CountryDropdownField(
          display = dropdown,
          onItemSelected = {
            form = form.copy(countryKey = it.key)
            countryKey = it.key
          },
        )
      }
      Spacer(modifier = Modifier.height(dimens.spaceMedium))
      display.postalCode.let { field ->
        field.header?.let { FieldHeader(it) }
        InputField(
          display = field,
          onValueChange = { form = form.copy(postalCode = it) },
        )
      }
      Spacer(modifier = Modifier.height(dimens.spaceSmall))
      EqualRow(
        contents = arrayOf(
          {
            display.houseNumber.let { field ->
              field.header?.let { FieldHeader(it) }
              InputField(
                display = field,
                keyboardOptions = KeyboardOptions(keyboardType = KeyboardType.Number),
                onValueChange = { form = form.copy(houseNumber = it) },
              )
            }
          },
          {
            display.houseNumberAddition.let { field ->
              field.header?.let { FieldHeader(it) }
              InputField(
                display = field,
                onValueChange = { form = form.copy(houseNumberAddition = it) },
              )
            }
          },
        ),
      )
      Spacer(modifier = Modifier.height(dimens.spaceSmall))
      display.street.let { field ->
        field.header?.let { FieldHeader(it) }
        InputField(
          display = field,
          onValueChange = { form = form.copy(street = it) },
        )
      }
      Spacer(modifier = Modifier.height(dimens.spaceSmall))
      display.city.let { field ->
        field.header?.let { FieldHeader(it) }
        InputField(
          display = field,
          onValueChange = { form = form.copy(city = it) },
        )
      }
      if (display.showCheckbox) {
        Spacer(modifier = Modifier.height(dimens.spaceSmall))
        // Driven by the local isChecked, which is also a remember key. The copy mirrors what the
        // rebuild produces from display.checkbox.
        CheckBox(
          checked = isChecked,
          text = display.checkbox.text,
          onCheckedChange = {
            isChecked = it
            form = form.copy(checkboxDisplay = display.checkbox.copy(isChecked = it))
          },
        )
      }
      Spacer(modifier = Modifier.height(dimens.spaceMedium))
      PrimaryButton(
        modifier = Modifier.fillMaxWidth(),
        text = display.saveText,
        onClick = { onSaveClicked(form) },
      )
      Spacer(modifier = Modifier.height(dimens.spaceMedium))
      ActionText(
        text = display.resetPasswordText,
        onClick = { onResetPasswordClicked() },
      )
      // Without this flag there is no way to open the delete dialog.
      if (display.canDeleteProfile) {
        Spacer(modifier = Modifier.height(dimens.spaceSmall))
        ActionText(
          text = display.deleteProfileText,
          onClick = { showDeleteDialog = true },
        )
      }
      // Always composed, with visibility controlled through isVisible. Confirm closes the dialog
      // before calling onDeleteProfileClicked.
      PopupDialog(
        isVisible = showDeleteDialog,
        display = display.deleteDialog,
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
