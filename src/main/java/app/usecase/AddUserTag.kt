package app.usecase

import language.Language
import app.session2.SessionCallbacks

class AddUserTag(
    private val repository: SessionCallbacks,
) {
    /**
     * Returns submitRequest()'s Result as is; the Language is passed through untouched.
     */
    suspend fun invoke(value: Language): Result<Unit> = repository.submitRequest(value)
}
