// Stand-in for the Mitek MiSnap SDK's camera description (renamed com.lanlazo.renbedex; no registry serves the SDK):
// what a camera selector (camera2.DefaultCameraSelector / ConfigurableCameraSelector) chose for a camera.
package com.lanlazo.renbedex.core

import android.util.Size

data class RenbeDexCameraInfo(
    val aspectRatioMatch: Boolean,
    val hasAutoFocus: Boolean,
    val hasFlash: Boolean,
    val previewSize: Size,
    val imageAnalysisSize: Size,
    val pictureSize: Size,
    val hardwareLevel: String,
    val cameraFacing: String
)
