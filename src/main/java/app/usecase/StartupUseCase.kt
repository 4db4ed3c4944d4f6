/*
 * Checks the MSAL login first and location permission second. The permission isn't queried when
 * logged out. Only when both hold does it call SetGeoLocationUpdates(true), and it never passes
 * false.
 */
package app.usecase

import auth3.MsalLoginChecker
import javax.inject.Inject
import permissions.StartupPermissionsRepository

class StartupUseCase @Inject constructor(
    private val isLoggedIn: MsalLoginChecker,
    private val startupPermissionsRepository: StartupPermissionsRepository,
    private val setGeoLocationUpdates: SetGeoLocationUpdates,
) {
    suspend operator fun invoke() {
        val loggedIn = isLoggedIn.isMsalLoggedIn()
        if (loggedIn && startupPermissionsRepository.hasLocationPermission()) {
            setGeoLocationUpdates(true)
        }
    }
}
