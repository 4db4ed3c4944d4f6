/*
 * Backs a profile account screen. loadProfileAccount fetches account details, keeps their country
 * list and publishes a built form on uiState, or an error screen whose retry loads again.
 * updateBirthdate and saveProfileAccount rewrite that form state. Saving validates first, then
 * sends the mapped request with the stored country list and reports a popup or error on the
 * separate errorState flow. deleteProfile resets uiState, runs the token loader and on success
 * emits Unit on events. All work runs in viewModelScope coroutines, so results arrive as flow
 * emissions rather than return values.
 */
package app.profile.account

import account.profile.AccountBirthdateDisplayMapper
import account.profile.AccountDetailsFormMapper
import account.profile.AccountFormRequestMapper
import account.profile.ProfileSavedPopupDisplayMapper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.account.AccountDisplay
import app.account.AccountFormDisplay
import app.error.ErrorScreenMapper
import app.register.validation.RegistrationFormValidator
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharedFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import logging.Logger
import profile.CountryOption
import profile.ProfileAccountDetails
import profile.usecase.ProfileAccountDetailsUseCase
import profile.usecase.TokenProfileLoader
import profile.usecase.UpdateProfileDetailsUseCase
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import ui.state.UiState
import java.time.LocalDate

@HiltViewModel
class ProfileAccountViewModel @Inject constructor(
    private val getProfileAccountDetails: ProfileAccountDetailsUseCase,
    private val saveProfileAccount: UpdateProfileDetailsUseCase,
    private val deleteProfile: TokenProfileLoader,
    private val accountDisplayMapper: AccountDetailsFormMapper,
    private val errorDisplayMapper: ErrorScreenMapper,
    private val accountFormDisplayMapper: AccountFormRequestMapper,
    private val profileUpdatedDialogDisplayMapper: ProfileSavedPopupDisplayMapper,
    private val accountBirthdateDisplayMapper: AccountBirthdateDisplayMapper,
    private val profileAccountValidator: RegistrationFormValidator
) : ViewModel() {
    /**
     * Country options from the last successful load. It stays null until loadProfileAccount
     * succeeds, and is then passed unchanged to every save.
     */
    private var accounts: List<CountryOption>? = null

    private val loadingState: MutableStateFlow<UiState> = MutableStateFlow(InitialState)
    val uiState: StateFlow<UiState> = loadingState
    /**
     * Kept apart from uiState so the save outcome, a popup or an error, can show over the form
     * without replacing it. Null means nothing to show.
     */
    private val errorMutableState: MutableStateFlow<UiState?> = MutableStateFlow(null)
    val errorState: StateFlow<UiState?> = errorMutableState

    // Emits once the profile has been deleted.
    private val eventFlow = MutableSharedFlow<Unit>()
    val events: SharedFlow<Unit> = eventFlow

    fun loadProfileAccount() {
        viewModelScope.launch {
            // Resets to InitialState before fetching, so a retry from the error screen shows the
            // initial state again instead of the old error.
            loadingState.emit(InitialState)
            getProfileAccountDetails.getAccountDetails()
                .onSuccess { profile: ProfileAccountDetails ->
                    accounts = profile.countries
                    loadingState.emit(CreateCaseRequest(accountDisplayMapper.buildForm(profile)))
                }.onFailure { e ->
                    Logger.error(e)
                    // The retry lambda calls loadProfileAccount again, which starts a fresh
                    // coroutine.
                    loadingState.emit(ErrorState(errorDisplayMapper.toErrorScreen(e) {
                        loadProfileAccount()
                    }))
                }
        }
    }

    fun updateBirthdate(birthdate: LocalDate) {
        viewModelScope.launch {
            // update applies the change atomically to the current value. Any state other than a
            // shown form, such as InitialState or an error, is returned unchanged.
            loadingState.update {
                if (it is CreateCaseRequest<*>) {
                    val display = it.data as AccountDisplay
                    CreateCaseRequest(
                        display.copy(
                            birthDateDisplay = display.birthDateDisplay.copy(
                                birthDateInput = accountBirthdateDisplayMapper.map(
                                    birthdate,
                                    display.birthDateDisplay.birthDateInput.isEditable
                                ),
                                birthDate = birthdate
                            )
                        )
                    )
                } else {
                    it
                }
            }
        }
    }

    fun saveProfileAccount(accountFormDisplay: AccountFormDisplay) {
        viewModelScope.launch {
            // Expects uiState to hold a form display built by loadProfileAccount. The validator
            // checks the submitted form against that current display.
            val currentDisplay = (loadingState.value as CreateCaseRequest<*>).data as AccountDisplay
            val validationResult = profileAccountValidator.validate(accountFormDisplay, currentDisplay)
            // The validated display is emitted even when the form is invalid, so field errors
            // appear on the form. Only a valid result goes on to the save call.
            loadingState.emit(CreateCaseRequest(validationResult.display))
            if (!validationResult.isValid) {
                return@launch
            }
            // InitialState here clears any earlier popup or error before the request starts.
            errorMutableState.emit(InitialState)
            saveProfileAccount.updateProfileDetails(
                accountFormDisplayMapper.mapToRequest(accountFormDisplay),
                accounts
            ).onSuccess {
                errorMutableState.emit(
                    CreateCaseRequest(
                        profileUpdatedDialogDisplayMapper.buildProfileSavedPopup()
                    )
                )
            }.onFailure { e ->
                Logger.error(e)
                // The retry lambda resubmits the same form, so validation runs again before the
                // second save.
                errorMutableState.emit(
                    ErrorState(
                        errorDisplayMapper.toErrorScreen(
                            e
                        ) { saveProfileAccount(accountFormDisplay) }
                    )
                )
            }
        }
    }

    fun deleteProfile(){
        viewModelScope.launch {
            // uiState drops back to InitialState while the loader runs. On failure it becomes an
            // error screen whose retry calls deleteProfile again.
            loadingState.emit(InitialState)
            deleteProfile.loadProfileWithToken()
                .onSuccess {
                    eventFlow.emit(Unit)
                }.onFailure { e ->
                    Logger.error(e)
                    loadingState.emit(ErrorState(errorDisplayMapper.toErrorScreen(e) {
                        this@ProfileAccountViewModel.deleteProfile()
                    }))
                }
        }
    }
}
