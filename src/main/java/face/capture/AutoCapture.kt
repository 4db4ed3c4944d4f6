/*
 * Capture strategy that stores each evaluated frame as the captured frame and returns
 * UserAction.NONE, so no further user step is requested; reset clears it.
 */
package face.capture

import com.lanlazo.renbedex.core.Frame
import com.lanlazo.renbedex.core.UserAction
import face.analysis.FaceAnalyzer

internal class AutoCapture : CaptureStrategy {

    override var frame: Frame? = null
        private set

    override fun reset() {
        frame = null
    }

    override fun evaluate(
        frame: Frame,
        renbedexFaceAnalyzerResult: FaceAnalyzer.AnalysisResult.Processed
    ): UserAction {

        this.frame = frame
        return UserAction.NONE
    }
}
