/*
 * Builds LauncherHostActivity, a Hilt activity of the test, and drives its injected
 * StartupPermissions, its LogoutController and its IsUserBelowLegalBettingAge view model. The
 * first test takes a startup event through to being handled. It then sends the logout broadcast,
 * passes the received logout event to the view model and expects a root navigation request. The
 * second test checks which permissions are asked for at startup and that none are granted. The
 * third maps VIEW intents and Notificare actions to destinations.
 */
package app.home

import android.Manifest
import android.content.Intent
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.activity.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.permissions.startup.StartupPermissions
import app.push.deeplink.DeepLinkSection
import app.push.deeplink.Destination
import app.push.deeplink.MsalApi
import app.push.deeplink.mapping.DeeplinkDirectionMapper
import app.push.deeplink.mapping.NotificareDeeplinkMapper
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.async
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeoutOrNull
import logout.LogoutController
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import re.notifica.models.NotificareNotification

/**
 * What the launcher activity (DeepLinkActivity) is given through the Hilt graph: the activity view model's
 * startup events, the logout broadcast that asks for the root, the startup permission request, and the deep-link
 * mapping (the links are this project's choice, README).
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class LauncherPartsTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    /**
     * Lazy, so the activity is built and set up only by the test that first touches it, and JUnit
     * gives each test its own instance of the class.
     */
    private val activity by lazy { Robolectric.buildActivity(LauncherHostActivity::class.java).setup().get() }

    @Test
    fun aStartupEventIsHandledOnceAndALogoutAsksForTheRoot() = runBlocking {
        val viewModel = activity.viewModel

        viewModel.onAuthenticated()
        // first() suspends until the authenticated state yields a startup event.
        viewModel.startupEvents().first()
        viewModel.onStartupEventHandled()
        // Once the event is marked handled, nothing more is emitted within 100 ms, so
        // withTimeoutOrNull returns null instead of an event.
        assertNull(withTimeoutOrNull(100) { viewModel.startupEvents().first() })

        activity.logout.register()
        // UNDISPATCHED runs the coroutine at once up to its first suspension, so it is already
        // collecting before the broadcast is sent. With the default start inside runBlocking, it
        // would begin only when this coroutine suspends at await, after the broadcast.
        val logout = async(start = CoroutineStart.UNDISPATCHED) { activity.logout.events.first() }
        // LocalBroadcastManager posts delivery to the main looper, so the broadcast reaches
        // receivers only when the looper is idled below.
        LocalBroadcastManager.getInstance(activity)
            .sendBroadcast(Intent("ajax_logout_intent").putExtra("ajax_logout_broadcast", true))
        shadowOf(activity.mainLooper).idle()
        // The logout event that the controller produced is fed to the view model.
        viewModel.onLogoutStateChanged(logout.await())
        // The first root navigation request must be true.
        assertTrue(viewModel.rootNavigationRequests().first())
    }

    @Test
    fun theStartupPermissionRequestAsksAndNothingIsGranted() = runBlocking {
        activity.permissions.requestStartupPermissions()

        // Robolectric's shadow records the last requestPermissions call, and the list is compared
        // in order.
        val asked = shadowOf(activity).lastRequestedPermission.requestedPermissions.toList()
        assertEquals(listOf(Manifest.permission.POST_NOTIFICATIONS, Manifest.permission.ACCESS_FINE_LOCATION), asked)
        // Robolectric grants no permission unless told to, so background location reads as not
        // granted.
        assertFalse(activity.permissions.isBackgroundLocationGranted())
    }

    @Test
    fun deepLinksMapToDestinations() {
        val fixtures = DeeplinkDirectionMapper().map(Intent(Intent.ACTION_VIEW, Uri.parse("ajax://fixtures/results")))
        assertEquals(MsalApi.RESULTS, (fixtures as Destination.DirectionDestination).direction)
        // An unknown host gives null, not a destination.
        assertNull(DeeplinkDirectionMapper().map(Intent(Intent.ACTION_VIEW, Uri.parse("ajax://nowhere"))))

        val push = NotificareNotification()
        // Here the push action is a bare path without a scheme, and it maps to a
        // ThirdDirectionDestination for QR.
        val qr = NotificareDeeplinkMapper().mapPushAction("profile/qr", push)
        assertEquals(DeepLinkSection.QR, (qr as Destination.ThirdDirectionDestination).direction)
        // An unknown action gives UnknownDestination rather than null.
        assertEquals(Destination.UnknownDestination, NotificareDeeplinkMapper().mapAction("ajax://nowhere", push))
    }
}

/** Holds what DeepLinkActivity injects and its activity view model, in a Hilt activity of the test. */
@AndroidEntryPoint(ComponentActivity::class)
class LauncherHostActivity : Hilt_LauncherHostActivity() {
    /**
     * Field-injected by Hilt when setup() creates the activity.
     */
    @Inject lateinit var permissions: StartupPermissions
    @Inject lateinit var logout: LogoutController
    /**
     * viewModels is lazy, so the view model is created on first access and scoped to this
     * activity.
     */
    val viewModel by viewModels<IsUserBelowLegalBettingAge>()
}
