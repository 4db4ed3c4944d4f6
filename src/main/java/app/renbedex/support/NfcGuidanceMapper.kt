/*
 * Picks the resource id to show while an NFC chip is read, from the document type, the reading
 * stage, and the docSide and position values derived from the context and the Mrz.
 * getNfcInstructionId returns ids from AnalyticScreenEventQ, while getNfcStageMessageId returns
 * DrawableIds entries chosen by stage, and each private helper covers one document type and stage.
 * The passport helpers use both docSide and position; the ID and EU_DL helpers use position alone.
 * A combination with no entry yields 0, the same value that BundleResources' loaders turn into
 * null.
 */
package app.renbedex.support

import android.content.Context
import app.capture.AnalyticScreenEventQ
import app.capture.DrawableIds
import com.lanlazo.renbedex.core.RenbeDexSettings
import com.lanlazo.renbedex.core.Mrz
import com.lanlazo.renbedex.nfc.util.a_2
import com.lanlazo.renbedex.nfc.util.b_2
import com.lanlazo.renbedex.workflow.fragment.NfcReaderFragment

object NfcGuidanceMapper {

    /**
     * Ignores the reading stage. For PASSPORT, docSide FRONT with position TOP gives
     * passportInstructionFrontTop. ID and EU_DL look up position only, so docSide is computed but
     * unused for them.
     */
    @JvmStatic
    fun getNfcInstructionId(
        context: Context,
        docType: RenbeDexSettings.Nfc.Advanced.a_2,
        mrz: Mrz
    ): Int {
        // docSide is worked out again on every call from the context and the Mrz; nothing is
        // cached between calls.
        val docSide = b_2.e(context, mrz)
        // position depends on the context alone and does not use the Mrz.
        val position = a_2.c(context)

        // The when has no else branch, so adding a document type stops compilation here until it
        // gets a mapping.
        return when (docType) {
            RenbeDexSettings.Nfc.Advanced.a_2.PASSPORT ->
                getPassportHintId(docSide, position)

            RenbeDexSettings.Nfc.Advanced.a_2.ID ->
                getIdHintId(position)

            RenbeDexSettings.Nfc.Advanced.a_2.EU_DL ->
                getPositionLabelId(position)
        }
    }

    /**
     * Chooses by stage first, then by document type. For example, PASSPORT in READING with docSide
     * BACK and position MIDDLE returns DrawableIds.passportReadingBackMiddle, while the same
     * document at position UNAVAILABLE returns 0.
     */
    @JvmStatic
    fun getNfcStageMessageId(
        context: Context,
        docType: RenbeDexSettings.Nfc.Advanced.a_2,
        mrz: Mrz,
        stage: NfcReaderFragment.b_2
    ): Int {
        val docSide = b_2.e(context, mrz)
        val position = a_2.c(context)

        // The inner switches on docType have no else, so each of the four stage branches must list
        // all three document types.
        return when (stage) {
            NfcReaderFragment.b_2.SEARCHING ->
                when (docType) {
                    RenbeDexSettings.Nfc.Advanced.a_2.PASSPORT ->
                        getPassportSearchingHintId(docSide, position)

                    RenbeDexSettings.Nfc.Advanced.a_2.ID ->
                        getIdSearchingHintId(position)

                    RenbeDexSettings.Nfc.Advanced.a_2.EU_DL ->
                        getEuDlSearchingHintId(position)
                }

            NfcReaderFragment.b_2.READING ->
                when (docType) {
                    RenbeDexSettings.Nfc.Advanced.a_2.PASSPORT ->
                        getPassportReadingHintId(docSide, position)

                    RenbeDexSettings.Nfc.Advanced.a_2.ID ->
                        getIdReadingHintId(position)

                    RenbeDexSettings.Nfc.Advanced.a_2.EU_DL ->
                        getEuDlReadingHintId(position)
                }

            NfcReaderFragment.b_2.SUCCESS ->
                when (docType) {
                    RenbeDexSettings.Nfc.Advanced.a_2.PASSPORT ->
                        getPassportSuccessHintId(docSide, position)

                    RenbeDexSettings.Nfc.Advanced.a_2.ID ->
                        getIdSuccessHintId(position)

                    RenbeDexSettings.Nfc.Advanced.a_2.EU_DL ->
                        getEuDlSuccessHintId(position)
                }

            // Any other stage falls back to the default hints.
            else ->
                when (docType) {
                    // The fallback draws on the DrawableIds default set. This differs from
                    // getNfcInstructionId, whose ids come from AnalyticScreenEventQ.
                    RenbeDexSettings.Nfc.Advanced.a_2.PASSPORT ->
                        getPassportDefaultHintId(docSide, position)

                    RenbeDexSettings.Nfc.Advanced.a_2.ID ->
                        getIdDefaultHintId(position)

                    RenbeDexSettings.Nfc.Advanced.a_2.EU_DL ->
                        getEuDlDefaultHintId(position)
                }
        }
    }

