/*
 * Returns a new random version-4 UUID as a string on each call.
 */
package app.voucher

import java.util.UUID
import javax.inject.Inject

class RandomUuidProvider @Inject constructor() {
    fun randomUUID(): String = UUID.randomUUID().toString()
}
