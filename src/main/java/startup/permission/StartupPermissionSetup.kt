/*
 * Asks the startup permissions repository to ensure location permissions, and suspends until that
 * call returns.
 */
package startup.permission

import javax.inject.Inject
import permissions.StartupPermissionsRepository

class StartupPermissionSetup @Inject constructor(
    private val startupPermissionsRepository: StartupPermissionsRepository
) {
    suspend fun requestPermissions() {
        startupPermissionsRepository.ensureLocationPermissions()
    }
}
