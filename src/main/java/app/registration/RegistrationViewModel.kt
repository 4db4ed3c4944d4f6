/*
 * Runs a multi-step sign-up flow: check the email and request a verification code, then collect a
 * password, personal details and an address, then create the account, log in, store a bearer token
 * and update the fetched profile. The screens call the public setters in order, and those setters
 * fill private fields that createUserRequest later reads all at once. Results go out through
 * LiveData: registrationState carries loading, success and error states, and navigationEvents
 * fires Unit to move to the next step. Every failing network step emits an ErrorEvent whose retry
 * lambda reruns that same step.
 */
package app.registration

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.address.AddressResolver
import app.error.ErrorScreenMapper
import app.mapper.DateFormatter
import app.mapper.OptionsMapper
import app.mapper.RequestFactory
import app.registration2.Registration
import app.registration3.CreateRegistrationUseCase
import app.registration3.GetRegistrationUseCase
import app.registration3.SubmitRegistrationUseCase
import app.session.SetNotificareUser
import app.session.UserAuthSaver
import app.ticket3.TicketProfileLoader
import app.usecase.AddUserTag
import app.util.toMediator
import app.verification.display.AddressDisplay
import app.verification.display.DatePickerDisplay
import app.verification.display.PasswordValidationResult
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import analytics3.ProfileAnalyticsSync
import auth2.AuthenticationResult
import kotlinx.coroutines.launch
import gender.Gender2
import profile.CountryOption
import profile.usecase.GetProfile
import profile.usecase.ProfileRepositoryReader
import profile.usecase.ProfileSubmitUseCase
import profile.usecase.SettingsProvider
import profile.usecase.StoreBearerTokenUseCase
import logging.Logger
import java.time.LocalDate
import java.util.regex.Pattern

/**
 * After setAddress, the calls chain as createUser, then submitRegistration, then getAccountToken
 * (login), then getToken (storeBearerToken), then updateUserMetadata (fetch and update profile),
 * and SubmittedState is published only at the end of that chain.
 */
