/*
 * Shows no UI of its own. The composable starts an external verification workflow activity for the
 * requested type, and when that activity returns, collectResult walks the step results to build a
 * RenbeDexWorkflowResponse. Document and face images become Base64 strings, and chip reads fill
 * the portrait, sod, data group and active-authentication fields. Any error that is not a skip or
 * a missing-NFC case ends collection with a failure.
 */
package app.renbedex.view

import android.util.Base64
import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import logging.Logger
import app.renbedex.RenbeDexVerificationType
import app.renbedex.RenbeDexWorkflowResponse
import app.renbedex.di.RenbeDexViewModel
import app.ui.context.findAppCompatActivity
import com.lanlazo.renbedex.core.RenbeDexSettings
import com.lanlazo.renbedex.nfc.RenbeDexNfcReader
import com.lanlazo.renbedex.workflow.RenbeDexFinalResult
import com.lanlazo.renbedex.workflow.RenbeDexWorkflowActivity
import com.lanlazo.renbedex.workflow.RenbeDexWorkflowError
import com.lanlazo.renbedex.workflow.RenbeDexWorkflowStep
import dagger.hilt.android.EntryPointAccessors
import org.json.JSONObject

@Composable
fun RenbedexWorkflow(
  renbeDexVerificationType: RenbeDexVerificationType,
  onResult: (Result<RenbeDexWorkflowResponse>) -> Unit,
) {
  val context = LocalContext.current
  val activity = context.findAppCompatActivity()
  // checkNotNull throws if the context does not lead to an AppCompatActivity, because the entry
  // point can only be resolved from an activity. remember keeps the lookup across recompositions.
  val viewModel = remember { EntryPointAccessors.fromActivity(checkNotNull(activity), RenbeDexViewModel::class.java) }
  val workflowFactory = remember { viewModel.factory }
  // This value is not remembered and is recomputed on recomposition. The effect uses the steps
  // captured in the first composition.
  val workflowSteps = workflowFactory.workflowFor(renbeDexVerificationType)
  // The activity's result code and intent are ignored. The outcome is read from
  // RenbeDexWorkflowActivity.b_2 inside collectResult.
  val startWorkflow = rememberLauncherForActivityResult(ActivityResultContracts.StartActivityForResult()) {
    onResult(collectResult(renbeDexVerificationType))
  }

  // LaunchedEffect runs once when this composable enters the composition, and launches the workflow.
  LaunchedEffect(Unit) {
    val firstStep = workflowSteps.firstStep
    val steps = workflowSteps.steps
    // The spread operator passes the remaining steps as the vararg that follows the first step.
    startWorkflow.launch(
      RenbeDexWorkflowActivity.buildIntent(
        context,
        firstStep,
        *steps,
      )
    )
  }
}

/**
 * Results are folded in order into local variables, so when two results fill the same slot, the
 * later one wins. A slot that no result reaches stays null, and nfcCompleted stays false.
 */