    /**
     * Called only for EU_DL by getNfcInstructionId, yet it returns AnalyticScreenEventQ entries
     * rather than DrawableIds. UNAVAILABLE maps to 0, and adding a position value breaks
     * compilation because there is no else.
     */
    private fun getPositionLabelId(position: a_2.a_3): Int {
        return when (position) {
            a_2.a_3.TOP ->
                AnalyticScreenEventQ.euDlInstructionTop
            a_2.a_3.MIDDLE ->
                AnalyticScreenEventQ.euDlInstructionMiddle
            a_2.a_3.BOTTOM ->
                AnalyticScreenEventQ.euDlInstructionBottom
            a_2.a_3.UNKNOWN ->
                AnalyticScreenEventQ.euDlInstructionUnknown
            a_2.a_3.UNAVAILABLE ->
                0
        }
    }

    /**
     * Tests docSide and position pairs in turn. FRONT or BACK combined with UNAVAILABLE matches no
     * pair and falls through to the else branch, which returns 0.
     */
    private fun getPassportDefaultHintId(
        docSide: b_2.a_2,
        position: a_2.a_3
    ): Int {
        return when {
            (docSide == b_2.a_2.FRONT &&
                    position == a_2.a_3.TOP) ->
                DrawableIds.passportDefaultFrontTop

            (docSide == b_2.a_2.FRONT &&
                    position == a_2.a_3.MIDDLE) ->
                DrawableIds.passportDefaultFrontMiddle

            (docSide == b_2.a_2.FRONT &&
                    position == a_2.a_3.BOTTOM) ->
               DrawableIds.passportDefaultFrontBottom

            (docSide == b_2.a_2.FRONT &&
                    position == a_2.a_3.UNKNOWN) ->
                DrawableIds.passportDefaultFrontUnknown

            (docSide == b_2.a_2.BACK &&
                    position == a_2.a_3.TOP) ->
                DrawableIds.passportDefaultBackTop

            (docSide == b_2.a_2.BACK &&
                    position == a_2.a_3.MIDDLE) ->
                DrawableIds.passportDefaultBackMiddle

            (docSide == b_2.a_2.BACK &&
                    position == a_2.a_3.BOTTOM) ->
                DrawableIds.passportDefaultBackBottom

            (docSide == b_2.a_2.BACK &&
                    position == a_2.a_3.UNKNOWN) ->
                DrawableIds.passportDefaultBackUnknown

            // An UNKNOWN side wins whatever the position, so UNKNOWN with UNAVAILABLE yields
            // passportDefaultUnknownSide rather than 0.
            docSide == b_2.a_2.UNKNOWN ->
                DrawableIds.passportDefaultUnknownSide

            else ->
                0
        }
    }

    /**
     * Default stage for EU_DL: one drawable for each known position, and 0 for UNAVAILABLE.
     */
    private fun getEuDlDefaultHintId(
        position: a_2.a_3
    ): Int {
        return when (position) {
            a_2.a_3.TOP ->
               DrawableIds.euDlDefaultTop

            a_2.a_3.MIDDLE ->
               DrawableIds.euDlDefaultMiddle

            a_2.a_3.BOTTOM ->
               DrawableIds.euDlDefaultBottom

            a_2.a_3.UNKNOWN ->
               DrawableIds.euDlDefaultUnknown

            a_2.a_3.UNAVAILABLE ->
                0
        }
    }

