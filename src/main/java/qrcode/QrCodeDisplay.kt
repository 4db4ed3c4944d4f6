package qrcode

/**
 * A ticket's QR code as the page shows it: the text under it and the state its icon and tap follow.
 */
data class QrCodeDisplay(
    val text: String?,
    val state: State,
) {
    enum class State {
        INACTIVE,
        BLACKLISTED,
        NOT_VERIFIED,
        ENLARGE,
    }
}
