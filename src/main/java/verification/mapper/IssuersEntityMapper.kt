package verification.mapper

import app.payments.Issuer
import javax.inject.Inject

class IssuersEntityMapper @Inject constructor() {
    /** The issuers by id, each with its name, in the order the map gives. */
    fun toIssuers(issuers: Map<*, *>): List<Issuer> =
        issuers.map { (id, name) -> Issuer(id.toString(), name.toString()) }
}
