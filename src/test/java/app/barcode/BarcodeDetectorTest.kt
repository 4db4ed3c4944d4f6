package app.barcode

import android.app.Application
import android.graphics.ImageFormat
import android.util.Size
import com.lanlazo.renbedex.core.Frame
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The barcode detector's licence gate stays in force: without the native licence library every frame is refused. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class BarcodeDetectorTest {
    @Test
    fun detectorRefusesWithoutLicence() {
        val frame = Frame(ByteArray(640 * 480 * 3 / 2), Size(640, 480), 0, ImageFormat.NV21)

        assertEquals(
            BarcodeDetector.DetectionResult.Failure.License("Licensing library unavailable"),
            BarcodeDetector("licence-from-the-workflow").detect(frame)
        )
    }
}
