/*
 * Runs an update check in a coroutine scope passed in by the caller and publishes the result as
 * LiveData. startUpdateCheck reads the installed version code and fetches a BannerState, which
 * handleUpdateState then routes. A Dismissed state starts a load; if it succeeds, the downloaded
 * flag is recorded and a stop call follows. listenForUpdates posts an install request on its own
 * whenever its fetch returns true.
 */
package app.update2

import android.app.Activity
import android.content.pm.PackageManager
import android.os.Build
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import app.loader.ConfigLoader
import app.loader.LatestFetcher
import app.loader.ListingFetcher
import app.loader.SettingsLoader
import app.update3.BannerState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import logging.Logger
import javax.inject.Inject

/**
 * Checks for app updates and exposes the update state, finished downloads and install requests
 * as LiveData.
 */
class UpdateManager @Inject internal constructor(
    private val checkForUpdates: ListingFetcher,
    private val listenForUpdates: SettingsLoader,
    private val stopListenForUpdates: ConfigLoader,
    private val completeUpdateUseCase: LatestFetcher,
) {

    private val mutableUpdateState = MutableLiveData<BannerState>()
    val updateState: LiveData<BannerState> = mutableUpdateState

    private val mutableUpdateDownloaded = MutableLiveData<Boolean>()
    val updateDownloaded: LiveData<Boolean> = mutableUpdateDownloaded

    private val mutableInstallRequest = MutableLiveData<Unit>()
    val installRequest: LiveData<Unit> = mutableInstallRequest

    /**
     * LiveData value setters throw when called off the main thread, so the scope passed in must
     * run on it.
     */
    fun startUpdateCheck(scope: CoroutineScope, activity: Activity) =
        scope.launch {
            checkForUpdates.fetchListing(
                readVersionCode(activity),
            )
                .onSuccess {
                    handleUpdateState(scope, it)
                }.onFailure {
                    Logger.d(it, "issue while checking for updates but should be non blocking for app")
                    // A failed check is logged and treated as Idle, so the banner state still
                    // receives a value.
                    handleUpdateState(scope, BannerState.Idle)
                }
        }

    /**
     * BlockApp, ShowUpdateAvailable and Idle are published unchanged. Dismissed publishes Idle
     * instead. Hidden leaves the banner state alone and only fires an install request.
     */
    private fun handleUpdateState(scope: CoroutineScope, state: BannerState) {
        when (state) {
            is BannerState.BlockApp,
            is BannerState.ShowUpdateAvailable,
            BannerState.Idle,
            -> mutableUpdateState.value = state

            BannerState.Dismissed -> {
                mutableUpdateState.value = BannerState.Idle
                scope.launch {
                    listenForUpdates.load()
                        .onSuccess {
                            mutableUpdateDownloaded.value = it
                            // The stop call runs only after a successful load, in its own
                            // coroutine.
                            stopListeningForDownloadUpdates(scope)
                        }
                        .onFailure {
                            Logger.d(it, "checkedForUpdates")
                        }
                }
            }

            BannerState.Hidden -> {
                // The payload is Unit, so observers react to each assignment rather than to a
                // value.
                mutableInstallRequest.value = Unit
            }
        }
    }

    fun listenForUpdates(scope: CoroutineScope) {
        scope.launch {
            if (completeUpdateUseCase.fetch())
                mutableInstallRequest.value = Unit
        }
    }

    /**
     * Returns 0 when the package cannot be found. From API 28 it reads longVersionCode; on earlier
     * versions it reads versionCode.
     */
    private fun readVersionCode(activity: Activity): Int {
        return try {
            val packageInfo = activity.packageManager.getPackageInfo(activity.packageName, 0)
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.P)
                packageInfo.longVersionCode.toInt()
            else
                packageInfo.versionCode
        } catch (e: PackageManager.NameNotFoundException) {
            e.printStackTrace()
            0
        }
    }

    private fun stopListeningForDownloadUpdates(scope: CoroutineScope) {
        scope.launch {
            stopListenForUpdates.load()
                .onFailure {
                    Logger.d(it, "stopListeningForDownloadUpdates")
                }
        }
    }
}
