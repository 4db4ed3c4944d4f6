/*
 * Derives per-use-case values from a Workflow: a code with a fixed fallback table, and a flag read
 * only for document use cases.
 */
package app.capture

import com.lanlazo.renbedex.core.RenbeDexSettings

fun RenbeDexSettings.Workflow.resolveDefaultUseCaseCode(
    useCase: RenbeDexSettings.b_2,
): Int? {
    // A non-null e() wins. Otherwise FACE, VOICE and NFC give 12, both CHECK sides give 11, and
    // anything else gives null.
    return e() ?: when (useCase) {
        RenbeDexSettings.b_2.FACE,
        RenbeDexSettings.b_2.VOICE,
        RenbeDexSettings.b_2.NFC,
        -> 12

        RenbeDexSettings.b_2.CHECK_FRONT,
        RenbeDexSettings.b_2.CHECK_BACK,
        -> 11

        else -> null
    }
}

fun RenbeDexSettings.Workflow.isDocumentFlagSet(
    useCase: RenbeDexSettings.b_2,
): Boolean {
    return when (useCase) {
        RenbeDexSettings.b_2.CHECK_FRONT,
        RenbeDexSettings.b_2.CHECK_BACK,
        RenbeDexSettings.b_2.PASSPORT,
        RenbeDexSettings.b_2.ID_FRONT,
        RenbeDexSettings.b_2.ID_BACK,
        RenbeDexSettings.b_2.GENERIC_DOCUMENT,
        -> {
            // A null from f() counts as not set.
            f() ?: false
        }

        else -> false
    }
}