    /**
     * Uses the same matching order as the passport stage helpers, but draws from
     * AnalyticScreenEventQ. It is reached only through getNfcInstructionId, which does not look at
     * the stage.
     */
    private fun getPassportHintId(
        docSide: b_2.a_2,
        position: a_2.a_3
    ): Int {
        return when {
            (docSide == b_2.a_2.FRONT &&
                    position == a_2.a_3.TOP) ->
                AnalyticScreenEventQ.passportInstructionFrontTop

            (docSide == b_2.a_2.FRONT &&
                    position == a_2.a_3.MIDDLE) ->
                AnalyticScreenEventQ.passportInstructionFrontMiddle

            (docSide == b_2.a_2.FRONT &&
                    position == a_2.a_3.BOTTOM) ->
                AnalyticScreenEventQ.passportInstructionFrontBottom

            (docSide == b_2.a_2.FRONT &&
                    position == a_2.a_3.UNKNOWN) ->
                AnalyticScreenEventQ.passportInstructionFrontUnknown

            (docSide == b_2.a_2.BACK &&
                    position == a_2.a_3.TOP) ->
                AnalyticScreenEventQ.passportInstructionBackTop

            (docSide == b_2.a_2.BACK &&
                    position == a_2.a_3.MIDDLE) ->
                AnalyticScreenEventQ.passportInstructionBackMiddle

            (docSide == b_2.a_2.BACK &&
                    position == a_2.a_3.BOTTOM) ->
                AnalyticScreenEventQ.passportInstructionBackBottom

            (docSide == b_2.a_2.BACK &&
                    position == a_2.a_3.UNKNOWN) ->
                AnalyticScreenEventQ.passportInstructionBackUnknown

            // Position is not checked here, so even UNAVAILABLE returns
            // passportInstructionUnknownSide.
            docSide == b_2.a_2.UNKNOWN ->
                AnalyticScreenEventQ.passportInstructionUnknownSide

            else ->
                0
        }
    }

    /**
     * Default stage for ID documents; 0 when the position is UNAVAILABLE.
     */
    private fun getIdDefaultHintId(
        position: a_2.a_3
    ): Int {
        return when (position) {
            a_2.a_3.TOP ->
                DrawableIds.idDefaultTop

            a_2.a_3.MIDDLE ->
                DrawableIds.idDefaultMiddle

            a_2.a_3.BOTTOM ->
               DrawableIds.idDefaultBottom

            a_2.a_3.UNKNOWN ->
               DrawableIds.idDefaultUnknown

            a_2.a_3.UNAVAILABLE ->
                0
        }
    }

    /**
     * READING stage for passports. FRONT or BACK with an UNAVAILABLE position falls through to 0.
     */
    private fun getPassportReadingHintId(
        docSide: b_2.a_2,
        position: a_2.a_3
    ): Int {
        return when {
            (docSide == b_2.a_2.FRONT &&
                    position == a_2.a_3.TOP) ->
                DrawableIds.passportReadingFrontTop

            (docSide == b_2.a_2.FRONT &&
                    position == a_2.a_3.MIDDLE) ->
                DrawableIds.passportReadingFrontMiddle

            (docSide == b_2.a_2.FRONT &&
                    position == a_2.a_3.BOTTOM) ->
               DrawableIds.passportReadingFrontBottom

            (docSide == b_2.a_2.FRONT &&
                    position == a_2.a_3.UNKNOWN) ->
               DrawableIds.passportReadingFrontUnknown

            (docSide == b_2.a_2.BACK &&
                    position == a_2.a_3.TOP) ->
               DrawableIds.passportReadingBackTop

            (docSide == b_2.a_2.BACK &&
                    position == a_2.a_3.MIDDLE) ->
               DrawableIds.passportReadingBackMiddle

            (docSide == b_2.a_2.BACK &&
                    position == a_2.a_3.BOTTOM) ->
              DrawableIds.passportReadingBackBottom

            (docSide == b_2.a_2.BACK &&
                    position == a_2.a_3.UNKNOWN) ->
               DrawableIds.passportReadingBackUnknown

            // Once the side is UNKNOWN, any position, UNAVAILABLE included, gives
            // passportReadingUnknownSide.
            docSide == b_2.a_2.UNKNOWN ->
               DrawableIds.passportReadingUnknownSide

            else ->
                0
        }
    }

