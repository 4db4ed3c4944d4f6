/*
 * Copies a RenbeDexWorkflowResponse field by field into a VerificationRequest; the document type
 * is the only field that is converted, through RenbeDexVerificationTypeMapper.
 */
package app.ticket.renbedex

import app.renbedex.RenbeDexWorkflowResponse
import verification3.VerificationRequest
import javax.inject.Inject

public class RenbeDexWorkflowResponseMapper @Inject constructor(private val renbeDexVerificationTypeMapper: RenbeDexVerificationTypeMapper) {
    public fun toWorkflowModel(renbeDexWorkFlowResponseModel: RenbeDexWorkflowResponse): VerificationRequest {
        // The arguments are positional, so their order must match the parameter order of
        // VerificationRequest's constructor; where neighbouring fields share a type, a swap would
        // still compile.
        return VerificationRequest(
            renbeDexWorkFlowResponseModel.nfcCompleted,
            renbeDexWorkFlowResponseModel.sod,
            renbeDexWorkFlowResponseModel.dataGroups,
            renbeDexWorkFlowResponseModel.ecdsaPublicKey,
            renbeDexWorkFlowResponseModel.signature,
            renbeDexWorkFlowResponseModel.challenge,
            renbeDexWorkFlowResponseModel.portrait,
            renbeDexVerificationTypeMapper.toVerificationType(renbeDexWorkFlowResponseModel.renbeDexVerificationType),
            renbeDexWorkFlowResponseModel.base64StringDocumentFront,
            renbeDexWorkFlowResponseModel.base64StringDocumentBack,
            renbeDexWorkFlowResponseModel.base64StringPassport,
            renbeDexWorkFlowResponseModel.base64StringSelfie
        )
    }
}
