/*
 * Runs a multi-step registration screen: it checks an email, sends and checks a verification code,
 * and gathers password, personal details and address into private fields. Once the address is set,
 * those fields become a form that flows through create user, login, account request and profile
 * update, each step starting the next on success. Each async step runs in viewModelScope and
 * reports progress through uiState, and every failure goes through showError with a retry listener
 * that reruns that step. checkEmail must run before setPassword, and loadCountryOptions fills the
 * list that address merging and findCountryCode depend on.
 */
package com.valraro.ajax.ui.xml.onboarding.registration

import android.view.View
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.valraro.ajax.domain.error.AjaxErrorCodeMapper
import profile.CountryOption
import user.Gender
import account.GetCountryOptionsUseCase
import account.GetLanguagePreferenceUseCase
import account.GetProfileUseCase
import account.RequestAccountUseCase
import account.UpdateProfileUseCase
import errormapping.AjaxErrorDisplayMapper
import kotlinx.coroutines.launch
import auth.LoginUseCase
import auth.ProcessAuthenticationResultUseCase
import livedata.asEvents
import signup.CheckEmailUseCase
import signup.CreateUserUseCase
import signup.SendVerificationCodeUseCase
import notifications.SetUserPreferredLanguageNotificareUseCase
import analytics.SendEmailAddressForAnalyticsUseCase
import ticketing.SendProfileToTIXnGoUseCase
import authentication.AuthenticationResult
import registration.RegistrationForm
import registrationmodel.Address
import registrationmodel.BirthDateDisplay
import registrationmodel.PasswordValidationResult
import transformers.AddressTransformer
import registrationstate.ProfileUiState
import mappers.CountryOptionsDisplayMapper
import mappers.DatePickerDisplayMapper
import mappers.RegistrationMapper
import timber.log.Timber
import java.time.LocalDate
import java.util.Locale
import java.util.regex.Pattern

