/*
 * Builds FaceAnalyzer with AUTO face settings and checks two paths. analyze on a blank frame must
 * return a License failure. buildResult on two detected faces gives the checks they passed, and
 * filterWarnings with the resolved required checks, mapped through toUserAction, turns the rest
 * into the asserted user actions.
 */
package face.analysis

import android.app.Application
import android.graphics.ImageFormat
import android.graphics.Rect
import android.util.Size
import com.lanlazo.renbedex.core.Frame
import com.lanlazo.renbedex.core.RenbeDexSettings
import com.lanlazo.renbedex.core.UserAction
import face.capture.filterWarnings
import face.capture.toUserAction
import facemodel.DetectedFace
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The face analysis refuses every frame without a licence; the checks a result fails become the user's warnings. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class FaceAnalyzerTest {
    private val settings = RenbeDexSettings.Analysis.Face(RenbeDexSettings.Analysis.Face.a_2.AUTO)

    @Test
    fun analyzerRefusesWithoutLicence() {
        // An NV21 frame needs width * height * 3 / 2 bytes: 640 * 480 * 3 / 2 = 460800, all zero
        // here.
        val frame = Frame(ByteArray(640 * 480 * 3 / 2), Size(640, 480), 0, ImageFormat.NV21)

        // Data-class equality compares the whole failure, message text included.
        assertEquals(
            FaceAnalyzer.AnalysisResult.Failure.License("Licensing library unavailable"),
            FaceAnalyzer(settings, "licence-from-the-workflow").analyze(frame)
        )
    }

    @Test
    fun twoFacesAskForOne() {
        val face = DetectedFace(Rect(100, 700, 500, 1200), 2f, -3f, 1f, 0.9f, 0.8f, 0.1f)
        val other = DetectedFace(Rect(600, 700, 1000, 1200), 0f, 0f, 0f, 0.9f, 0.9f, 0.1f)
        // Both face rectangles lie inside the 1080 x 1920 frame, passed with rotation 0 and null
        // as the last argument.
        val result = FaceAnalyzer(settings, "licence-from-the-workflow")
            .buildResult(listOf(face, other), Size(1080, 1920), 0, null)

        // only "a face is found" passes; the other default checks (single face, angle, fill, padding) become warnings
        val warnings = filterWarnings(settings.a.resolveRequiredChecks(), result.passedFaceChecks).map { it.toUserAction() }
        // The expected warnings are compared as a list, so their order matters as well as their
        // content.
        assertEquals(
            listOf<UserAction>(UserAction.Face.MULTIPLE_FACES, UserAction.Face.STRAIGHTEN, UserAction.Face.TOO_FAR, UserAction.Face.TOO_CLOSE),
            warnings
        )
    }
}
