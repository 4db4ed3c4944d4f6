/*
 * Builds the verify POST entity from a contact id and a VerificationRequest, with the document
 * type mapper turning the enum into its request name.
 */
package bf

import com.valraro.ajax.data.verification.model.mitek.MitekVerifyPostEntity
import verification3.VerificationRequest
import javax.inject.Inject

class MitekVerifyPostMapper @Inject constructor(
    private val mitekDocumentTypeMapper: MitekDocumentTypeMapper,
) {
    /**
     * The arguments are positional, so their order must match the entity constructor. contactId
     * fills the first two slots, and every other field is copied as is except verificationType.
     */
    fun toEntity(contactId: String, userVerificationData: VerificationRequest): MitekVerifyPostEntity =
        MitekVerifyPostEntity(
            contactId,
            contactId,
            userVerificationData.label,
            userVerificationData.params,
            userVerificationData.cancelText,
            userVerificationData.confirmText,
            mitekDocumentTypeMapper.toDocumentTypeName(userVerificationData.verificationType),
            userVerificationData.message,
            userVerificationData.isRequired,
            userVerificationData.footer,
            userVerificationData.hint,
            userVerificationData.url,
            userVerificationData.code,
            userVerificationData.title,
        )
}
