/*
 * Assembles the whole account screen from a profile's details. The birth date, gender, phone and
 * country items and the delete popup come from the injected sub-mappers, and this class fills the
 * remaining text fields itself. Every label comes from the localized string lookup by key. The
 * canAlterPersonalData flag controls editing of last name, birth date and gender, while first
 * name, the address fields and country stay editable and email stays read-only. Each call builds a
 * new display and keeps nothing between calls.
 */
package account.profile

import app.account.AccountDisplay
import app.account.BirthdayDisplay
import app.profile.format.FullNameFormatter
import app.profile.format.UnderlinedTextFormatter
import app.source.LanguageUseCase
import app.ui.field.FieldDisplay
import datetime.AmsterdamClock
import gender.Gender2
import profile.ProfileAccountDetails
import javax.inject.Inject

/**
 * Constructor injection supplies the string lookup, the sub-mappers, two formatters and a clock;
 * the clock is read only for the birth-date fallback.
 */
class AccountDetailsFormMapper @Inject constructor(
    private val getStringForKey: LanguageUseCase,
    private val accountCountryDisplayMapper: AccountCountryDisplayMapper,
    private val accountDeleteProfilePopupDisplayMapper: AccountDeleteProfilePopupDisplayMapper,
    private val accountBirthdateDisplayMapper: AccountBirthdateDisplayMapper,
    private val accountGenderItemDisplayMapper: AccountGenderItemDisplayMapper,
    private val accountPhoneNumberDisplayMapper: AccountPhoneNumberDisplayMapper,
    private val accountLastNameDisplayFormatter: FullNameFormatter,
    private val accountLinkTextFormatter: UnderlinedTextFormatter,
    private val currentTimeProvider: AmsterdamClock,
) {
    /**
     * The body runs inside profile.run, so unqualified names such as firstName, address, gender
     * and birthDate are read from the profile, while canAlterPersonalData, countries,
     * canDeleteProfile and the betting-age flag come from the outer details object.
     */
    fun buildForm(
        profileAccountDetails: ProfileAccountDetails,
    ): AccountDisplay = profileAccountDetails.profile.run {
        // Length cap shared by first name, last name and house-number addition.
        val maximumMediumInputLength = 50
        // Length cap shared by email and street; postal code, house number and city use their own
        // literal caps of 20, 10 and 80.
        val maximumLongInputLength = 250
        // Name fields accept only ASCII letters, spaces and hyphens, city also allows apostrophes,
        // house number allows digits only, and the addition allows letters, digits and hyphens;
        // each regex is compiled again on every call. Last name shows the middle and last name
        // joined by the formatter. A null birthDate gives an input with no text, but
        // BirthdayDisplay.birthDate falls back to today from the clock. Gender lists every Gender2
        // entry in declaration order. A null address country leaves no country selected. The
        // betting checkbox is shown only when the user is not below legal betting age.
        AccountDisplay(
            pageTitle = getStringForKey.getString("account_view_title"),
            firstname = FieldDisplay.InputFieldDisplay(
                hintText = getStringForKey.getString("account_first_name_placeholder"),
                text = firstName,
                maxLength = maximumMediumInputLength,
                allowedCharactersRegex = """([A-Za-z \-]+)""".toRegex(),
                isEditable = true,
                isRequired = true,
                headerText = getStringForKey.getString("account_name_title"),
            ),
            lastname = FieldDisplay.InputFieldDisplay(
                hintText = getStringForKey.getString("account_last_name_placeholder"),
                text = accountLastNameDisplayFormatter.joinName(middleName, lastName),
                maxLength = maximumMediumInputLength,
                allowedCharactersRegex = """([A-Za-z \-]+)""".toRegex(),
                isRequired = true,
                isEditable = profileAccountDetails.canAlterPersonalData,
            ),
            birthDateDisplay = BirthdayDisplay(
                birthDateInput = accountBirthdateDisplayMapper.map(
                    dateOfBirth = birthDate,
                    isDateInteractable = profileAccountDetails.canAlterPersonalData,
                ),
                birthDate = birthDate ?: currentTimeProvider.today,
            ),
            gender = FieldDisplay.DropdownDisplay(
                items = Gender2.entries.map(accountGenderItemDisplayMapper::mapGender),
                selectedItem = accountGenderItemDisplayMapper.mapGender(gender),
                isRequired = true,
                isEditable = profileAccountDetails.canAlterPersonalData,
                headerText = getStringForKey.getString("account_gender_title"),
            ),
            email = FieldDisplay.InputFieldDisplay(
                hintText = getStringForKey.getString("account_email_address_title"),
                text = emailAddress,
                maxLength = maximumLongInputLength,
                isRequired = false,
                isEditable = false,
                headerText = getStringForKey.getString("account_email_address_title"),
            ),
            phoneNumber = accountPhoneNumberDisplayMapper.mapMobilePhone(mobilePhone),
            country = FieldDisplay.DropdownDisplay(
                items = profileAccountDetails.countries.map(accountCountryDisplayMapper::mapCountryDetails),
                selectedItem = address.country?.let(accountCountryDisplayMapper::mapCountry),
                isRequired = true,
                isEditable = true,
                headerText = getStringForKey.getString("account_country_title"),
            ),
            postalCode = FieldDisplay.InputFieldDisplay(
                hintText = getStringForKey.getString("account_zip_code_placeholder"),
                text = address.postalCode,
                maxLength = 20,
                isRequired = false,
                isEditable = true,
                headerText = getStringForKey.getString("account_address_title"),
            ),
            houseNumber = FieldDisplay.InputFieldDisplay(
                hintText = getStringForKey.getString("account_number_placeholder"),
                text = address.houseNumber,
                maxLength = 10,
                allowedCharactersRegex = """([0-9]+)""".toRegex(),
                isRequired = false,
                isEditable = true,
            ),
            houseNumberAddition = FieldDisplay.InputFieldDisplay(
                hintText = getStringForKey.getString("account_house_number_addition_placeholder"),
                text = address.houseNumberAddition,
                maxLength = maximumMediumInputLength,
                allowedCharactersRegex = """([A-Za-z0-9\-]+)""".toRegex(),
                isRequired = false,
                isEditable = true,
            ),
            street = FieldDisplay.InputFieldDisplay(
                hintText = getStringForKey.getString("account_street_placeholder"),
                text = address.line,
                maxLength = maximumLongInputLength,
                isRequired = false,
                isEditable = true,
            ),
            city = FieldDisplay.InputFieldDisplay(
                hintText = getStringForKey.getString("account_city_placeholder"),
                text = address.city,
                maxLength = 80,
                allowedCharactersRegex = """([A-Za-z \-']+)""".toRegex(),
                isRequired = false,
                isEditable = true,
            ),
            changePasswordText = accountLinkTextFormatter.formatUnderlined(
                text = getStringForKey.getString("account_change_password_description"),
                underlinedText = getStringForKey.getString("account_change_password_underlined_description"),
            ),
            deleteProfileText = accountLinkTextFormatter.formatUnderlined(
                text = getStringForKey.getString("account_remove_account_description"),
                underlinedText = getStringForKey.getString("account_remove_account_underlined_description"),
            ),
            canDeleteProfile = profileAccountDetails.canDeleteProfile,
            accountDialogDisplay = accountDeleteProfilePopupDisplayMapper.map(),
            saveButtonText = getStringForKey.getString("account_button_save_progress"),
            showBettingCheckbox = !profileAccountDetails.isUserBelowLegalBettingAge,
            bettingEnabled = FieldDisplay.CheckboxItemDisplay(
                isSelected = bettingAdsEnabled,
                statement = getStringForKey.getString("checkbox_in_app_betting_communication"),
                null,
            ),
        )
    }


    companion object {
        const val SPACING_UNIT = 8
    }
}
