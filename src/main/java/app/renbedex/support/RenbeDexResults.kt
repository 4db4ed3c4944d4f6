/*
 * Converts each controller result variant into the matching RenbeDexFinalResult session (barcode,
 * document or face) and attaches the optional image bytes to every one.
 */
package app.renbedex.support

import com.lanlazo.renbedex.controller.RenbeDexController
import com.lanlazo.renbedex.workflow.RenbeDexFinalResult

object RenbeDexResults {

    @JvmStatic
    fun toFinalResult(
        controllerResult: RenbeDexController.d_2,
        imageBytes: ByteArray? = null
    ): RenbeDexFinalResult {
        // The when has no else, so a new d_2 subtype stops compilation until it is mapped here.
        // imageBytes defaults to null and is passed through unchanged.
        return when (controllerResult) {
            is RenbeDexController.d_2.a_2 -> {
                // Arguments are positional and the accessors are not called in letter order, so
                // reordering them can pair values with the wrong parameter when the types agree.
                RenbeDexFinalResult.BarcodeSession(
                    controllerResult.b(),
                    imageBytes,
                    controllerResult.a(),
                    controllerResult.f(),
                    controllerResult.d(),
                    controllerResult.c(),
                    controllerResult.e()
                )
            }
            is RenbeDexController.d_2.b_2 -> {
                RenbeDexFinalResult.DocumentSession(
                    controllerResult.d(),
                    imageBytes,
                    controllerResult.c(),
                    controllerResult.b(),
                    controllerResult.a(),
                    controllerResult.h(),
                    controllerResult.f(),
                    controllerResult.e(),
                    controllerResult.g()
                )
            }
            is RenbeDexController.d_2.c_2 -> {
                RenbeDexFinalResult.FaceSession(
                    controllerResult.a(),
                    imageBytes,
                    controllerResult.e(),
                    controllerResult.c(),
                    controllerResult.b(),
                    controllerResult.d()
                )
            }
        }
    }
}
