package time2

import javax.inject.Inject

/**
 * The verification code under a ticket's QR code: the code's content in groups of four, easier to read out.
 */
class VerificationCodeFormatter @Inject constructor() {
    fun format(code: String?): String? = code?.chunked(4)?.joinToString(" ")
}
