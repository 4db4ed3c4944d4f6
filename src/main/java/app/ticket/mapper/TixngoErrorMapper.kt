/*
 * Converts a Tixngo error response into the domain TixngoError. Missing strings become empty
 * strings, and a missing status becomes 0. The HTTP code comes from the caller's argument, not
 * from the response body.
 */
package app.ticket.mapper

import com.valraro.ajax.data.ticket.model.error.TixngoErrorResponseEntity
import com.valraro.ajax.domain.ticket.model.TixngoError
import javax.inject.Inject

class TixngoErrorMapper @Inject constructor() {
    
    fun toTixngoError(
        errorEntity: TixngoErrorResponseEntity,
        httpCode: Int
    ): TixngoError {
        return TixngoError(
            timeStamp = errorEntity.timeStamp.orEmpty(),
            path = errorEntity.path.orEmpty(),
            message = errorEntity.message.orEmpty(),
            status = errorEntity.status ?: 0,
            error = errorEntity.error.orEmpty(),
            correlationId = errorEntity.correlationID.orEmpty(),
            httpCode = httpCode
        )
    }
}
