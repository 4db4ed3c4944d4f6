package bk

import androidx.lifecycle.ViewModel
import app.source.LanguageUseCase
import ck.Address
import dagger.hilt.android.lifecycle.HiltViewModel
import javax.inject.Inject
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * The onboarding screen's labels from the language file; the keys are this project's choice (the code names none).
 */
@HiltViewModel
class OnboardingViewModel @Inject constructor(getStringForKey: LanguageUseCase) : ViewModel() {

    val uiState: StateFlow<Address> = MutableStateFlow(
        Address(
            loginLabel = getStringForKey.getString("onboarding_login"),
            signUpLabel = getStringForKey.getString("onboarding_sign_up"),
            employeeLabel = getStringForKey.getString("onboarding_employee"),
        )
    ).asStateFlow()
}
