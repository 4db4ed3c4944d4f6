/*
 * Turns voucher response entities into Voucher models. Entries must first pass the state and
 * status code filter. Their links are then given an https scheme and their end dates are parsed.
 * Finally, vouchers whose end date is not after the current Amsterdam-clock time are dropped.
 */
package app.vouchers

import app.date.DateParser
import app.url.UrlSchemeFormatter
import app.voucher.RandomUuidProvider
import app.voucher.Voucher
import com.valraro.ajax.data.voucher.model.VoucherResponseEntity
import datetime.AmsterdamClock
import app.util.orThrow
import javax.inject.Inject

class VoucherMapper @Inject constructor(
    private val dateParser: DateParser,
    private val currentTimeProvider: AmsterdamClock,
    private val randomUUIDProvider: RandomUuidProvider,
    private val urlSchemeFormatter: UrlSchemeFormatter,
) {

    /**
     * Each kept entity gets a fresh random ID, so mapping the same entity twice gives different
     * IDs. The end date goes through orThrow both on the raw field and on the parse result.
     */
    fun mapActiveVouchers(entities: List<VoucherResponseEntity>): List<Voucher> {
        return entities
            // Keep active entries that carry the expected status code
            .filter { it.stateCode == 0 && it.statusCode == 279640001L }
            .map {
                // Null text fields become empty strings. Empty URLs stay empty because
                // withHttpsScheme returns empty input unchanged.
                Voucher(
                    id = randomUUIDProvider.randomUUID(),
                    title = it.ajaxName.orEmpty(),
                    description = it.ajaxSubtext.orEmpty(),
                    code = it.ajaxCode.orEmpty(),
                    url = urlSchemeFormatter.withHttpsScheme(it.ajaxUrl.orEmpty()),
                    bannerUrl = urlSchemeFormatter.withHttpsScheme(it.ajaxBanner.orEmpty()),
                    logoUrl = urlSchemeFormatter.withHttpsScheme(it.ajaxPartnerLogo.orEmpty()),
                    endDate = dateParser.parseZonedDateTime(it.ajaxEndDate.orThrow()).orThrow()
                )
            }.filter { it.endDate.isAfter(currentTimeProvider.zonedNow) }
    }

    companion object
}
