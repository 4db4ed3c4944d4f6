/*
 * Strategy that never captures on its own; each evaluation prompts the user to press the manual
 * button.
 */
package face.capture

import com.lanlazo.renbedex.core.Frame
import com.lanlazo.renbedex.core.UserAction
import face.analysis.FaceAnalyzer

internal class ManualCapture : CaptureStrategy {

    override fun evaluate(
        frame: Frame,
        renbedexFaceAnalyzerResult: FaceAnalyzer.AnalysisResult.Processed
    ) = UserAction.Face.PRESS_MANUAL_BUTTON
}
