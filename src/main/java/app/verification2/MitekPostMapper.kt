/*
 * Builds a MitekPostEntity from a VerificationRequest and a contact id by turning the document
 * type into a fixed string and passing the request fields through by position.
 */
package app.verification2

import com.valraro.ajax.data.verification.legacy.mitek.model.MitekPostEntity
import verification3.DocumentType
import verification3.VerificationRequest

class MitekPostMapper(private val mitekDocumentTypeMapper: MitekDocumentTypeMapper) {
    fun toPostEntity(facialCapturePost: VerificationRequest, contactId: String)
            = MitekPostEntity(
             when (facialCapturePost.verificationType) {
                DocumentType.ID-> "IDCard"
                DocumentType.PASSPORT-> "Passport"
                 DocumentType.DRIVER_LICENSE-> "DL"
             }, if (facialCapturePost.isRequired) 1 else 0 ,facialCapturePost.title, facialCapturePost.params, facialCapturePost.message, facialCapturePost.code, facialCapturePost.label, facialCapturePost.hint, contactId,
            "auto", facialCapturePost.confirmText, facialCapturePost.cancelText , facialCapturePost.footer, facialCapturePost.url )




    private companion object
}
