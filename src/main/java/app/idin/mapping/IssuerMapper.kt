/*
 * Builds an Issuer from the entity's id and name, each passed through checkNotNull; any exception
 * becomes a failed Result through runCatching.
 */
package app.idin.mapping

import app.payments.Issuer
import app.util3.checkNotNull
import com.valraro.ajax.data.verification.legacy.idin.model.IssuerEntity

internal class IssuerMapper {
    fun mapIssuer(issuerEntity: IssuerEntity): Result<Issuer> =
        runCatching {
            Issuer(
                issuerEntity.issuer_id.checkNotNull(),
                issuerEntity.issuer_name.checkNotNull()
            )
        }
}
