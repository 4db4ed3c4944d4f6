/*
 * Turns the email-exists check response into a Result by matching its message text exactly against
 * two known phrases.
 */
package app.registration4

import javax.inject.Inject

import com.valraro.ajax.data.registration.model.CheckEmailExistsResponseEntity

class EmailExistsResponseParser @Inject constructor() {
    fun parseEmailExists(responseEntity: CheckEmailExistsResponseEntity): Result<Boolean> {
        // Any other message, including a change in wording or case, gives a failure rather than a
        // guess.
        return when (responseEntity.message) {
            EMAIL_EXISTING_VALUE -> Result.success(true)
            EMAIL_NOT_EXISTING_VALUE -> Result.success(false)
            else -> Result.failure(Throwable("Email exists response not recognized"))
        }
    }

    companion object {
        private const val EMAIL_EXISTING_VALUE = "Already exists"
        private const val EMAIL_NOT_EXISTING_VALUE = "Does not exist"
    }
}
