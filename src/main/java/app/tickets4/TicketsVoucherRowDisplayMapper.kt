/*
 * Maps each voucher to a voucher item in the same order, copying the id and title and using the
 * banner url as the image; an empty list maps to an empty list.
 */
package app.tickets4

import app.tickets.display.TicketsRowDisplay
import app.voucher.Voucher
import javax.inject.Inject

class TicketsVoucherRowDisplayMapper @Inject constructor() {

    fun mapVouchers(vouchers: List<Voucher>): List<TicketsRowDisplay.VoucherDisplay> {
        return vouchers.map {
            TicketsRowDisplay.VoucherDisplay(
                id = it.id,
                title = it.title,
                imageUrl = it.bannerUrl
            )
        }
    }
}
