/*
 * Draws a QR code that fills its own laid-out size. The Box writes its measured size into state, a
 * LaunchedEffect keyed on size and content encodes the string with ZXing on a background
 * dispatcher, and the bitmap it returns is stored in state and drawn. Nothing is drawn until a
 * nonzero size is known; after that a loading spinner shows until the first bitmap exists.
 */
package app.ui.components

import androidx.compose.foundation.Image
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ImageBitmap
import androidx.compose.ui.graphics.asImageBitmap
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.unit.IntSize
import androidx.core.graphics.createBitmap
import androidx.core.graphics.set
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import android.graphics.Color
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

@Composable
fun QrCodeView(
    modifier: Modifier = Modifier,
    qrCodeString: String
) {
    // Stays zero until the first layout pass reports a size, which keeps both the effect and the
    // drawing idle.
    var size by remember { mutableStateOf(IntSize.Zero) }
    // When the size or string changes, the previous bitmap stays on screen until the new one
    // replaces it; an empty string never produces one.
    var qrBitmap by remember { mutableStateOf<ImageBitmap?>(null) }

    // Regenerates the bitmap whenever the measured size or the content changes, once there are both
    LaunchedEffect(size, qrCodeString) {
        if (size.width > 0 && size.height > 0 && qrCodeString.isNotEmpty()) qrBitmap = generateQrBitmap(qrCodeString, size.width, size.height)
    }

    Box(
        modifier = modifier.onGloballyPositioned {
            // The size is in pixels, so the bitmap is generated at exactly the drawn size and
            // needs no scaling.
            size = it.size
        },
        contentAlignment = Alignment.Center
    ) {

        if (size.width > 0 && size.height > 0) {
            if (qrBitmap != null) {
                Image(
                    bitmap = qrBitmap!!,
                    contentDescription = "QR code",
                    modifier = Modifier.fillMaxSize(1f),
                )
            } else {
               LoadingView()
            }
        }
    }
}

/**
 * Throws if ZXing cannot encode the content; the caller does not catch it.
 */
private suspend fun generateQrBitmap(content: String, width: Int, height: Int): ImageBitmap {

    return withContext(Dispatchers.Default) {

        val qrCodeWriter = QRCodeWriter()
        val bitMatrix = qrCodeWriter.encode(
            content,
            BarcodeFormat.QR_CODE,
            width,
            height,
        )

        val bitmap = createBitmap(width, height)

        // Each matrix bit becomes one pixel: set bits black and unset bits transparent, so the
        // background shows through; a 300 by 300 box means 90,000 writes.
        for (x in 0 until width) {
            for (y in 0 until height) {
                bitmap[x, y] = if (bitMatrix.get(x, y)) Color.BLACK else Color.TRANSPARENT
            }
        }

        bitmap.asImageBitmap()
    }
}
