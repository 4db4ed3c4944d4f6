package app.verification.statement

/** The statement step's texts (written from its caller, app/verification/VerificationStatementMapper). */
data class VerificationStatement(
    val title: String,
    val message: String,
    val buttonText: String,
)
