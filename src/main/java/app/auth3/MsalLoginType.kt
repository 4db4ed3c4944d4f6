package app.auth3

/**
 * The MSAL sign-in kinds, each with its own raw MSAL config (see MsalAuthHelper.getApplicationFor).
 */
enum class MsalLoginType {
    LOGIN_AJAX,
    RESET_PASSWORD,
    SOCIAL_LOGIN_FACEBOOK,
    SOCIAL_LOGIN_GOOGLE,
    SOCIAL_LOGIN_LINKED_IN,
}
