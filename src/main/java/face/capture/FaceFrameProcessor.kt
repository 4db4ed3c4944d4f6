package face.capture

import com.lanlazo.renbedex.controller.RenbeDexController
import com.lanlazo.renbedex.controller.exceptions.c_2
import com.lanlazo.renbedex.core.Frame
import com.lanlazo.renbedex.core.RenbeDexSettings
import com.lanlazo.renbedex.core.UserAction
import face.analysis.FaceAnalyzer
import face.analysis.FaceAnalyzer.AnalysisResult.Failure
import face.analysis.FaceAnalyzer.AnalysisResult.Processed
import face.analysis.requireTrigger
import face.analysis.resolveRequiredChecks
import face.analysis.resolveSmileTimeout

/**
 * An instance of this class is what collaborates with a [com.lanlazo.renbedex.controller.RenbeDexController] in order to implement
 * capture of a face.
 *
 * @param settings Contains analysis settings, particularly used for determining how face detection procedures are executed, and how capture
 * occurrence will be triggered.
 * @param license The license string passed to the face analyzer.
 * @param currentTime Returns a long representing the current time.
 * @param includeRegion If true, [processFrame] will also return the face region of the analysis.
 *
 */
internal class FaceFrameProcessor(
    private val settings: RenbeDexSettings.Analysis.Face,
    license: String,
    private val currentTime: () -> Long = System::currentTimeMillis,
    private val includeRegion: Boolean = true,
    private val renbedexFaceAnalyzer: FaceAnalyzer = FaceAnalyzer(settings, license)
) : FrameAnalyzer {

    private var startTimeMillis: Long = 0

    /**
     * The strategy is chosen once from the trigger setting, so changing the trigger needs a new
     * processor.
     */
    private val strategy: CaptureStrategy = when (settings.requireTrigger()) {
        RenbeDexSettings.Analysis.Face.a_2.AUTO -> AutoCapture()
        RenbeDexSettings.Analysis.Face.a_2.AUTO_SMILE -> AutoSmileCapture()
        RenbeDexSettings.Analysis.Face.a_2.MANUAL -> ManualCapture()
    }

    /**
     * State moves NONE to RUNNING to COMPLETE only across consecutive frames that pass every
     * required check. Any failing frame sends it back to NONE.
     */
    private var state = CaptureState.NONE

    /**
     * Only the analyzer is reset here. State, start time and the strategy keep their values.
     */
    override fun reset() {
        renbedexFaceAnalyzer.reset()
    }

    override suspend fun processFrame(frame: Frame): ActionResult {

        return when (val result = renbedexFaceAnalyzer.analyze(frame)) {
            is Processed -> {
                val requiredChecks = settings.a.resolveRequiredChecks()
                val presentFailures = filterWarnings(requiredChecks, result.passedFaceChecks)

                var currentFaceAction: UserAction = UserAction.NONE
                // A failed required check restarts the hold, so the timeout counts from the next
                // passing frame. The first failure picks the action, so the order of required
                // checks sets priority.
                if (presentFailures.isNotEmpty()) {
                    currentFaceAction = presentFailures.firstOrNull()?.toUserAction()
                        ?: UserAction.Face.NOT_FOUND
                    state = CaptureState.NONE
                    startTimeMillis = 0
                    strategy.reset()
                } else {
                    when (state) {
                        // The first passing frame starts the timer and asks the user to hold
                        // still.
                        CaptureState.NONE -> {
                            state = CaptureState.RUNNING
                            startTimeMillis = currentTime()
                            currentFaceAction = UserAction.Face.HOLD_STILL
                        }
                        CaptureState.RUNNING -> {
                            // The strategy is consulted only once strictly more than the timeout
                            // has passed. With start 1000 and timeout 500, a frame at 1500 still
                            // holds and 1501 completes.
                            val currentTimeMillis = currentTime()
                            // See resolveSmileTimeout() for the timeout logic.
                            if (currentTimeMillis > (startTimeMillis + settings.a.resolveSmileTimeout(settings.requireTrigger()))) {
                                state = CaptureState.COMPLETE
                                currentFaceAction = strategy.evaluate(frame, result)
                            } else {
                                currentFaceAction = UserAction.Face.HOLD_STILL
                            }
                        }
                        // Once COMPLETE, every passing frame goes straight to the strategy without
                        // timing again.
                        CaptureState.COMPLETE -> {
                            currentFaceAction = strategy.evaluate(frame, result)
                        }
                    }
                }

                // A NONE action from a non-manual strategy reports the frame the strategy kept,
                // not the current one. Warnings list every failure, not just the first.
                FaceResult(
                    frame = if (currentFaceAction != UserAction.NONE || strategy is ManualCapture) frame else strategy.frame!!,
                    userAction = currentFaceAction,
                    faceRegion = if (includeRegion) result.faceIqasResult else null,
                    warnings = presentFailures.map { it.toUserAction() },
                    faceBoundingBox = result.faceBoundingBox,
                    faceLocked = result.licenseExpired
                )
            }
            is Failure -> {
                // An analyzer failure is thrown rather than returned as a result.
                throw c_2(RenbeDexController.b_2.f_2(result))
            }
        }
    }
}
