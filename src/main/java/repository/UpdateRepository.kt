package repository

/**
 * The Play in-app update steps (app/update/InAppUpdateRepository), as the update use cases in
 * app/loader call them.
 */
interface UpdateRepository {
    suspend fun startUpdateFlow(immediate: Boolean): Result<Boolean>

    suspend fun registerInstallListener(): Result<Boolean>

    suspend fun requestInstall(): Result<Boolean>

    suspend fun finishUpdate(): Boolean
}
