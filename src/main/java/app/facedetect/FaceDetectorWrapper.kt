/*
 * Runs ML Kit face detection synchronously on the calling thread and copies each face's bounds,
 * head angles and eye-open and smiling probabilities into DetectedFace values. Any exception from
 * detection is returned as a Failure instead of being thrown, and close releases the detector
 * while ignoring errors.
 */
package app.facedetect

import com.google.android.gms.tasks.Tasks
import com.google.mlkit.vision.common.InputImage
import com.google.mlkit.vision.face.FaceDetector
import facemodel.DetectedFace

class FaceDetectorWrapper {
    var faceDetectorFactory = FaceDetectorFactory()
        private set
    /**
     * Built on first read, so calling close on a wrapper that never ran detection creates a
     * detector only to close it.
     */
    private val faceDetectorLazy = lazy { faceDetectorFactory.createFaceDetector() }
    private val faceDetector: FaceDetector
        get() = faceDetectorLazy.value

    sealed class FaceDetectionResult {
        class Success(val faces: List<DetectedFace>) : FaceDetectionResult()
        class Failure(val exception: Exception) : FaceDetectionResult()
    }

    fun detectFaces(inputImage: InputImage): FaceDetectionResult {
        return try {
            // Blocks until the detection task has finished
            val faces = Tasks.await(faceDetector.process(inputImage))
            FaceDetectionResult.Success(faces.map {
                DetectedFace(it.boundingBox, it.headEulerAngleX, it.headEulerAngleY, it.headEulerAngleZ,
                    it.leftEyeOpenProbability, it.rightEyeOpenProbability, it.smilingProbability)
            })
        } catch (e: Exception) {
            FaceDetectionResult.Failure(e)
        }
    }

    fun close() {
        runCatching {
            faceDetector.close()
        }
    }
}
