/*
 * Loads vouchers from the remote API, maps the response into active Voucher models and caches
 * them, and answers single-voucher lookups from that cache, fetching only when nothing is cached.
 * Failures from the call, the response handler or the mapping come back as Result.failure instead
 * of being thrown.
 */
package app.voucher2

import app.network.response.ApiResponseHandler
import app.vouchers.VoucherMapper
import app.voucher.Voucher
import app.voucher.VoucherRepository
import com.valraro.ajax.data.voucher.model.VoucherResponseEntity
import voucher.VoucherApi
import voucher5.VoucherStorage
import javax.inject.Inject

class VoucherRepositoryImpl @Inject constructor(
    private val voucherApi: VoucherApi,
    private val responseMapper: ApiResponseHandler,
    private val voucherEntityMapper: VoucherMapper,
    private val voucherCache: VoucherStorage,
) : VoucherRepository {

    override suspend fun fetchVouchers(url: String, token: String): Result<List<Voucher>> {

        // The early return leaves the cache untouched when the request itself throws.
        val response = runCatching { voucherApi.getVouchers(url, token) }.getOrElse {
            return Result.failure(it)
        }

        // Because of type erasure the cast only checks for a List; if the value is not a list, the
        // ClassCastException is caught by mapCatching and becomes a failure.
        val mappedResult = responseMapper.handleResponse(response)
            .mapCatching { voucherResponses ->
                voucherEntityMapper.mapActiveVouchers(voucherResponses as List<VoucherResponseEntity>)
            }

        // Only a successful mapping reaches the cache.
        mappedResult.onSuccess { vouchers ->
            voucherCache.saveVoucher(vouchers)
        }

        return mappedResult
    }

    override suspend fun findVoucher(
        url: String,
        voucherId: String,
        token: String,
    ): Result<Voucher?> {
        // A null cache triggers a fetch, which also refills the cache; an empty cached list does
        // not, so the lookup then finds nothing.
        @Suppress("UNCHECKED_CAST")
        val cachedVouchers = voucherCache.loadVoucher() as List<Voucher>?
            ?: fetchVouchers(url, token)
                .getOrElse { return Result.failure(it) }

        // Success with null means no voucher has that id.
        return Result.success(cachedVouchers.firstOrNull { it.id == voucherId })

    }
}
