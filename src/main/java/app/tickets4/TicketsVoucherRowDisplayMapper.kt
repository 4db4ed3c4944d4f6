package app.tickets4

import app.tickets.display.TicketsRowDisplay
import app.voucher.Voucher

class TicketsVoucherRowDisplayMapper {

    fun mapVouchers(vouchers: List<Voucher>): List<TicketsRowDisplay.VoucherDisplay> {
        // Makes one display per voucher, in input order; title becomes the label and bannerUrl the
        // background.
        return vouchers.map {
            TicketsRowDisplay.VoucherDisplay(
                id = it.id,
                label = it.title,
                backgroundImageUrl = it.bannerUrl
            )
        }
    }
}
