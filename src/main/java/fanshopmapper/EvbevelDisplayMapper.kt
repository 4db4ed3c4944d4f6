package fanshopmapper

import app.evbevel.EvbeVel
import milanor.EvbevelDisplay
import javax.inject.Inject

/**
 * The shop URL as text and the external payment URLs that are strings.
 */
class EvbevelDisplayMapper @Inject constructor() {
    fun map(evbeVel: EvbeVel) = EvbevelDisplay(
        url = evbeVel.url.toString(),
        externalPaymentUrls = evbeVel.paymentExternalUrls.filterIsInstance<String>(),
    )
}
