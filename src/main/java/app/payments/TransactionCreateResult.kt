package app.payments

/** A created iDIN transaction's bank URL (written from its caller, app/idin/mapping/BankUrlResponseMapper). */
data class TransactionCreateResult(
    val redirectUrl: String,
)
