/*
 * Passes the Language to submitRequest on SessionCallbacks and returns its Result unchanged.
 */
package app.usecase

import language.Language
import app.session2.SessionCallbacks
import javax.inject.Inject

class AddUserTag @Inject constructor(
    private val repository: SessionCallbacks,
) {
    suspend fun invoke(value: Language): Result<Boolean> = repository.submitRequest(value)
}
