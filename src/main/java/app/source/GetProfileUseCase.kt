package app.source

class GetProfileUseCase(
    private val repository: DataSource
) {

    /**
     * The result comes unchanged from the data source's fetch.
     */
    suspend fun execute() = repository.fetch()
}
