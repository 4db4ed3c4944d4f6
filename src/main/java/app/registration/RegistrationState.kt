package app.registration

import error.display.ErrorDisplay

/**
 * The registration wizard's state, which its steps and host follow (RegistrationViewModel.registrationState).
 */
sealed class RegistrationState

object LoadingState : RegistrationState()

object ProfileSavedState : RegistrationState()

object EmailAlreadyExistsState : RegistrationState()

object SubmittedState : RegistrationState()

object ErrorState : RegistrationState()

data class ErrorEvent(val display: ErrorDisplay) : RegistrationState()

data class CountriesLoaded(val data: CountryItemList) : RegistrationState()
