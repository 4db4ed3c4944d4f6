/*
 * Turns face-check warnings into user prompts, dropping any warning whose matching FaceCheck is in
 * the passed list. filterWarnings calls removeSuppressed, which asks isSuppressed of each warning
 * and keeps the survivors in input order.
 */
package face.capture

import com.lanlazo.renbedex.core.UserAction
import com.lanlazo.renbedex.core.f_2
import face.analysis.FaceAnalyzer.AnalysisResult.Processed.FaceCheck

/**
 * Translates this failing check to a
 * [com.lanlazo.renbedex.core.UserAction]
 */
internal fun f_2.toUserAction(): UserAction = when (this) {
    f_2.FACE_PRESENT -> UserAction.Face.NOT_FOUND
    f_2.SINGLE_FACE -> UserAction.Face.MULTIPLE_FACES
    f_2.GOOD_ANGLE -> UserAction.Face.STRAIGHTEN
    f_2.FACE_CLOSE_ENOUGH -> UserAction.Face.TOO_FAR
    f_2.FACE_WITHIN_BOUNDS -> UserAction.Face.TOO_CLOSE
    f_2.EYES_OPEN -> UserAction.Face.OPEN_EYES
}

/**
 * Example: warnings [FACE_PRESENT, EYES_OPEN] with passed [IS_FACE_FOUND] gives [EYES_OPEN]; an
 * empty passed list returns every warning.
 */
internal fun filterWarnings(
    warnings: List<f_2>,
    passed: List<FaceCheck>
): List<f_2> {

    return warnings.removeSuppressed(
        suppressionList = passed
    )
}

private fun f_2.isSuppressed(
    passed: List<FaceCheck>
): Boolean {
    // This when is exhaustive, so a new f_2 constant needs an entry here and in toUserAction.
    val check = when (this) {
        f_2.FACE_PRESENT -> FaceCheck.IS_FACE_FOUND
        f_2.SINGLE_FACE -> FaceCheck.IS_SINGLE_FACE_DETECTED
        f_2.GOOD_ANGLE -> FaceCheck.IS_FACE_WITHIN_MAX_ANGLE
        f_2.FACE_CLOSE_ENOUGH -> FaceCheck.IS_FACE_WITHIN_MIN_FILL
        f_2.FACE_WITHIN_BOUNDS -> FaceCheck.IS_FACE_WITHIN_MIN_PADDING
        f_2.EYES_OPEN -> FaceCheck.IS_WITH_EYES_OPEN
    }
    return passed.contains(check)
}

private fun List<f_2>.removeSuppressed(
    suppressionList: List<FaceCheck>
): List<f_2> {

    return filterNot {
        it.isSuppressed(suppressionList)
    }
}
