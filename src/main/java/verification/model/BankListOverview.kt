/*
 * Bundles display texts with a list of payment issuers to choose from.
 */
package verification.model

import app.payments.Issuer

data class BankListOverview(
    val title: String,
    val subtitle: String,
    val issuers: List<Issuer>,
    val buttonText: String
)
