/*
 * Converts document types one to one, in both directions, between the verification3 DocumentType
 * (imported as VerificationType) and RenbeDexVerificationType.
 */
package app.ticket.renbedex

import app.renbedex.RenbeDexVerificationType
import verification3.DocumentType as VerificationType
import javax.inject.Inject

public class RenbeDexVerificationTypeMapper @Inject constructor() {
    /**
     * Each when has no else branch, so a new value on the source side stops this from compiling
     * until a matching branch is added.
     */
    public fun toDisplayType(verificationType: VerificationType): RenbeDexVerificationType =
        when (verificationType) {
            VerificationType.PASSPORT -> RenbeDexVerificationType.PASSPORT
            VerificationType.DRIVER_LICENSE -> RenbeDexVerificationType.DRIVER_LICENSE
            VerificationType.ID -> RenbeDexVerificationType.ID
        }

    public fun toVerificationType(verificationType: RenbeDexVerificationType): VerificationType =
        when (verificationType) {
            RenbeDexVerificationType.PASSPORT -> VerificationType.PASSPORT
            RenbeDexVerificationType.DRIVER_LICENSE -> VerificationType.DRIVER_LICENSE
            RenbeDexVerificationType.ID -> VerificationType.ID
        }
}
