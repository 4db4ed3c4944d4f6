package app.storage

import javax.inject.Inject

class StorageDelegate @Inject constructor(private val storageRepository: StorageRepository) {

  /**
   * Forwards unchanged; the return type is whatever StorageRepository.readIsMatchDay returns.
   */
  suspend fun fetch() = storageRepository.readIsMatchDay()
}
