/*
 * Turns a verification type into a RenbeDexWorkflowSteps of four steps, each wrapping a
 * RenbeDexSettings built from a use case and the shared SETTINGS_BASE_STRING. ID cards and driver
 * licences get front, back, NFC and face steps, while passports get passport page, barcode, NFC
 * and face steps. Each call constructs fresh step and settings objects, so no workflow instance is
 * shared between calls.
 */
package app.renbedex.workflow

import app.renbedex.RenbeDexVerificationType
import app.renbedex.RenbeDexWorkflowSteps
import com.lanlazo.renbedex.core.RenbeDexSettings
import com.lanlazo.renbedex.workflow.RenbeDexWorkflowStep
import javax.inject.Inject

class RenbeDexWorkflowFactory @Inject constructor() {
    /**
     * The when has no else branch, so adding a RenbeDexVerificationType value stops this from
     * compiling until it is mapped here.
     */
    fun workflowFor(renbeDexVerificationType: RenbeDexVerificationType): RenbeDexWorkflowSteps {
        return when (renbeDexVerificationType) {
            // Driver licences reuse the ID card sequence, including its front and back capture.
            RenbeDexVerificationType.ID,
            RenbeDexVerificationType.DRIVER_LICENSE,
            -> idCardWorkflow()

            RenbeDexVerificationType.PASSPORT -> passportWorkflow()
        }
    }

    private fun idCardWorkflow(): RenbeDexWorkflowSteps {
        // Front and back both pass OPTIONAL to the document analysis setting, whereas the passport
        // page passes REQUIRED.
        val idFront =
            RenbeDexWorkflowStep(
                renbeDexSettings =
                    RenbeDexSettings(RenbeDexSettings.UseCase.ID_FRONT, SETTINGS_BASE_STRING)
                        .also { settings ->
                            settings.analysis.document.n(RenbeDexSettings.Analysis.Document.a_2.OPTIONAL)
                        },
            )

        val idBack =
            RenbeDexWorkflowStep(
                renbeDexSettings =
                    RenbeDexSettings(RenbeDexSettings.UseCase.ID_BACK, SETTINGS_BASE_STRING)
                        .also { settings ->
                            settings.analysis.document.n(RenbeDexSettings.Analysis.Document.a_2.OPTIONAL)
                        },
            )

        // The NFC and face steps take the base settings unchanged.
        val idNfc =
            RenbeDexWorkflowStep(
                renbeDexSettings =
                    RenbeDexSettings(RenbeDexSettings.UseCase.NFC, SETTINGS_BASE_STRING),
            )

        val idHoloKinetic =
            RenbeDexWorkflowStep(
                renbeDexSettings =
                    RenbeDexSettings(RenbeDexSettings.UseCase.FACE, SETTINGS_BASE_STRING),
            )

        // Arguments are listed front, back, NFC, face, and the passport workflow keeps NFC and
        // face in the same last two positions.
        return RenbeDexWorkflowSteps(idFront, idBack, idNfc, idHoloKinetic)
    }

    private fun passportWorkflow(): RenbeDexWorkflowSteps {
        val passportPhoto =
            RenbeDexWorkflowStep(
                renbeDexSettings =
                    RenbeDexSettings(RenbeDexSettings.UseCase.PASSPORT, SETTINGS_BASE_STRING)
                        .also { settings ->
                            settings.analysis.document.n(RenbeDexSettings.Analysis.Document.a_2.REQUIRED)
                        },
            )

        // Only this step sets a behavior, OnMissingNldBSN, and every other step keeps the default
        // of RenbeDexWorkflowStep.
        val passportCardBarcode =
            RenbeDexWorkflowStep(
                renbeDexSettings =
                    RenbeDexSettings(RenbeDexSettings.UseCase.BARCODE, SETTINGS_BASE_STRING)
                        .also { settings ->
                            settings.analysis.c.k(1)
                        },
                behavior = RenbeDexWorkflowStep.Behavior.OnMissingNldBSN,
            )

        // These are built anew rather than shared with idCardWorkflow, so each workflow owns
        // separate NFC and face step objects.
        val idNfc =
            RenbeDexWorkflowStep(
                renbeDexSettings =
                    RenbeDexSettings(RenbeDexSettings.UseCase.NFC, SETTINGS_BASE_STRING),
            )

        val idHoloKinetic =
            RenbeDexWorkflowStep(
                renbeDexSettings =
                    RenbeDexSettings(RenbeDexSettings.UseCase.FACE, SETTINGS_BASE_STRING),
            )

        return RenbeDexWorkflowSteps(
            passportPhoto,
            passportCardBarcode,
            idNfc,
            idHoloKinetic,
        )
    }
}

/**
 * This is passed unchanged as the second constructor argument of every RenbeDexSettings in this
 * file, so changing it affects all eight steps of both workflows.
 */
private const val SETTINGS_BASE_STRING =
    "eyJzaWduYXR1cmUiOiJKVUFuOHlVVmJLdGorYS9IZXBvbEpveUhsdmRJRy92TWZRMXRabzhpV0dxMU8zSk9IV3YvUlJtbVdpN0NpdEJaTm9UU3BSSFlpbGE3TFVsalNJbTZaYXY1N3JMdmRlSkV5UXozbVpjTENDbzZiRW90RVV0cW83TlpqY0t4NFBQeE1MZkY5OHBFNTdtT1BwMk9MeGZCZGUzNzRYZm5EK2dqZlZ5QWpqSnZvMzdQZ0lOTjhFRDZtQlNvYUNFTWJDYUxTY2pPdFQwR0hoQ01qUFF5VEk5cjFhMnREbXpPaWs1WWx0QThSUGsvWlM1Q25WZDNvMlpVSlJGVldZSHZEb0hMVTJ1R3lUTkQ3b1htbWxCUjJTQ3NQczZudVdoNXZEZUpyRmcwSGwzVDdNRTRxdmZhUDVQVWlmWDlOaHZqQTA0Nll4aVJ0d3BEQVRlQlEzQy9YSVFTTGc9PSIsInNpZ25lZCI6eyJleHBpcnkiOiIyMDI2LTA3LTMxIiwiZmVhdHVyZXMiOlsiZ2VuZXJpYyIsImlkIiwiZmFjZSIsImJhcmNvZGUiLCJuZmMiLCJvZGMiLCJvZGUiLCJlbSJdLCJhcHBsaWNhdGlvbklkZW50aWZpZXIiOnsiYW5kcm9pZCI6WyJubC5hamF4LioiXSwiaW9zIjpbIm5sLmFqYXguKiJdLCJ3ZWIiOlsiKi5hamF4Lm5sIl19LCJncG8iOiIxNmQiLCJvcmdhbml6YXRpb24iOiJNaXRlayBTeXN0ZW1zIEluYy4iLCJ2ZXJzaW9uIjoiMS4wIn19"
