/*
 * Asks the update repository to request an install and returns its Result unchanged.
 */
package app.loader

import javax.inject.Inject
import repository.UpdateRepository

class ConfigLoader @Inject constructor(private val repository: UpdateRepository) {
    suspend fun load(): Result<Boolean> = repository.requestInstall()
}
