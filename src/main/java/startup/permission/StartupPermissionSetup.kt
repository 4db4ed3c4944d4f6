package startup.permission

import permissions.StartupPermissionsRepository

class StartupPermissionSetup(
    private val startupPermissionsRepository: StartupPermissionsRepository
) {
    /**
     * Suspends until the repository's request returns; no outcome reaches the caller.
     */
    suspend fun requestPermissions() {
        startupPermissionsRepository.requestPermissions()
    }
}
