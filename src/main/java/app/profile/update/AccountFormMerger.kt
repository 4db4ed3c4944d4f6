/*
 * Builds an updated Profile from an account form by overlaying each non-null form field on the
 * matching profile or address value. Any form field left null keeps the existing value. The result
 * is a new copy.
 */
package app.profile.update

import javax.inject.Inject
import app.forms.AccountForm
import profile.Country
import profile.CountryOption
import profile.Profile

class AccountFormMerger @Inject constructor() {
  fun merge(
    profile: Profile,
    countries: List<CountryOption>,
    accountForm: AccountForm,
  ): Profile = with(profile) {
    val address = this.address
    // When no option's id equals countryKey, find returns null and the existing address country is
    // kept. For example, a key missing from the list changes nothing.
    val country = countries.find { it.id == accountForm.countryKey }
    val updatedAddress = with(address) {
      copy(
        city = accountForm.city ?: address.city,
        line = accountForm.street ?: address.line,
        houseNumber = accountForm.houseNumber ?: address.houseNumber,
        houseNumberAddition = accountForm.houseNumberAddition ?: address.houseNumberAddition,
        postalCode = accountForm.postalCode ?: address.postalCode,
        country = country?.let {
          Country(
            id = it.id,
            name = it.name,
          )
        } ?: address.country,
      )
    }
    // The address copy is built first so this outer copy can put it in place alongside the
    // personal fields. copy() returns a new instance and leaves the incoming profile as it was.
    copy(
      address = updatedAddress,
      birthDate = accountForm.birthDate ?: birthDate,
      gender = accountForm.gender ?: gender,
      firstName = accountForm.firstName ?: firstName,
      lastName = accountForm.lastName ?: lastName,
      mobilePhone = accountForm.phoneNumber ?: mobilePhone,
      bettingAdsEnabled = accountForm.bettingAdsEnabled ?: bettingAdsEnabled,
    )

  }
}
