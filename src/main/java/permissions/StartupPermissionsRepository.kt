package permissions

/**
 * The startup permissions of the launcher activity (notifications, location, background location).
 */
interface StartupPermissionsRepository {
    fun hasLocationPermission(): Boolean
    fun hasBackgroundLocationPermission(): Boolean
    suspend fun ensureLocationPermissions()
}