    /**
     * Returns the ID instruction from AnalyticScreenEventQ by position. UNAVAILABLE yields 0, and
     * the when covers every position without an else.
     */
    private fun getIdHintId(position: a_2.a_3): Int {
        return when (position) {
            a_2.a_3.TOP ->
                AnalyticScreenEventQ.idInstructionTop

            a_2.a_3.MIDDLE ->
                AnalyticScreenEventQ.idInstructionMiddle

            a_2.a_3.BOTTOM ->
                AnalyticScreenEventQ.idInstructionBottom

            a_2.a_3.UNKNOWN ->
                AnalyticScreenEventQ.idInstructionUnknown

            a_2.a_3.UNAVAILABLE ->
                0
        }
    }

    /**
     * SEARCHING stage for passports, matched on the same docSide and position pairs as the default
     * and reading helpers.
     */
    private fun getPassportSearchingHintId(
        docSide: b_2.a_2,
        position: a_2.a_3
    ): Int {
        return when {
            (docSide == b_2.a_2.FRONT &&
                    position == a_2.a_3.TOP) ->
                DrawableIds.passportSearchingFrontTop

            (docSide == b_2.a_2.FRONT &&
                    position == a_2.a_3.MIDDLE) ->
                DrawableIds.passportSearchingFrontMiddle

            (docSide == b_2.a_2.FRONT &&
                    position == a_2.a_3.BOTTOM) ->
                DrawableIds.passportSearchingFrontBottom

            (docSide == b_2.a_2.FRONT &&
                    position == a_2.a_3.UNKNOWN) ->
               DrawableIds.passportSearchingFrontUnknown

            (docSide == b_2.a_2.BACK &&
                    position == a_2.a_3.TOP) ->
                DrawableIds.passportSearchingBackTop

            (docSide == b_2.a_2.BACK &&
                    position == a_2.a_3.MIDDLE) ->
               DrawableIds.passportSearchingBackMiddle

            (docSide == b_2.a_2.BACK &&
                    position == a_2.a_3.BOTTOM) ->
               DrawableIds.passportSearchingBackBottom

            (docSide == b_2.a_2.BACK &&
                    position == a_2.a_3.UNKNOWN) ->
               DrawableIds.passportSearchingBackUnknown

            // An UNKNOWN side skips the position check, as in the other passport helpers.
            docSide == b_2.a_2.UNKNOWN ->
               DrawableIds.passportSearchingUnknownSide

            else ->
                0
        }
    }

    /**
     * READING stage for EU_DL, looked up by position; 0 for UNAVAILABLE.
     */
    private fun getEuDlReadingHintId(
        position: a_2.a_3
    ): Int {
        return when (position) {
            a_2.a_3.TOP ->
               DrawableIds.euDlReadingTop

            a_2.a_3.MIDDLE ->
                DrawableIds.euDlReadingMiddle

            a_2.a_3.BOTTOM ->
                DrawableIds.euDlReadingBottom

            a_2.a_3.UNKNOWN ->
                DrawableIds.euDlReadingUnknown

            a_2.a_3.UNAVAILABLE ->
                0
        }
    }

