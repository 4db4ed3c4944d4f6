/*
 * Reports whether background location permission is held, returning the repository's answer
 * unchanged.
 */
package startup.permission

import javax.inject.Inject
import permissions.StartupPermissionsRepository

class StartupPermissionChecker @Inject constructor(
    private val startupPermissionsRepository: StartupPermissionsRepository
) {
    fun isGranted() = startupPermissionsRepository.hasBackgroundLocationPermission()
}
