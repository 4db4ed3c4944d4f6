package com.valraro.ajax.ui.xml.onboarding.model

/**
 * The outcome of the login check or of a login (LoginViewModel), as the splash, login and
 * onboarding screens react to it.
 */
sealed class AuthenticationState {
    data object Authenticated : AuthenticationState()

    data object Unauthenticated : AuthenticationState()
}
