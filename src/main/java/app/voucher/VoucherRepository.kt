/*
 * Callers pass the URL and token; a voucher lookup can succeed with null.
 */
package app.voucher

/**
 * The fan's vouchers.
 */
interface VoucherRepository {
    suspend fun fetchVouchers(url: String, token: String): Result<List<Voucher>>

    suspend fun findVoucher(url: String, voucherId: String, token: String): Result<Voucher?>
}
