package app.voucher

import java.time.ZonedDateTime

/**
 * A voucher.
 *
 * @param id Identifier of the voucher.
 * @param title Title of the voucher.
 * @param description Description of the voucher.
 * @param code Voucher code.
 * @param url URL of the voucher.
 * @param bannerUrl URL of the banner image of the voucher.
 * @param logoUrl URL of the logo of the voucher.
 * @param endDate End date of the voucher.
 */
data class Voucher(
    val id: String,
    val title: String,
    val description: String,
    val code: String,
    val url: String,
    val bannerUrl: String,
    val logoUrl: String,
    val endDate: ZonedDateTime,
)
