/*
 * Maps a domain Voucher to the VoucherDisplay that the voucher screen draws. Plain fields are
 * copied across, the end date and the toast text go through their formatters, and the three fixed
 * labels are looked up by key through the language use case.
 */
package voucher3

import app.source.LanguageUseCase
import app.voucher.Voucher
import voucher2.AvailableUntilFormatter
import voucher2.CopyTextFormatter
import voucher4.VoucherDisplay
import javax.inject.Inject

/**
 * The headers' and button's language keys are this project's choice: the code names none.
 */
class VoucherUiMapper @Inject constructor(
    private val getStringForKey: LanguageUseCase,
    private val availableUntilFormatter: AvailableUntilFormatter,
    private val copyTextFormatter: CopyTextFormatter,
) {
    /**
     * Each call looks the labels up again, so a language change shows in the next display that is
     * built.
     */
    fun toDisplayModel(voucher: Voucher) = VoucherDisplay(
        logoUrl = voucher.logoUrl,
        availableUntil = availableUntilFormatter.format(voucher.endDate),
        title = voucher.title,
        codeHeader = getStringForKey.getString("voucher_code_header"),
        codeValue = voucher.code,
        descriptionHeader = getStringForKey.getString("voucher_description_header"),
        descriptionValue = voucher.description,
        url = voucher.url,
        buttonText = getStringForKey.getString("voucher_button"),
        copyCodeToastText = copyTextFormatter.format(voucher.code),
    )
}
