package facemodel

import android.graphics.Rect

/** A face found in a frame, as FaceAnalyzer measures it (written from its callers; angles in degrees, confidences 0..1). */
data class DetectedFace(
    val boundingBox: Rect,
    val pitchAngle: Float,
    val yawAngle: Float,
    val rollAngle: Float,
    val leftEyeOpenConfidence: Float?,
    val rightEyeOpenConfidence: Float?,
    val smileConfidence: Float?
)
