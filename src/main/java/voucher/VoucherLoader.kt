/*
 * Loads vouchers by first getting a bearer token and then fetching from a fixed endpoint with that
 * token.
 */
package voucher

import auth3.BearerTokenProvider
import app.voucher.Voucher
import app.voucher.VoucherRepository
import javax.inject.Inject

class VoucherLoader @Inject constructor(
    private val voucherRepository: VoucherRepository,
    private val getMsalTokenWithBearerPrefix: BearerTokenProvider
) {
    suspend fun loadVouchers(): Result<List<Voucher>> {
        // A token failure returns at once, so the repository is never called without a token.
        val token = getMsalTokenWithBearerPrefix.getBearerToken()
            .getOrElse { return Result.failure(it) }

        val vouchers = voucherRepository.fetchVouchers(VOUCHERS_URL, token)
            .getOrElse { return Result.failure(it) }

        return Result.success(vouchers)
    }

    /**
     * Internal so that VoucherRedeemer can reuse the same endpoint.
     */
    internal companion object {
        // The code names no voucher URL: this project's choice, on the club's API host.
        const val VOUCHERS_URL = "https://api.club.example/api/app/vouchers"
    }
}