@HiltViewModel
class RegistrationViewModel @Inject constructor(
    private val checkEmailAlreadyExists: GetRegistrationUseCase,
    private val sendVerificationCode: CreateRegistrationUseCase,
    private val login: UserAuthSaver,
    private val createUser: SubmitRegistrationUseCase,
    private val errorDisplayMapper: ErrorScreenMapper,
    private val datePickerDisplayMapper: DateFormatter,
    private val updateProfile: ProfileSubmitUseCase,
    private val requestAccount: StoreBearerTokenUseCase,
    private val getCountryOptions: ProfileRepositoryReader,
    private val countryOptionsDisplayMapper: OptionsMapper,
    private val getProfile: GetProfile,
    private val addressTransformer: AddressResolver,
    private val registrationMapper: RequestFactory,
    private val processAuthenticationResult: SetNotificareUser,
    private val setUserPreferredLanguageNotificare: AddUserTag,
    private val getLanguagePreference: SettingsProvider,
    private val sendProfileToTIXnGo: TicketProfileLoader,
    private val sendEmailAddressForAnalytics: ProfileAnalyticsSync
) : ViewModel() {

    /**
     * Set by registerEmail and readable from outside; setPassword requires it to be non-empty.
     */
    var email: String? = null
        private set
    private var password: String? = null
    /**
     * Holds the code returned by createRegistration; verifyCode compares user input against it, so
     * no input can match while it is still null.
     */
    private var verificationCodeInput: String? = null
    private var subscribed: Boolean = false
    private var termsAccepted: Boolean = false
    private var firstName: String? = null
    private var lastName: String? = null
    private var birthDate: LocalDate? = null
    private var gender: Gender2? = null
    private var address: AddressDisplay? = null
    /**
     * Holds the phone number passed to setAddress; it is sent as phoneNumber in the registration
     * request and as mobilePhone in the profile update.
     */
    private var addressExtra: String? = null
    /**
     * Filled by loadCountryOptions and reset to empty on failure; addressTransformer.resolve reads
     * it when building the final profile address.
     */
    private var countryOptions: List<CountryOption> = listOf()

    /**
     * Fires only when verifyCode gets a code that does not match the stored one.
     */
    private val loading: MutableLiveData<Unit> = MutableLiveData()
    val loadingEvents: LiveData<Unit> = loading.toMediator()

    private val navigation: MutableLiveData<Unit> = MutableLiveData()
    val navigationEvents: LiveData<Unit> = navigation.toMediator()
    private val birthDateResult: MutableLiveData<DatePickerDisplay> = MutableLiveData()
    val birthDateResults: LiveData<DatePickerDisplay> = birthDateResult
    /**
     * Despite its name, this carries every RegistrationState (LoadingState, CountriesLoaded,
     * ProfileSavedState, SubmittedState and ErrorEvent), not only errors.
     */
    private val errors = MutableLiveData<RegistrationState>()

    val registrationState: LiveData<RegistrationState> = errors
    private val passwordValidationResult: MutableLiveData<PasswordValidationResult> = MutableLiveData()

    val passwordValidations: LiveData<PasswordValidationResult> = passwordValidationResult

    /**
     * A failure Result makes createUser publish ErrorState and stop before any network call.
     */
    private fun createUserRequest(): Result<Registration> =
        registrationMapper.build(
            firstName = firstName,
            lastName = lastName,
            email = email,
            password = password,
            birthDate = birthDate,
            gender = gender,
            address = address,
            optInMarketing = subscribed,
            optInNewsletter = termsAccepted,
            phoneNumber = addressExtra
        )

    /**
     * Final step of the chain. A fetch failure retries this whole function without setting
     * LoadingState first, while an update failure sets LoadingState before retrying. On retry the
     * profile is fetched again and loadTicket runs again.
     */
    private fun updateUserMetadata() {
        viewModelScope.launch {
            getProfile.fetchProfile().onFailure { throwable ->
                emitError(throwable, ::updateUserMetadata)
            }.onSuccess { newProfile ->
                val finalAddress = addressTransformer.resolve(
                    display = address,
                    address = newProfile.address,
                    countryOptions
                )
                // Called before the profile update, and its result is not checked, so it does not
                // block the update.
                sendProfileToTIXnGo.loadTicket()
                updateProfile.execute(
                    newProfile.copy(address = finalAddress, mobilePhone = addressExtra)
                ).onSuccess {
                    errors.value = SubmittedState
                }.onFailure { throwable ->
                    emitError(throwable) {
                        errors.value = LoadingState
                        updateUserMetadata()
                    }
                }
            }
        }
    }

    /**
     * Links the logged-in user for notifications; the preferred language is set only after that
     * succeeds, and a failure here is not reported.
     */
    private fun inboxReceived(user: AuthenticationResult) {
        viewModelScope.launch {
            processAuthenticationResult.setUser(user).onSuccess {
                notificareLanguage()
            }
        }
    }

    private fun getAccountToken(userToken: Registration) {
        viewModelScope.launch {
            // Logs in with the same email and password that were sent in the registration request.
            login.login(userToken.email, userToken.password).onSuccess { authResult ->
                sendEmailAnalytics(authResult.email)
                // Analytics and notification setup each run in their own coroutine, so getToken
                // below starts without waiting for them or depending on their outcome.
                inboxReceived(authResult)
                getToken(userToken)
            }.onFailure { throwable ->
                emitError(throwable) {
                    errors.value = LoadingState
                    this@RegistrationViewModel.getAccountToken(userToken)
                }
            }
        }
    }

    /**
     * Wraps the throwable in an ErrorEvent and passes retryAction to the mapper as the screen's
     * onAction. Callers decide whether the retry first re-emits LoadingState.
     */
    private fun emitError(
        throwable: Throwable,
        retryAction: (() -> Unit)
    ) {
        errors.value = ErrorEvent(
            errorDisplayMapper.toErrorScreen(throwable = throwable, onAction = retryAction)
        )
    }

    private fun getToken(userToken: Registration) {
        viewModelScope.launch {
            requestAccount.storeBearerToken(userToken).onSuccess {
                // The profile can only be fetched and updated once the bearer token has been
                // stored.
                updateUserMetadata()
            }.onFailure { throwable ->
                emitError(throwable) {
                    errors.value = LoadingState
                    this@RegistrationViewModel.getToken(userToken)
                }
            }
        }
    }

    private fun sendEmailAnalytics(email: String?) {
        viewModelScope.launch {
            sendEmailAddressForAnalytics.syncUserId(email)
        }
    }

    /**
     * A failure is only logged; it never reaches registrationState.
     */
    private fun notificareLanguage() {
        viewModelScope.launch {
            setUserPreferredLanguageNotificare.invoke(
                getLanguagePreference.getSettings()
            ).onFailure { throwable ->
                Logger.d(throwable, "failure setting the user preferred language in notificare")
            }
        }
    }

    /**
     * The trailing also block runs after both branches. On failure, return@launch leaves the
     * coroutine before it, so CountriesLoaded is published only on success, with the mapped
     * options.
     */
    fun loadCountryOptions() {
        viewModelScope.launch {
            errors.value = LoadingState
            getCountryOptions.readFromRepository().onSuccess {
                countryOptions = it
            }.onFailure { throwable ->
                emitError(throwable, ::loadCountryOptions)
                countryOptions = listOf()
                return@launch
            }.also {
                errors.value = CountriesLoaded(
                    data = countryOptionsDisplayMapper.mapOptions(countryOptions)
                )
            }
        }
    }

    /**
     * Resends the code for the stored email. Unlike registerEmail, it publishes ProfileSavedState
     * but does not fire navigation.
     */
    fun sendVerificationCode() {
        viewModelScope.launch {
            errors.value = LoadingState
            sendVerificationCode.createRegistration(email = email.orEmpty()).onSuccess { verificationCode ->
                errors.value = ProfileSavedState
                verificationCodeInput = verificationCode
            }.onFailure { throwable ->
                emitError(throwable, ::sendVerificationCode)
            }
        }
    }

    /**
     * The fields are stored before the coroutine starts, so they stay set even if the check fails.
     * Each retry reruns the whole method, including the existence check.
     */
    fun registerEmail(email: String, subscribed: Boolean, termsAccepted: Boolean) {
        this.email = email
        this.subscribed = subscribed
        this.termsAccepted = termsAccepted
        viewModelScope.launch {
            errors.value = LoadingState
            // getOrElse turns a failed lookup into an ErrorEvent and stops. A true result
            // publishes EmailAlreadyExistsState and stops without requesting a code.
            checkEmailAlreadyExists.getRegistration(email)
                .getOrElse { throwable ->
                    emitError(throwable) { this@RegistrationViewModel.registerEmail(email, subscribed, termsAccepted) }
                    return@launch
                }.also { emailAlreadyExists ->
                    if (emailAlreadyExists) {
                        errors.value = EmailAlreadyExistsState
                        return@launch
                    }
                }

            // Only after the code is stored do ProfileSavedState and navigation fire, so the next
            // screen can verify against it.
            sendVerificationCode.createRegistration(email).onSuccess { verificationCode ->
                verificationCodeInput = verificationCode
                errors.value = ProfileSavedState
                navigation.value = Unit
            }.onFailure { throwable ->
                emitError(throwable) { this@RegistrationViewModel.registerEmail(email, subscribed, termsAccepted) }
            }
        }
    }

    fun createUser() {
        // LoadingState is set synchronously, before the request is built, so the screen shows
        // loading even when building fails.
        errors.value = LoadingState
        // getOrElse yields null on a build failure, and the elvis return then exits before any
        // coroutine is launched.
        val createUserRequest = createUserRequest().getOrElse {
            errors.value = ErrorState
            null
        } ?: return
        viewModelScope.launch {
            createUser.submitRegistration(createUserRequest).onSuccess {
                // Passes the same Registration on, so the login uses the credentials that were
                // just registered.
                getAccountToken(createUserRequest)
            }.onFailure { throwable ->
                emitError(throwable) {
                    errors.value = LoadingState
                    this@RegistrationViewModel.createUser()
                }
            }
        }
    }

    fun verifyCode(verificationCode: String) {
        // A mismatch fires loadingEvents instead of navigation; nothing else changes, so the user
        // can try again.
        if (verificationCode == verificationCodeInput) {
            navigation.value = Unit
        } else {
            loading.value = Unit
        }
    }

    fun setPassword(password: String) {
        // Throws IllegalStateException unless registerEmail has stored a non-empty email.
        if (email.isNullOrEmpty()) {
            throw IllegalStateException("Email is null or empty while trying to create user")
        }
        this.password = password
        navigation.value = Unit
    }

    fun setPersonalDetails(firstname: String, lastName: String, date: LocalDate?, gender: Gender2) {
        this.firstName = firstname
        this.lastName = lastName
        this.birthDate = date
        this.gender = gender
        // Stores the details and advances; nothing is validated here.
        navigation.value = Unit
    }

    fun setAddress(display: AddressDisplay?, phoneNumber: String?) {
        this.address = display
        this.addressExtra = phoneNumber
        // The address screen is the last step, so storing it immediately starts account creation.
        createUser()
    }

    fun setBirthDate(year: Int, month: Int, day: Int) {
        // LocalDate.of takes a 1-based month and throws DateTimeException on impossible dates, for
        // example (1990, 2, 30).
        val date = LocalDate.of(year, month, day)
        val format = datePickerDisplayMapper.format(date)
        this.birthDateResult.value = format
    }

    fun validatePassword(password: String, repeatedPassword: String) {
        // 8 to 64 characters with a digit, a lower-case letter, an upper-case letter and a special character
        val pattern = Pattern.compile(
            "^(?=.*[0-9])(?=.*[a-z])(?=.*[A-Z])(?=.*[!@#&%()–[{}]:;',?/*~\$^+=<>]).{8,64}\$"
        )
        val matcher = pattern.matcher(password)
        // The pattern is checked first, so INVALID takes precedence over MISMATCH. For example,
        // "abc" and "xyz" give INVALID, while "Abcdef1!" and "Abcdef1?" give MISMATCH.
        if (!matcher.matches()) {
            passwordValidationResult.value = PasswordValidationResult.INVALID
        } else if (password == repeatedPassword) {
            passwordValidationResult.value = PasswordValidationResult.VALID
        } else {
            passwordValidationResult.value = PasswordValidationResult.MISMATCH
        }
    }
}
