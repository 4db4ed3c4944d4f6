/*
 * Appends the localized copy text after the voucher code, separated by a space.
 */
package voucher2

import app.source.LanguageUseCase
import javax.inject.Inject

class CopyTextFormatter @Inject constructor(private val getStringForKey: LanguageUseCase) {
    fun format(voucherCode: String) = "$voucherCode ${getStringForKey.getString("generic_copy_text")}"
}
