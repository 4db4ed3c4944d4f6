/*
 * Creates ML Kit face detector clients that all share one fixed set of options.
 */
package app.facedetect

import com.google.mlkit.vision.face.FaceDetection
import com.google.mlkit.vision.face.FaceDetector
import com.google.mlkit.vision.face.FaceDetectorOptions

class FaceDetectorFactory {

    fun createFaceDetector(): FaceDetector {
        val faceDetectorOptions = FaceDetectorOptions.Builder()
            .setPerformanceMode(1)
            .setClassificationMode(2)
            .setMinFaceSize(FACE_MIN_SIZE)
            .build()
        return FaceDetection.getClient(faceDetectorOptions)
    }

    private companion object {
        /**
         * Head width relative to image width; faces narrower than half the image are below this
         * size.
         */
        const val FACE_MIN_SIZE = 0.5f
    }
}
