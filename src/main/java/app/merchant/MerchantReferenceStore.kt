/*
 * Holds one merchant reference in a single shared instance; store replaces any earlier value and
 * clear resets it to null.
 */
package app.merchant

import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class MerchantReferenceStore @Inject constructor() {
    var merchantReference: String? = null
        private set

    fun clear() {
        merchantReference = null
    }

    fun store(merchantReference: String) {
        this.merchantReference = merchantReference
    }
}
