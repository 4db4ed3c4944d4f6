/*
 * Keeps a StartupPermissionsRepository from its constructor and declares no members.
 */
package startup.permission

import javax.inject.Inject
import permissions.StartupPermissionsRepository

class PermissionManager @Inject constructor(
    private val permissionRepository: StartupPermissionsRepository
)
