/*
 * Encodes a string as a QR code and shows it in this image view: showQrCode has renderQrBitmap
 * build a bitmap of the requested size from the ZXing bit matrix, then sets that bitmap as the
 * image.
 */
package com.valraro.ajax.ui.xml.shared

import android.content.Context
import android.graphics.Bitmap
import android.graphics.Color
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import com.google.zxing.BarcodeFormat
import com.google.zxing.qrcode.QRCodeWriter

class QrCodeImageView(
    context: Context,
    attrs: AttributeSet?
) : AppCompatImageView(context, attrs) {

    private fun renderQrBitmap(qrCodeString: String, width: Int, height: Int): Bitmap {
        val bitMatrix = QRCodeWriter().encode(
            qrCodeString, BarcodeFormat.QR_CODE, width, height
        )
        val bmp = Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
        for (x in 0 until width) {
            for (y in 0 until height) {
                // The matrix and the bitmap have the same width and height, so each cell maps to
                // one pixel. Set cells are painted black and the rest transparent, so the view's
                // background shows through; a 200 by 200 request makes 40,000 setPixel calls.
                bmp.setPixel(x, y, if (bitMatrix.get(x, y)) Color.BLACK else Color.TRANSPARENT)
            }
        }

        return bmp
    }

    fun showQrCode(qrCodeString: String, width: Int, height: Int) {
        setImageBitmap(renderQrBitmap(qrCodeString, width, height))
    }
}
