package app.permission.camera

import android.Manifest
import android.content.Context
import android.content.pm.PackageManager
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.platform.LocalContext
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import app.util.findActivity

@Composable
fun CameraPermissionRequester(
    onResult: (Boolean) -> Unit,
    onDenied: () -> Unit = {},
    context: Context = LocalContext.current
) {
    val activity = context.findActivity()
    val launcher = rememberLauncherForActivityResult(
        ActivityResultContracts.RequestPermission()
    ) { isGranted: Boolean ->
        onResult(isGranted)
        // Denied without a rationale to show: the user has to be sent elsewhere
        if (!isGranted && activity != null) {
            // After a denial, a false rationale flag means the system will no longer show the
            // permission dialog.
            if (!ActivityCompat.shouldShowRequestPermissionRationale(
                    activity, Manifest.permission.CAMERA
                )) {
                onDenied()
            }
        }
    }

    // No context is passed here, so this checks LocalContext. It runs during composition, so
    // onResult(true) fires on every recomposition.
    if (hasCameraPermission()) {
        onResult(true)
    } else {
        // LaunchedEffect runs once when this branch enters the composition, so the request is
        // made once, not again on every recomposition while the permission is missing.
        LaunchedEffect(Unit) {
            launcher.launch(Manifest.permission.CAMERA)
        }
    }
}

@Composable
fun hasCameraPermission(context: Context = LocalContext.current): Boolean {
    return ContextCompat.checkSelfPermission(
        context,
        Manifest.permission.CAMERA
    ) == PackageManager.PERMISSION_GRANTED
}
