/*
 * Runs both use cases from the injected graph one after the other, then reads
 * NotificareDeviceModule.currentDevice directly, so the checks cover what reached the Notificare
 * device rather than what the use cases return.
 */
package app.session

import app.usecase.AddUserTag
import auth2.AuthenticationResult
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import language.Language
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import re.notifica.NotificareDeviceModule

/** The signed-in fan's e-mail becomes the Notificare device's user, and the fan's language its language tag. */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class NotificareUserTest {
    @get:Rule
    val hilt = HiltAndroidRule(this)

    @Inject
    lateinit var setNotificareUser: SetNotificareUser

    @Inject
    lateinit var addUserTag: AddUserTag

    @Test
    fun theFanIsTheDevicesUserWithTheirLanguage() = runBlocking {
        hilt.inject()
        // An AuthenticationResult with only the e-mail set is all this call is given.
        setNotificareUser.setUser(AuthenticationResult(email = "fan@example.com")).getOrThrow()
        addUserTag.invoke(Language.DUTCH).getOrThrow()

        // The !! fails the test with a NullPointerException if no device is current after both
        // calls.
        val device = NotificareDeviceModule.currentDevice!!
        assertEquals("fan@example.com", device.userId)
        assertEquals("nl-NL", device.preferredLanguage)
    }
}
