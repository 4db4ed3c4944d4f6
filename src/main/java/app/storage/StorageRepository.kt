package app.storage

/**
 * Values kept on the device: whether today is a match day.
 */
interface StorageRepository {
    suspend fun readIsMatchDay(): Boolean
}