class RegistrationViewModel(
    private val checkEmailAlreadyExists: CheckEmailUseCase,
    private val sendVerificationCode: SendVerificationCodeUseCase,
    private val login: LoginUseCase,
    private val createUser: CreateUserUseCase,
    private val ajaxErrorDisplayMapper: AjaxErrorDisplayMapper,
    private val ajaxErrorCodeMapper: AjaxErrorCodeMapper,
    private val datePickerDisplayMapper: DatePickerDisplayMapper,
    private val updateProfile: UpdateProfileUseCase,
    private val requestAccount: RequestAccountUseCase,
    private val getCountryOptions: GetCountryOptionsUseCase,
    private val countryOptionsDisplayMapper: CountryOptionsDisplayMapper,
    private val getProfile: GetProfileUseCase,
    private val addressTransformer: AddressTransformer,
    private val registrationMapper: RegistrationMapper,
    private val processAuthenticationResult: ProcessAuthenticationResultUseCase,
    private val setUserPreferredLanguageNotificare: SetUserPreferredLanguageNotificareUseCase,
    private val getLanguagePreference: GetLanguagePreferenceUseCase,
    private val sendProfileToTIXnGo: SendProfileToTIXnGoUseCase,
    private val sendEmailAddressForAnalytics: SendEmailAddressForAnalyticsUseCase,
) : ViewModel() {

    /**
     * Set only by checkEmail and cleared by resetState; setPassword throws if it is still null or
     * empty.
     */
    var email: String? = null
        private set
    private var password: String? = null
    /**
     * Holds the code returned by the send use case; verifyCode compares user input against it
     * locally, so while it is null no input can match.
     */
    private var sentVerificationCode: String? = null
    /**
     * These two flags are set only by checkEmail and are not cleared by resetState, so they keep
     * their last values into the next form.
     */
    private var isEmailLogin = false
    private var isSignupFlow = false
    private var firstName: String? = null
    private var lastName: String? = null
    private var birthDate: LocalDate? = null
    private var gender: Gender? = null
    private var address: Address? = null
    /**
     * Empty until loadCountryOptions succeeds; until then findCountryCode returns null and the
     * address transformer receives an empty list. resetState leaves it in place.
     */
    private var countryOptionsList: List<CountryOption> = emptyList()

    private val verificationRejected = MutableLiveData<Unit>()
    val verificationRejectedEvents: LiveData<Unit> = verificationRejected.asEvents()
    private val verificationPassed = MutableLiveData<Unit>()
    val verificationPassedEvents: LiveData<Unit> = verificationPassed.asEvents()
    private val selectedBirthDate = MutableLiveData<BirthDateDisplay?>()
    /**
     * Exposed directly rather than through asEvents, so an observer receives the latest value
     * again when it resubscribes.
     */
    val selectedBirthDateEvents: LiveData<BirthDateDisplay?> = selectedBirthDate

    private val uiState = MutableLiveData<ProfileUiState?>()
    val uiStateEvents: LiveData<ProfileUiState?> = uiState

    private val passwordValidation = MutableLiveData<PasswordValidationResult>()
    val passwordValidationEvents: LiveData<PasswordValidationResult> = passwordValidation

    /**
     * A failed Result from the mapper is what submitRegistration treats as an invalid form.
     */
    private fun buildRegistrationForm(): Result<RegistrationForm> {
        return registrationMapper.map(
            firstName,
            lastName,
            email,
            password,
            birthDate,
            gender,
            address,
            isEmailLogin,
            isSignupFlow,
        )
    }

    /**
     * Final step of the chain: fetch the stored profile, merge in the collected address, then save
     * it. If the transformer returns null, nothing further happens and uiState stays Loading.
     */
    private fun loadAndSubmitProfile() {
        viewModelScope.launch {
            // On failure getOrNull yields null, so the let below is skipped and only the error
            // with its retry remains.
            getProfile().onFailure {
                showError(it) { loadAndSubmitProfile() }
            }.getOrNull()?.let { profile ->
                addressTransformer.transform(address, profile.address, countryOptionsList)?.let { address ->
                    // The result of sending the profile does not affect the update
                    sendProfile()
                    // copy keeps every other profile field and replaces only the address.
                    updateProfile(profile.copy(address = address)).onSuccess {
                        uiState.value = ProfileUiState.Submitted
                    }.onFailure {
                        // The retry reloads the profile instead of resending the same update.
                        showError(it) {
                            uiState.value = ProfileUiState.Loading
                            loadAndSubmitProfile()
                        }
                    }
                }
            }
        }
    }

    private suspend fun sendProfile(): Result<Unit> = sendProfileToTIXnGo(false)

    /**
     * A failed authentication result is dropped without any state change; only success goes on to
     * set the preferred language.
     */
    private fun authenticateUser(authenticationResult: AuthenticationResult) {
        viewModelScope.launch {
            processAuthenticationResult(authenticationResult).onSuccess {
                setPreferredLanguage()
            }
        }
    }

    /**
     * On success the three calls each launch their own coroutine, so account creation starts
     * without waiting for analytics or authentication to finish.
     */
    private fun loginUser(registrationForm: RegistrationForm) {
        viewModelScope.launch {
            login(registrationForm.email(), registrationForm.password())
                .onSuccess {
                    trackEmailForAnalytics(it.email)
                    authenticateUser(it)
                    createUserAccount(registrationForm)
                }
                .onFailure {
                    showError(it) {
                        uiState.value = ProfileUiState.Loading
                        loginUser(registrationForm)
                    }
                }
        }
    }

    /**
     * The throwable's message picks the error code, whose title and message keys feed the display
     * mapper; the retry listener is passed through so the error view can rerun the failed step.
     */
    private fun showError(throwable: Throwable, onRetryClick: View.OnClickListener) {
        val errorCode = ajaxErrorCodeMapper.map(throwable.message)
        val display = ajaxErrorDisplayMapper.map(
            errorCode,
            titleKey = errorCode.lsTitleKey,
            messageKey = errorCode.lsMessageKey,
            throwable = throwable,
            onRetryClick = onRetryClick,
        )
        uiState.value = ProfileUiState.ShowError(display)
    }

    /**
     * Success moves on to loading and updating the profile; a retry resubmits the same form.
     */
    private fun createUserAccount(registrationForm: RegistrationForm) {
        viewModelScope.launch {
            requestAccount(registrationForm)
                .onSuccess {
                    loadAndSubmitProfile()
                }
                .onFailure {
                    showError(it) {
                        uiState.value = ProfileUiState.Loading
                        createUserAccount(registrationForm)
                    }
                }
        }
    }

    private fun trackEmailForAnalytics(email: String) {
        viewModelScope.launch {
            sendEmailAddressForAnalytics(email)
        }
    }

    /**
     * A failure here is only logged at debug level and never changes uiState.
     */
    private fun setPreferredLanguage() {
        viewModelScope.launch {
            setUserPreferredLanguageNotificare(getLanguagePreference()).onFailure { throwable ->
                Timber.d(throwable, "failure setting the user preferred language in notificare")
            }
        }
    }

    /**
     * Stores the raw options for later lookups and emits their mapped display form; a retry reruns
     * the whole load.
     */
    fun loadCountryOptions() {
        viewModelScope.launch {
            uiState.value = ProfileUiState.Loading

            getCountryOptions().onFailure {
                showError(it) { loadCountryOptions() }
            }.getOrNull()?.let {
                countryOptionsList = it
                uiState.value = ProfileUiState.ShowCountryOptions(countryOptionsDisplayMapper.map(it))
            }
        }
    }

    fun sendVerificationCode() {
        viewModelScope.launch {
            uiState.value = ProfileUiState.Loading
            // With no email set, the use case is called with an empty string.
            sendVerificationCode.invoke(email = email ?: "")
                .onSuccess {
                    uiState.value = ProfileUiState.VerificationCodeSent
                    sentVerificationCode = it
                }
                .onFailure {
                    showError(it) { sendVerificationCode() }
                }
        }
    }

    /**
     * Clears the collected details and the three LiveData values; isEmailLogin, isSignupFlow, the
     * country list, the selected birth date and the password validation result are kept.
     */
    fun resetState() {
        email = null
        password = null
        sentVerificationCode = null
        firstName = null
        lastName = null
        birthDate = null
        gender = null
        address = null

        verificationRejected.value = null
        uiState.value = null
        verificationPassed.value = null
    }

    fun checkEmail(email: String, isEmailLogin: Boolean, isSignupFlow: Boolean) {
        // Stored before launching so later steps and the retry closures see the new values.
        this.email = email
        this.isEmailLogin = isEmailLogin
        this.isSignupFlow = isSignupFlow
        viewModelScope.launch {
            uiState.value = ProfileUiState.Loading
            val result = checkEmailAlreadyExists(email).onFailure {
                showError(it) {
                    checkEmail(email, isEmailLogin, isSignupFlow)
                }
            }
            // A failed check keeps the error shown with its retry
            if (result.getOrNull() == true) {
                // An existing email stops the flow here; no code is sent.
                uiState.value = ProfileUiState.EmailAlreadyExists
            } else if (result.isSuccess) {
                // Unlike sendVerificationCode, success here also emits verificationPassed, and a
                // failure's retry reruns the whole check, existence lookup included.
                sendVerificationCode.invoke(email = email)
                    .onSuccess {
                        sentVerificationCode = it
                        uiState.value = ProfileUiState.VerificationCodeSent
                        verificationPassed.value = Unit
                    }
                    .onFailure {
                        showError(it) {
                            checkEmail(email, isEmailLogin, isSignupFlow)
                        }
                    }
            }
        }
    }

    /**
     * Exact, case-sensitive comparison; no request is made.
     */
    fun verifyCode(verificationCode: String) {
        if (verificationCode == sentVerificationCode) {
            verificationPassed.value = Unit
        } else {
            verificationRejected.value = Unit
        }
    }

    /**
     * Requires an email from checkEmail, otherwise throws IllegalStateException; on success it
     * signals verificationPassed.
     */
    fun setPassword(password: String) {
        if (email.isNullOrEmpty()) {
            throw IllegalStateException("Email is null or empty while trying to create user")
        }
        this.password = password
        verificationPassed.value = Unit
    }

    /**
     * birthDate may be null here; the form mapper decides whether that is acceptable.
     */
    fun setPersonalDetails(
        firstname: String,
        lastName: String,
        birthDate: LocalDate?,
        gender: Gender,
    ) {
        this.firstName = firstname
        this.lastName = lastName
        this.birthDate = birthDate
        this.gender = gender
        verificationPassed.value = Unit
    }

    /**
     * Setting the address immediately submits the whole registration.
     */
    fun setAddress(address: Address?) {
        this.address = address
        submitRegistration()
    }

    /**
     * Only updates the displayed date; the birthDate field changes solely through
     * setPersonalDetails. LocalDate.of throws DateTimeException for impossible dates such as month
     * 13 or February 30.
     */
    fun setBirthDate(newYear: Int, newMonth: Int, newDay: Int) {
        selectedBirthDate.value = datePickerDisplayMapper.map(
            LocalDate.of(newYear, newMonth, newDay),
        )
    }

    /**
     * The pattern needs 8 to 64 characters with at least one digit, lowercase letter, uppercase
     * letter and listed symbol. Example: Passw0rd! passes and, if repeated identically, gives
     * VALID. The pattern is checked first, so abc against abd gives INVALID rather than MISMATCH.
     */
    fun validatePassword(password: String, repeatedPassword: String) {
        if (!Pattern.compile("^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[!@#&()\u2013[{}]:;',?/*~\$^+=<>]).{8,64}\$")
                .matcher(password).matches()
        ) {
            passwordValidation.value = PasswordValidationResult.INVALID
        } else if (password != repeatedPassword) {
            passwordValidation.value = PasswordValidationResult.MISMATCH
        } else {
            passwordValidation.value = PasswordValidationResult.VALID
        }
    }

    fun submitRegistration() {
        uiState.value = ProfileUiState.Loading

        buildRegistrationForm().let {
            if (it.isFailure) {
                // An invalid form ends here, since getOrNull below yields null and no request is
                // made.
                uiState.value = ProfileUiState.InvalidForm
            }

            it.getOrNull()?.let { form ->
                viewModelScope.launch {
                    // Starts the chain createUser, login, requestAccount, getProfile and
                    // updateProfile, which ends in Submitted.
                    createUser(form).onSuccess {
                        loginUser(form)
                    }.onFailure { throwable ->
                        showError(throwable) {
                            uiState.value = ProfileUiState.Loading
                            // The retry repeats the whole registration submission
                            submitRegistration()
                        }
                    }
                }
            }
        }
    }

    /**
     * Case-insensitive exact label match using Locale.ROOT, so france finds a label France;
     * returns the first match's code, or null when nothing matches.
     */
    fun findCountryCode(countryLabel: String): String? {
        return countryOptionsList.find {
            it.label.lowercase(Locale.ROOT) == countryLabel.lowercase(Locale.ROOT)
        }?.code
    }
}
