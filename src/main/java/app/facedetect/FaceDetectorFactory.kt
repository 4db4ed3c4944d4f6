package app.facedetect

import za.c_2
import za.d_2
import za.e_2

class FaceDetectorFactory {

    /**
     * Each call builds a new detector from fresh options; nothing is cached here.
     */
    fun createFaceDetector(): d_2 {
        val faceDetectorOptions = e_2.a_2()
            .d(1)
            .b(2)
            .c(FACE_MIN_SIZE)
            .a()
        return c_2.a(faceDetectorOptions)
    }

    private companion object {
        const val FACE_MIN_SIZE = 0.5f
    }
}
