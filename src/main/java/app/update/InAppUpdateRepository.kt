/*
 * Wraps the Play in-app update API in suspending calls. startUpdateFlow fetches update info, and
 * UpdateStateHandler then either resumes with false, because no update of the requested type is
 * allowed, or starts the Play flow. That flow goes through IntentSenderStarter into the
 * activity-result launcher, whose callback resumes the same stored continuation with whether the
 * result was RESULT_OK. registerInstallListener suspends until a DOWNLOADED state arrives, and
 * requestInstall unregisters that listener. The fields pendingContinuation and installListener
 * carry state between these calls.
 */
package app.update

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.content.IntentSender
import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult
import com.google.android.play.core.appupdate.AppUpdateInfo
import com.google.android.play.core.appupdate.AppUpdateManagerFactory
import com.google.android.play.core.common.IntentSenderForResultStarter
import com.google.android.play.core.install.InstallState
import com.google.android.play.core.install.InstallStateUpdatedListener
import com.google.android.play.core.install.model.AppUpdateType
import com.google.android.play.core.install.model.InstallStatus
import com.google.android.play.core.install.model.UpdateAvailability
import com.valraro.ajax.data.update.UpdateRepositoryException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CancellableContinuation
import kotlinx.coroutines.suspendCancellableCoroutine
import logging.Logger
import repository.UpdateRepository

class InAppUpdateRepository(
    private val appContext: Context,
    private val activity: ComponentActivity
) : UpdateRepository {

    private val appUpdateManager = AppUpdateManagerFactory.create(appContext)
    /**
     * Holds the continuation of the latest startUpdateFlow call so the info task, the handler and
     * the launcher callback can all resume it; each new call overwrites it.
     */
    private var pendingContinuation: CancellableContinuation<Result<Boolean>>? = null
    /**
     * Set by registerInstallListener and read by requestInstall; while it is null, requestInstall
     * fails.
     */
    private var installListener: InstallStateUpdatedListener? = null

    override suspend fun startUpdateFlow(immediate: Boolean): Result<Boolean> =
        suspendCancellableCoroutine { continuation ->
            pendingContinuation = continuation

            val task = appUpdateManager.appUpdateInfo
            // The same boolean chooses this type, which is checked with isUpdateTypeAllowed, and
            // also the flags that getUpdateFlags passes to startUpdateFlowForResult.
            val updateType = if (immediate) {
                AppUpdateType.IMMEDIATE
            } else {
                AppUpdateType.FLEXIBLE
            }

            task.addOnSuccessListener(UpdateStateHandler(updateType, this, immediate))
            // If fetching update info fails, the caller receives that exception as a failed
            // Result.
            task.addOnFailureListener {
                pendingContinuation?.resume(Result.failure(it))
            }
        }

    private class UpdateStateHandler(
        private val updateType: Int,
        private val manager: InAppUpdateRepository,
        private val immediate: Boolean
    ) : (AppUpdateInfo) -> Unit {
        override fun invoke(appUpdateInfo: AppUpdateInfo) {
            val canUpdate = appUpdateInfo.updateAvailability() == UpdateAvailability.UPDATE_AVAILABLE

            // Both checks must pass: with an update available but only FLEXIBLE allowed and
            // immediate true, the flow resumes with success(false) and no UI is shown.
            if (canUpdate && appUpdateInfo.isUpdateTypeAllowed(updateType)) {
                val flags = manager.getUpdateFlags(immediate)
                val requestCode = manager.getUpdateRequestCode(immediate)
                try {
                    manager.appUpdateManager.startUpdateFlowForResult(
                        appUpdateInfo,
                        flags,
                        IntentSenderStarter(manager),
                        requestCode
                    )
                } catch (e: IntentSender.SendIntentException) {
                    Logger.d(
                        e,
                        "In App update startUpdateFlowForResult exception: " +
                                "${e.message}, ${e.stackTrace}"
                    )
                    // Resumes with the failure so the caller does not stay suspended when the flow
                    // cannot be launched.
                    manager.pendingContinuation?.resume(Result.failure(e))
                }
            } else {
                manager.pendingContinuation?.resume(Result.success(false))
            }
        }

        /**
         * Routes the Play library's intent launch through the activity-result API, so the outcome
         * reaches intentSenderLauncher; the requestCode it receives is not put into the request.
         */
        private class IntentSenderStarter(private val manager: InAppUpdateRepository) :
            IntentSenderForResultStarter {
            override fun startIntentSenderForResult(
                intent: IntentSender,
                requestCode: Int,
                fillIntent: Intent?,
                flagsMask: Int,
                flagsValue: Int,
                extraFlags: Int,
                options: Bundle?
            ) {
                // The builder takes the flag values first and the mask second, which is the
                // reverse of the order the callback receives them in.
                val request = IntentSenderRequest.Builder(intent)
                    .setFillInIntent(fillIntent)
                    .setFlags(flagsValue, flagsMask)
                    .build()
                manager.intentSenderLauncher.launch(request)
            }
        }
    }

    private fun getUpdateFlags(immediate: Boolean): Int {
        return if (immediate) {
            AppUpdateType.IMMEDIATE
        } else {
            AppUpdateType.FLEXIBLE
        }
    }

    /**
     * Picks a distinct request code per mode; only startUpdateFlowForResult receives it.
     */
    private fun getUpdateRequestCode(immediate: Boolean): Int {
        return if (immediate) {
            123
        } else {
            321
        }
    }

    // Resumes the pending update flow with whether the user accepted the update.
    private val intentSenderLauncher = activity.registerForActivityResult(
        StartIntentSenderForResult()
    ) { result ->
        pendingContinuation?.resume(Result.success(result.resultCode == Activity.RESULT_OK))
    }

    /**
     * Suspends until the first DOWNLOADED status arrives; every other status is ignored, and there
     * is no timeout.
     */
    override suspend fun registerInstallListener(): Result<Boolean> =
        suspendCoroutine { continuation ->
            val listener = InstallStateListener(continuation)
            installListener = listener
            appUpdateManager.registerListener(listener)
        }

    private class InstallStateListener(
        private val continuation: Continuation<Result<Boolean>>
    ) : InstallStateUpdatedListener {
        override fun onStateUpdate(installState: InstallState) {
            if (installState.installStatus() == InstallStatus.DOWNLOADED) {
                continuation.resume(Result.success(true))
            }
        }
    }

    /**
     * Only unregisters the listener stored by registerInstallListener; without one, it fails with
     * UpdateRepositoryException.
     */
    override suspend fun requestInstall(): Result<Boolean> {
        return suspendCoroutine { continuation ->
            installListener?.let { listener ->
                appUpdateManager.unregisterListener(listener)
                continuation.resume(Result.success(true))
            } ?: continuation.resume(Result.failure(UpdateRepositoryException()))
        }
    }

    /**
     * completeUpdate is not awaited; true is returned as soon as it has been called.
     */
    override suspend fun finishUpdate(): Boolean {
        appUpdateManager.completeUpdate()
        return true
    }
}
