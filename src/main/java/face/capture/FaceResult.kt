package face.capture

import com.lanlazo.renbedex.core.Frame
import com.lanlazo.renbedex.core.UserAction
import face.analysis.FaceAnalyzer.AnalysisResult.Processed.FaceIqasResult

/**
 * The [ActionResult] of a face analysis,
 * encapsulating the final state of the process and information about the state.
 *
 * This result is going to contain a list of warnings to present to the user as
 * [com.lanlazo.renbedex.core.UserAction]s.
 *
 * @param frame The [Frame] on which analysis was performed.
 * @param userAction Returns the [UserAction] that needs to be performed.
 * @param faceRegion The [FaceIqasResult] of the analysis, or null when it was not requested.
 * @param warnings The user actions for the face checks that failed.
 * @param faceBoundingBox The compact representation of a face bounding box
 * @param faceLocked Whether the face is locked.
 */
class FaceResult(
    val frame: Frame,
    userAction: UserAction,
    val faceRegion: FaceIqasResult?,
    val warnings: List<UserAction>,
    val faceBoundingBox: Array<IntArray>,
    val faceLocked: Boolean
) : ActionResult(userAction)
