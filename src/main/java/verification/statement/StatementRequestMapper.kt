/*
 * Copies a payments statement request into the data-layer entity.
 */
package verification.statement

import com.valraro.ajax.data.verification.model.statement.StatementRequestBodyEntity
import app.payments.StatementRequestBody
import javax.inject.Inject

class StatementRequestMapper @Inject constructor() {

    /**
     * Arguments are positional, so contactId and statementText must stay in the entity's
     * constructor order.
     */
    fun toStatementRequest(body: StatementRequestBody) =
        StatementRequestBodyEntity(
            body.contactId,
            body.statementText
        )
}
