package app.push.deeplink

/**
 * The profile sections a deep link can open; MAIN opens the profile itself.
 */
enum class DeepLinkSection {
    MAIN,
    ACCOUNT,
    MY_INTERESTS,
    QR,
}
