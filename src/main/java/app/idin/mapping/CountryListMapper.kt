/*
 * Turns idin country entities into issuers by handing the first entry to IdinCountryMapper when
 * its country is exactly "Nederland", and otherwise returns a failure.
 */
package app.idin.mapping

import app.payments.Issuer
import app.util3.checkNotNull
import com.valraro.ajax.data.verification.legacy.idin.model.IdinCountryEntity

internal class CountryListMapper(private val idinCountryEntityMapper: IdinCountryMapper) {
    // Only the first country is inspected: it must be "Nederland", its issuers are returned
    fun mapCountries(entity: List<IdinCountryEntity>): Result<List<Issuer>> =
        runCatching {
            // Both returns are non-local and leave mapCountries at the first element, so map never
            // collects anything; an empty list therefore gives a success holding an empty list.
            entity.map { countryEntity ->
                if (countryEntity.country.checkNotNull() == "Nederland")
                    return idinCountryEntityMapper.mapIssuers(countryEntity)
                else
                    return Result.failure(
                        Throwable("Failure while mapping list of countries from the idin banks: list of countries does not contain: \"Nederland\"")
                    )
            }
        }

    private companion object
}
