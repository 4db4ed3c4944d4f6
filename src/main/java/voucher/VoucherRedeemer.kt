/*
 * Looks up an account's voucher with a bearer token, using the loader's endpoint.
 */
package voucher

import auth3.BearerTokenProvider
import app.voucher.Voucher
import app.voucher.VoucherRepository
import javax.inject.Inject

class VoucherRedeemer @Inject constructor(
    private val voucherRepository: VoucherRepository,
    private val getMsalTokenWithBearerPrefix: BearerTokenProvider
) {
    suspend fun redeemVoucher(accountId: String): Result<Voucher?> {
        val token = getMsalTokenWithBearerPrefix.getBearerToken()
            .getOrElse { return Result.failure(it) }

        // The repository's Result is returned unchanged, and a success may hold null.
        return voucherRepository.findVoucher(VoucherLoader.VOUCHERS_URL, accountId, token)
    }
}
