package camera2

import androidx.camera.camera2.interop.Camera2CameraInfo
import com.lanlazo.renbedex.core.RenbeDexCameraInfo

/** Chooses the SDK's camera and its sizes (written from its two implementations). */
interface CameraSelector {
    fun filterCameras(cameraInfoList: List<Camera2CameraInfo>): List<Camera2CameraInfo>

    fun createCameraInfo(cameraInfo: Camera2CameraInfo): RenbeDexCameraInfo?
}
