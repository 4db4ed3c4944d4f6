package app.storage

class StorageDelegate(private val storageRepository: StorageRepository) {

  /**
   * Forwards unchanged; the return type is whatever StorageRepository.fetch returns.
   */
  suspend fun fetch() = storageRepository.fetch()
}