private fun collectResult(renbeDexVerificationType: RenbeDexVerificationType): Result<RenbeDexWorkflowResponse> {
  var base64StringDocumentFront: String? = null
  var base64StringDocumentBack: String? = null
  var base64StringPassport: String? = null
  var base64StringSelfie: String? = null
  var portrait: String? = null
  var sod: String? = null
  var dataGroups: Map<String, String>? = null
  var ecdsaPublicKey: String? = null
  var signature: String? = null
  var challenge: String? = null
  var nfcCompleted = false

  val results = RenbeDexWorkflowActivity.b_2.b()

  results.forEach { renbeDexResult ->
    when (renbeDexResult) {
      is RenbeDexWorkflowStep.Result.Success -> {
        val session = renbeDexResult.c()
        when (session) {
          is RenbeDexFinalResult.DocumentSession -> {
            // Documents whose use case is not one of the three below fall into the else branch,
            // and their image is dropped.
            when (parseUseCase(session.renbedexMibiData.a())) {
              RenbeDexSettings.UseCase.ID_FRONT -> base64StringDocumentFront =
                session.jpegImage.encodeBase64()

              RenbeDexSettings.UseCase.ID_BACK -> base64StringDocumentBack =
                session.jpegImage.encodeBase64()

              RenbeDexSettings.UseCase.PASSPORT -> base64StringPassport = session.jpegImage.encodeBase64()
              else -> {}
            }
          }

          is RenbeDexFinalResult.FaceSession -> base64StringSelfie = session.jpegImage.encodeBase64()
          is RenbeDexFinalResult.NfcSession -> {
            when (val chipSession = session.nfcData) {
              is RenbeDexNfcReader.ChipData.Icao -> {
                portrait = chipSession.photo.encodeBase64()
                val passportReader = chipSession.authenticationData
                sod = passportReader.sod
                dataGroups = passportReader.dataGroups
                // Without active authentication info, key, signature and challenge all stay null.
                ecdsaPublicKey = passportReader.activeAuthInfo?.key
                signature = passportReader.activeAuthInfo?.signature
                challenge = passportReader.activeAuthInfo?.challenge
              }
              is RenbeDexNfcReader.ChipData.EuDl -> {
                portrait = chipSession.photo.encodeBase64()
                val euDlReader = chipSession.authenticationData
                sod = euDlReader.sod
                dataGroups = euDlReader.dataGroups
                ecdsaPublicKey = euDlReader.activeAuthInfo?.key
                signature = euDlReader.activeAuthInfo?.signature
                challenge = euDlReader.activeAuthInfo?.challenge
              }
            }
            nfcCompleted = true // set for either kind of chip data
          }

          else -> {}
        }
      }

      is RenbeDexWorkflowStep.Result.Error -> {
        // Errors are checked in order, so a failing step that comes after earlier successes still
        // throws away everything collected so far.
        val exception = when (renbeDexResult.c().a()) {
          RenbeDexWorkflowError.CombinedWorkflowSkippedStep,
          RenbeDexWorkflowError.Nfc.DocumentNotNfcEnabled,
          RenbeDexWorkflowError.Nfc.DeviceDoesNotSupportNfc,
          RenbeDexWorkflowError.Nfc.Skipped -> // skipped or unsupported steps are not treated as failures
            null

          else -> Exception(renbeDexResult.c().a().toString())
        }
        // This return inside the inline forEach lambda exits collectResult itself, so any later
        // results are never looked at.
        exception?.let {
          Logger.error("Mitek error: ${renbeDexResult.c().a()}")
          RenbeDexWorkflowActivity.b_2.a()
          return Result.failure(it)
        }
      }
    }
  }

  // b_2.a() is called on both exits, here and before the early failure return, before a Result is
  // produced.
  RenbeDexWorkflowActivity.b_2.a()
  return Result.success(
    RenbeDexWorkflowResponse(
      portrait = portrait,
      base64StringDocumentFront = base64StringDocumentFront,
      base64StringDocumentBack = base64StringDocumentBack,
      base64StringPassport = base64StringPassport,
      base64StringSelfie = base64StringSelfie,
      renbeDexVerificationType = renbeDexVerificationType,
      sod = sod,
      dataGroups = dataGroups,
      ecdsaPublicKey = ecdsaPublicKey,
      signature = signature,
      challenge = challenge,
      nfcCompleted = nfcCompleted,
    )
  )
}

/**
 * Reads PlatformPrivate.OriginalSettings.useCase. A missing key or malformed JSON throws
 * JSONException, which is not caught in collectResult.
 */
private fun parseUseCase(output: String): RenbeDexSettings.UseCase {
  val json = JSONObject(output)
  val useCase = json
    .getJSONObject("PlatformPrivate")
    .getJSONObject("OriginalSettings")
    .getString("useCase")
  // valueOf needs the exact enum constant name and throws IllegalArgumentException for anything
  // else.
  return RenbeDexSettings.UseCase.valueOf(useCase)
}

/**
 * Base64.DEFAULT pads the output and wraps lines every 76 characters, so long images come out as
 * multi-line strings.
 */
private fun ByteArray.encodeBase64(): String =
  Base64.encodeToString(
    this,
    Base64.DEFAULT,
  )
