package app.verification3

import com.valraro.ajax.data.verification.error.IdRegistrationResponseException
import com.valraro.ajax.data.verification.model.IdRegistrationResponseEntity
import javax.inject.Inject

class IdRegistrationResponseMapper @Inject constructor() {
    /** The content of a successful ID-registration response; an unsuccessful one fails with its message and status. */
    fun mapIdRegistrationResponse(response: Result<Any?>): Result<Any?> = response.mapCatching {
        val entity = it as IdRegistrationResponseEntity<*>
        if (entity.isSuccessful != true) {
            throw IdRegistrationResponseException(entity.errorMessage.orEmpty(), entity.status.orEmpty())
        }
        entity.content
    }
}
