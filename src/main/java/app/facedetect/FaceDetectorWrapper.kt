package app.facedetect

import app.task.m_2
import xa.a_2
import za.d_2

class FaceDetectorWrapper {
    var faceDetectorFactory = FaceDetectorFactory()
        private set
    /**
     * The detector is built on first use, so an unused wrapper creates none.
     */
    private val faceDetectorLazy = lazy { faceDetectorFactory.createFaceDetector() }
    private val faceDetector: d_2
        get() = faceDetectorLazy.value

    sealed class FaceDetectionResult {
        class Success(val detectedFaces: List<*>) : FaceDetectionResult()
        class Failure(val faceDetectorError: Exception) : FaceDetectionResult()
    }

    /**
     * Never throws: any Exception, including one raised while creating the detector, becomes
     * Failure.
     */
    fun detectFaces(inputImage: a_2): FaceDetectionResult {
        return try {
            // Blocks until the detection task has finished
            val faces = m_2.a(faceDetector.e0(inputImage))
            FaceDetectionResult.Success(faces)
        } catch (e: Exception) {
            FaceDetectionResult.Failure(e)
        }
    }

    /**
     * Reading faceDetector creates the detector if unused; any close exception is discarded.
     */
    fun close() {
        runCatching {
            faceDetector.close()
        }
    }
}
