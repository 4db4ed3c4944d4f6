package voucher5

import app.cache.SuspendCache

class VoucherStorage(private val cache: SuspendCache) {

    /**
     * Reads the same key that saveVoucher writes, so callers must cast the result.
     */
    suspend fun loadVoucher(): Any? {
        return cache.get("voucher")
    }

    suspend fun saveVoucher(voucher: List<Any?>) {
        cache.put("voucher", voucher)
    }

    companion object
}
