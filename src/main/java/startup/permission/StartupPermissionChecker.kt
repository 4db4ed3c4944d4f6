package startup.permission

import permissions.StartupPermissionsRepository

class StartupPermissionChecker(
    private val startupPermissionsRepository: StartupPermissionsRepository
) {
    /**
     * Asks the repository on every call; nothing is cached here.
     */
    fun isGranted() = startupPermissionsRepository.isGranted()
}
