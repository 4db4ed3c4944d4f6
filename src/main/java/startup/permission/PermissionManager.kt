package startup.permission

import permissions.StartupPermissionsRepository

class PermissionManager(
    private val permissionRepository: StartupPermissionsRepository
)
