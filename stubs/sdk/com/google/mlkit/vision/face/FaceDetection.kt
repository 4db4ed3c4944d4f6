// Stand-in for ML Kit face detection (com.google.mlkit:face-detection; no registry here serves it), with only the
// members the app's face analysis calls. There is no face model here: every image is processed to no face.
// InputImage and Tasks are the real ML Kit vision-common and Play services classes.
package com.google.mlkit.vision.face

import android.graphics.Rect
import com.google.android.gms.tasks.Task
import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import java.io.Closeable

class Face(
    val boundingBox: Rect,
    val headEulerAngleX: Float,
    val headEulerAngleY: Float,
    val headEulerAngleZ: Float,
    val leftEyeOpenProbability: Float?,
    val rightEyeOpenProbability: Float?,
    val smilingProbability: Float?
)

class FaceDetectorOptions private constructor(val performanceMode: Int, val classificationMode: Int, val minFaceSize: Float) {
    class Builder {
        private var performanceMode = 1
        private var classificationMode = 1
        private var minFaceSize = 0.1f
        fun setPerformanceMode(mode: Int) = apply { performanceMode = mode }
        fun setClassificationMode(mode: Int) = apply { classificationMode = mode }
        fun setMinFaceSize(size: Float) = apply { minFaceSize = size }
        fun build() = FaceDetectorOptions(performanceMode, classificationMode, minFaceSize)
    }
}

class FaceDetector internal constructor(val options: FaceDetectorOptions) : Closeable {
    private var closed = false

    /** Finds no face (no model here); a closed detector fails as ML Kit's does. */
    fun process(image: InputImage): Task<List<Face>> =
        if (closed) Tasks.forException(IllegalStateException("This detector is already closed!"))
        else Tasks.forResult(emptyList())

    override fun close() {
        closed = true
    }
}

object FaceDetection {
    @JvmStatic
    fun getClient(options: FaceDetectorOptions): FaceDetector = FaceDetector(options)
}
