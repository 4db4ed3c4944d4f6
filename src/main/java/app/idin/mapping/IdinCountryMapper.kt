/*
 * Maps a country's issuer list through IssuerMapper; getOrThrow rethrows the first issuer failure,
 * and runCatching turns it into a failure for the whole list.
 */
package app.idin.mapping

import app.payments.Issuer
import app.util3.checkNotNull
import com.valraro.ajax.data.verification.legacy.idin.model.IdinCountryEntity

internal class IdinCountryMapper(private val issuerEntityMapper: IssuerMapper) {
    fun mapIssuers(idinCountryEntity: IdinCountryEntity): Result<List<Issuer>> =
        runCatching {
            idinCountryEntity.issuers.checkNotNull().map { issuerEntityMapper.mapIssuer(it).getOrThrow() }
        }
}
