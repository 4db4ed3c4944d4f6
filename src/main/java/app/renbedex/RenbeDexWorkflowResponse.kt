package app.renbedex

data class RenbeDexWorkflowResponse(
    val nfcCompleted: Boolean,
    val sod: String?,
    val dataGroups: Map<String, String>?,
    val ecdsaPublicKey: String?,
    val signature: String?,
    val challenge: String?,
    val portrait: String?,
    val base64StringDocumentFront: String?,
    val base64StringDocumentBack: String?,
    val base64StringPassport: String?,
    val base64StringSelfie: String?,
    val renbeDexVerificationType: RenbeDexVerificationType
) {
    /**
     * Prints the label RenbeDexWorkFlowResponseModel instead of the class name, and writes every
     * field in full, including base64 image strings, signature and data groups.
     */
    override fun toString(): String {
        return "RenbeDexWorkFlowResponseModel(nfcCompleted=$nfcCompleted, sod=$sod, dataGroups=$dataGroups, ecdsaPublicKey=$ecdsaPublicKey, signature=$signature, challenge=$challenge," +
                " portrait=$portrait, base64StringDocumentFront=$base64StringDocumentFront, base64StringDocumentBack=$base64StringDocumentBack, base64StringPassport=$base64StringPassport," +
                " base64StringSelfie=$base64StringSelfie, renbeDexVerificationType=$renbeDexVerificationType)"
    }
}
