/*
 * Checks that a NFC read is refused and leaves no result. The test builds an activity and settings
 * that carry MRZ data, starts the reader, and then reads the reader's error and result and the
 * event list of the current MibiData session.
 */
package com.lanlazo.renbedex.nfc

import android.app.Activity
import android.app.Application
import android.os.Looper
import com.lanlazo.renbedex.core.MibiData
import com.lanlazo.renbedex.core.MrzData
import com.lanlazo.renbedex.core.RenbeDexSettings
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The NFC reader's licence gate stays in force; without the native licence library it refuses to read. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class RenbeDexNfcReaderTest {
    @Test
    fun readerRefusesWithoutLicence() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val settings = RenbeDexSettings(RenbeDexSettings.UseCase.NFC, "licence-from-the-workflow").apply {
            nfc.mrz = MrzData("P<", "NLD", "XN0123456", "800201", "300101")
        }
        val reader = RenbeDexNfcReader(activity)

        reader.start(activity, settings)
        // Idling the main looper runs whatever start queued there before the state is read.
        shadowOf(Looper.getMainLooper()).idle()

        // The error is compared by equals, so a changed message text fails this assertion.
        assertEquals(RenbeDexNfcReader.ReaderError.Licensing("Licensing library unavailable"), reader.readError.value)
        assertNull(reader.readResult.value)
        // currentSession() is read after start, so start itself must record this event.
        assertTrue(MibiData.currentSession().events.contains("ENRLF"))
    }
}
