/*
 * Exposes two injected startup-permission collaborators through one class. A checker answers
 * whether background location is granted, and a setup object runs the permission requests.
 */
package app.permissions.startup

import javax.inject.Inject
import startup.permission.PermissionManager
import startup.permission.StartupPermissionChecker
import startup.permission.StartupPermissionSetup

class StartupPermissions @Inject constructor(
    private val requestStartupPermissions: StartupPermissionSetup,
    private val hasBackgroundLocationPermissions: StartupPermissionChecker,
    private val hasNotificationPermissions: PermissionManager
) {

    /**
     * Checks if background location permission is granted.
     */
    fun isBackgroundLocationGranted(): Boolean {
        return hasBackgroundLocationPermissions.isGranted()
    }

    /**
     * Requests the startup permissions.
     */
    suspend fun requestStartupPermissions() {
        // Suspends until the setup object's requestPermissions call returns.
        requestStartupPermissions.requestPermissions()
    }
}
