/*
 * Saves a voucher list in a suspend cache under the fixed key "voucher" and reads it back untyped.
 */
package voucher5

import app.cache.SuspendCache
import javax.inject.Inject

class VoucherStorage @Inject constructor(private val cache: SuspendCache) {

    suspend fun loadVoucher(): Any? {
        return cache.get("voucher")
    }

    suspend fun saveVoucher(voucher: List<Any?>) {
        cache.set("voucher", voucher)
    }

    companion object
}
