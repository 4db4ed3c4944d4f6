package voucher

import auth3.BearerTokenProvider
import vouchers.VoucherRepository

class VoucherRedeemer(
    private val voucherRepository: VoucherRepository,
    private val getMsalTokenWithBearerPrefix: BearerTokenProvider
) {
    suspend fun redeemVoucher(accountId: String): Result<Unit> {
        // A token failure returns early, so redeem never runs without a token.
        val token = getMsalTokenWithBearerPrefix.getBearerToken()
            .getOrElse { return Result.failure(it) }

        return voucherRepository.redeem(token, accountId)
    }
}
