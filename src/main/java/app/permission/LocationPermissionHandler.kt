/*
 * Drives the startup runtime-permission flow on an activity: notifications and foreground location
 * first, then background location. ensureLocationPermissions checks the required permissions and
 * shows a rationale dialog where the system asks for one. It batch-requests the rest through a
 * multi-permission launcher. That launcher's result callback, or an already granted foreground
 * location, leads to the background request, which is gated by a stored profile flag that is
 * cleared once answered. Notification outcomes are passed to the push notification service. Both
 * launchers are registered while the object is constructed, so it must be created before the
 * activity is started.
 */
package app.permission

import android.Manifest
import android.app.AlertDialog
import android.content.pm.PackageManager
import android.os.Build
import androidx.activity.ComponentActivity
import androidx.activity.result.contract.ActivityResultContracts
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import androidx.core.text.HtmlCompat
import androidx.lifecycle.LifecycleCoroutineScope
import kotlinx.coroutines.launch
import app.source.LanguageUseCase
import notifications.PushNotificationService
import profile.ProfileStorageRepository
import javax.inject.Inject
import permissions.StartupPermissionsRepository
import resources.AppStrings

class LocationPermissionHandler @Inject constructor(
    private val activity: ComponentActivity,
    private val notificareDataRepository: PushNotificationService,
    private val getStringForKey: LanguageUseCase,
    private val profileStorageRepository: ProfileStorageRepository,
    private val lifecycleScope: LifecycleCoroutineScope,
) : StartupPermissionsRepository {

    /**
     * Checked in this order by requestMissingPermissions; POST_NOTIFICATIONS is only a runtime
     * permission from Android 13, so older devices check fine location alone.
     */
    private val requiredPermissions: MutableList<String> = mutableListOf<String>().apply {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            add(Manifest.permission.POST_NOTIFICATIONS)
        }
        add(Manifest.permission.ACCESS_FINE_LOCATION)
    }


    /**
     * The result map holds one entry per requested permission with its grant, and
     * onPermissionsResult handles it.
     */
    private val multiplePermissionsLauncher = activity.registerForActivityResult(
        ActivityResultContracts.RequestMultiplePermissions(),
    ) { permissionsResult ->
        onPermissionsResult?.invoke(permissionsResult)
    }


    /**
     * Single-permission request used for background location; its answer goes to
     * onFineLocationResult.
     */
    private val backgroundLocationLauncher = activity.registerForActivityResult(
        ActivityResultContracts.RequestPermission(),
    ) { granted ->
        onFineLocationResult?.invoke(granted)
    }


    /**
     * Runs after foreground location is granted; the stored flag stops repeat prompts once the
     * background request has been answered.
     */
    private val requestBackgroundLocation: suspend () -> Unit = {
        val locationPermission = getLocationPermission()
        // Nothing to request once the background location permission is granted
        if (hasBackgroundLocationPermission().not()) {
            val rationaleAvailable = ActivityCompat.shouldShowRequestPermissionRationale(activity, locationPermission)
            // Explain first when the system asks for a rationale, otherwise request the permission directly
            if (rationaleAvailable && profileStorageRepository.shouldRequestBackgroundLocation()) {
                // The dialog's positive button launches the same background request.
                showBackgroundLocationRationale()
            } else if (profileStorageRepository.shouldRequestBackgroundLocation()) {
                // request the permission
                backgroundLocationLauncher.launch(
                    locationPermission,
                )
            }
        }
    }

    /**
     * Returns the permissions that are already granted (true) or are about to be requested
     * (false). Permissions needing a rationale get a dialog instead and are left out. For example,
     * a fine location that needs a rationale plus notifications not yet granted yield just
     * POST_NOTIFICATIONS=false.
     */
    private val requestMissingPermissions: () -> Map<String, Boolean> = {
        val permissionRequests = mutableMapOf<String, Boolean>()
        requiredPermissions.forEach { permission ->
            if (ContextCompat.checkSelfPermission(activity, permission) == PackageManager.PERMISSION_GRANTED) {
                permissionRequests[permission] = true
            } else {
                // The rationale dialogs make their own request from the positive button, so these
                // permissions are not batched here.
                if (ActivityCompat.shouldShowRequestPermissionRationale(activity, permission)) {
                    when (permission) {
                        Manifest.permission.ACCESS_FINE_LOCATION -> showForegroundLocationRationale()
                        Manifest.permission.POST_NOTIFICATIONS -> {
                            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                                showNotificationRationale()
                            }
                        }
                    }
                } else {
                    permissionRequests[permission] = false
                }
            }
        }
        val filteredPermissions = permissionRequests.filter { it.value == false }

        if (filteredPermissions.isNotEmpty()) {
            // Only ungranted permissions without a rationale are requested; their answer arrives
            // later in onPermissionsResult, not in the returned map.
            multiplePermissionsLauncher.launch(filteredPermissions.map { it.key }.toTypedArray())
        }
        permissionRequests
    }

    private val getLocationPermission: () -> String = {
        // Background location is a separate permission from Android 10 on
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q) {
            Manifest.permission.ACCESS_BACKGROUND_LOCATION
        } else {
            // Below Android 10 a fine location grant already covers background use.
            Manifest.permission.ACCESS_FINE_LOCATION
        }
    }


    /**
     * True when fine or coarse location is granted in the map; the foreground rationale dialog
     * requests both.
     */
    private val hasLocationGranted: (granted: Map<String, Boolean>) -> Boolean = { permission ->
        permission.any { it.key == Manifest.permission.ACCESS_FINE_LOCATION && it.value } ||
            permission.any { it.key == Manifest.permission.ACCESS_COARSE_LOCATION && it.value }
    }


    /**
     * An empty map yields false; otherwise true only if POST_NOTIFICATIONS is present and granted.
     */
    private val hasNotificationGranted: (granted: Map<String, Boolean>) -> Boolean = { permissions ->
        if (permissions.isEmpty()) {
            false
        } else {
            permissions.any { it.key == Manifest.permission.POST_NOTIFICATIONS && it.value }
        }
    }

    /**
     * Handles the batch request and the dialog-driven requests alike. A granted foreground
     * location starts the background step in a coroutine tied to the lifecycle, and the
     * notification result is reported to the push service.
     */
    private val onPermissionsResult: ((Map<String, Boolean>) -> Unit) = {
        if (it.isEmpty()) null else {
            // Once foreground location is granted, continue with the background location request.
            if (hasLocationGranted(it)) lifecycleScope.launch {
                // The flag is set before requestBackgroundLocation reads it, so a fresh foreground
                // grant allows the background request again.
                profileStorageRepository.setShouldRequestBackgroundLocation(true)
                notificareDataRepository.clearSession()
                requestBackgroundLocation()
            }

            // A granted notification permission calls onSessionExpired and a denied or absent one
            // calls start; below Android 13 no grant is needed, so onSessionExpired is called.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                if (hasNotificationGranted(it)) {
                    notificareDataRepository.onSessionExpired()
                } else {
                    notificareDataRepository.start()
                }
            } else {
                notificareDataRepository.onSessionExpired()
            }
        }
    }

    /**
     * Runs whether background location was granted or denied, and clears the flag so
     * requestBackgroundLocation does not prompt again until foreground location is granted anew.
     */
    private val onFineLocationResult: ((Boolean) -> Unit) = { _ ->
        lifecycleScope.launch {
            profileStorageRepository.setShouldRequestBackgroundLocation(false)
        }
    }

    /**
     * Only the positive button requests, through the batch launcher, so the answer reaches
     * onPermissionsResult.
     */
    private fun showNotificationRationale() {
        AlertDialog.Builder(activity)
            .setTitle(AppStrings.permissionDialogTitle)
            .setMessage(getStringForKey.getString("permissions_dialog_notifications_message"))
            .setNegativeButton(getStringForKey.getString("permissions_dialog_negative_button")) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(getStringForKey.getString("permissions_dialog_positive_button")) { dialog, _ ->
                multiplePermissionsLauncher.launch(
                    arrayOf(
                        Manifest.permission.POST_NOTIFICATIONS,
                    ),
                )
                dialog.dismiss()
            }.show()
    }

    private fun showForegroundLocationRationale() {
        // The localized text is HTML and is rendered to styled text before display.
        val whyWeNeedLocation = getStringForKey.getString("alert_location_permission_foreground")
        val formattedMessage = HtmlCompat.fromHtml(whyWeNeedLocation, HtmlCompat.FROM_HTML_MODE_LEGACY)
        AlertDialog.Builder(activity)
            .setTitle(AppStrings.permissionDialogTitle)
            .setMessage(formattedMessage)
            .setNegativeButton(getStringForKey.getString("permissions_dialog_negative_button")) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(getStringForKey.getString("permissions_dialog_positive_button")) { dialog, _ ->
                dialog.dismiss()
                // Coarse and fine location are requested together, so either grant passes
                // hasLocationGranted.
                multiplePermissionsLauncher.launch(
                    arrayOf(
                        Manifest.permission.ACCESS_COARSE_LOCATION,
                        Manifest.permission.ACCESS_FINE_LOCATION,
                    ),
                )
            }.show()
    }

    private fun showBackgroundLocationRationale() {
        val whyWeNeedLocation = getStringForKey.getString("alert_location_permission_background")
        val formattedMessage = HtmlCompat.fromHtml(whyWeNeedLocation, HtmlCompat.FROM_HTML_MODE_LEGACY)
        AlertDialog.Builder(activity)
            .setTitle(AppStrings.permissionDialogTitle)
            .setMessage(formattedMessage)
            .setNegativeButton(getStringForKey.getString("permissions_dialog_negative_button")) { dialog, _ ->
                dialog.dismiss()
            }
            .setPositiveButton(getStringForKey.getString("permissions_dialog_positive_button")) { dialog, _ ->
                dialog.dismiss()
                // Requests the version-dependent background permission; the answer clears the
                // request flag.
                backgroundLocationLauncher.launch(
                    getLocationPermission(),
                )
            }.show()
    }

    override fun hasLocationPermission(): Boolean = ContextCompat.checkSelfPermission(activity, Manifest.permission.ACCESS_FINE_LOCATION) == PackageManager.PERMISSION_GRANTED

    /**
     * Checks background location from Android 10 and fine location below it.
     */
    override fun hasBackgroundLocationPermission(): Boolean = ContextCompat.checkSelfPermission(activity, getLocationPermission()) == PackageManager.PERMISSION_GRANTED

    /**
     * requestMissingPermissions marks only already granted permissions true, so the background
     * step runs here only when fine location was granted earlier; otherwise it follows from the
     * launcher callback.
     */
    override suspend fun ensureLocationPermissions() {
        if (hasLocationGranted(requestMissingPermissions())) {
            notificareDataRepository.clearSession()
            requestBackgroundLocation()
        }
    }
}
