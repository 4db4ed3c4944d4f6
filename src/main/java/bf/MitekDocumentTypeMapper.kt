/*
 * Maps each DocumentType to the fixed name used in the verify request; because the when has no
 * else branch, a new enum constant will not compile until it gets a case here.
 */
package bf

import verification3.DocumentType
import javax.inject.Inject

class MitekDocumentTypeMapper @Inject constructor() {
    fun toDocumentTypeName(verificationType: DocumentType): String =
        when (verificationType) {
            DocumentType.ID -> {
                "IDCard"
            }

            DocumentType.PASSPORT -> {
                "Passport"
            }

            DocumentType.DRIVER_LICENSE -> {
                "DL"
            }
        }
}