    /**
     * SUCCESS stage for passports. For example, FRONT with UNKNOWN position gives
     * passportSuccessFrontUnknown, while FRONT with UNAVAILABLE gives 0.
     */
    private fun getPassportSuccessHintId(
        docSide: b_2.a_2,
        position: a_2.a_3
    ): Int {
        return when {
            (docSide == b_2.a_2.FRONT &&
                    position == a_2.a_3.TOP) ->
                DrawableIds.passportSuccessFrontTop

            (docSide == b_2.a_2.FRONT &&
                    position == a_2.a_3.MIDDLE) ->
                DrawableIds.passportSuccessFrontMiddle

            (docSide == b_2.a_2.FRONT &&
                    position == a_2.a_3.BOTTOM) ->
                DrawableIds.passportSuccessFrontBottom

            (docSide == b_2.a_2.FRONT &&
                    position == a_2.a_3.UNKNOWN) ->
                DrawableIds.passportSuccessFrontUnknown

            (docSide == b_2.a_2.BACK &&
                    position == a_2.a_3.TOP) ->
               DrawableIds.passportSuccessBackTop

            (docSide == b_2.a_2.BACK &&
                    position == a_2.a_3.MIDDLE) ->
                DrawableIds.passportSuccessBackMiddle

            (docSide == b_2.a_2.BACK &&
                    position == a_2.a_3.BOTTOM) ->
                DrawableIds.passportSuccessBackBottom

            (docSide == b_2.a_2.BACK &&
                    position == a_2.a_3.UNKNOWN) ->
                DrawableIds.passportSuccessBackUnknown

            // Returned for an UNKNOWN side whatever the position.
            docSide == b_2.a_2.UNKNOWN ->
                DrawableIds.passportSuccessUnknownSide

            else ->
                0
        }
    }

    /**
     * READING stage for ID documents, looked up by position; UNAVAILABLE gives 0.
     */
    private fun getIdReadingHintId(
        position: a_2.a_3
    ): Int {
        return when (position) {
            a_2.a_3.TOP ->
                DrawableIds.idReadingTop

            a_2.a_3.MIDDLE ->
                DrawableIds.idReadingMiddle

            a_2.a_3.BOTTOM ->
                DrawableIds.idReadingBottom

            a_2.a_3.UNKNOWN ->
                DrawableIds.idReadingUnknown

            a_2.a_3.UNAVAILABLE ->
                0
        }
    }

    /**
     * SEARCHING stage for EU_DL, looked up by position; UNAVAILABLE gives 0.
     */
    private fun getEuDlSearchingHintId(
        position: a_2.a_3
    ): Int {
        return when (position) {
            a_2.a_3.TOP ->
               DrawableIds.euDlSearchingTop

            a_2.a_3.MIDDLE ->
               DrawableIds.euDlSearchingMiddle

            a_2.a_3.BOTTOM ->
               DrawableIds.euDlSearchingBottom

            a_2.a_3.UNKNOWN ->
               DrawableIds.euDlSearchingUnknown

            a_2.a_3.UNAVAILABLE ->
                0
        }
    }

    /**
     * SEARCHING stage for ID documents; UNAVAILABLE gives 0.
     */
    private fun getIdSearchingHintId(
        position: a_2.a_3
    ): Int {
        return when (position) {
            a_2.a_3.TOP ->
                DrawableIds.idSearchingTop

            a_2.a_3.MIDDLE ->
              DrawableIds.idSearchingMiddle

            a_2.a_3.BOTTOM ->
               DrawableIds.idSearchingBottom

            a_2.a_3.UNKNOWN ->
               DrawableIds.idSearchingUnknown

            a_2.a_3.UNAVAILABLE ->
                0
        }
    }

    /**
     * SUCCESS stage for EU_DL; UNAVAILABLE gives 0.
     */
    private fun getEuDlSuccessHintId(
        position: a_2.a_3
    ): Int {
        return when (position) {
            a_2.a_3.TOP ->
               DrawableIds.euDlSuccessTop

            a_2.a_3.MIDDLE ->
                DrawableIds.euDlSuccessMiddle

            a_2.a_3.BOTTOM ->
               DrawableIds.euDlSuccessBottom

            a_2.a_3.UNKNOWN ->
                DrawableIds.euDlSuccessUnknown

            a_2.a_3.UNAVAILABLE ->
                0
        }
    }

    /**
     * SUCCESS stage for ID documents; UNAVAILABLE gives 0. As with every position-only helper, a
     * new position value needs a branch here before this compiles.
     */
    private fun getIdSuccessHintId(
        position: a_2.a_3
    ): Int {
        return when (position) {
            a_2.a_3.TOP ->
                DrawableIds.idSuccessTop

            a_2.a_3.MIDDLE ->
                DrawableIds.idSuccessMiddle

            a_2.a_3.BOTTOM ->
                DrawableIds.idSuccessBottom

            a_2.a_3.UNKNOWN ->
                DrawableIds.idSuccessUnknown

            a_2.a_3.UNAVAILABLE ->
                0
        }
    }
}
