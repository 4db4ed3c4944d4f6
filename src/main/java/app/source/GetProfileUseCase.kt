/*
 * Returns whatever the injected data source's fetch yields, unchanged.
 */
package app.source

import javax.inject.Inject

class GetProfileUseCase @Inject constructor(
    private val repository: DataSource
) {

    suspend fun execute() = repository.fetch()
}
