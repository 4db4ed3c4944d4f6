package app.renbedex.defaults

import com.lanlazo.renbedex.core.RenbeDexSettings

/**
 * Default RenbeDex [RenbeDexSettings.Analysis] values and the helpers that resolve
 * consumer-set values per use case.
 *
 * A value set by the consumer (non-null on [RenbeDexSettings.Analysis]) wins when it is
 * acceptable; otherwise the per-use-case default is used.
 */
object RenbeDexAnalysisDefaults {

    /** Used by [resolveMode] when the consumer sets no value and the use case does not force NONE. */
    private val DefaultMode = RenbeDexSettings.Analysis.a_2.HIGH

    /**
     * Builds a default [RenbeDexSettings.Analysis] for a given [useCase]: its value is
     * `95` for FACE, `30` for CHECK_FRONT and CHECK_BACK, and `90` otherwise.
     *
     * @param useCase The capture use case the analysis block is being built for.
     */
    fun RenbeDexSettings.Analysis.Companion.defaultAnalysis(
        useCase: RenbeDexSettings.UseCase
    ): RenbeDexSettings.Analysis = RenbeDexSettings.Analysis().also { analysis ->
        analysis.g(
            when (useCase) {
                // resolveQuality falls back to these values, so the per-use-case defaults live
                // only here.
                RenbeDexSettings.UseCase.FACE -> 95
                RenbeDexSettings.UseCase.CHECK_FRONT,
                RenbeDexSettings.UseCase.CHECK_BACK -> 30
                else -> 90
            }
        )
    }

    /**
     * Resolves the value the capture flow should use for the given [useCase],
     * honoring the consumer's value on [RenbeDexSettings.Analysis] when acceptable:
     *
     *  - Values in `0..49` are honored only when [useCase] is
     *    [RenbeDexSettings.UseCase.CHECK_FRONT] or [RenbeDexSettings.UseCase.CHECK_BACK].
     *    For any other use case they are replaced with the per-use-case default.
     *  - Values outside `[0, 100]` are never honored and fall back to the
     *    per-use-case default (`95` for FACE; `30` for CHECK_*; `90` otherwise).
     *  - `null` falls back to the per-use-case default.
     *
     * @param useCase The capture use case the resolution is happening for.
     */
    fun RenbeDexSettings.Analysis.resolveQuality(
        useCase: RenbeDexSettings.UseCase
    ): Int {
        // Example: 40 is kept for CHECK_FRONT but becomes 90 for other use cases and 95 for FACE.
        // A value of 120 or null becomes the default for every use case.
        val override = e()
        val earlyDetection = useCase == RenbeDexSettings.UseCase.CHECK_FRONT ||
            useCase == RenbeDexSettings.UseCase.CHECK_BACK
        val isAcceptableOverride = when {
            override == null -> false
            override !in 0..100 -> false
            override in 0..49 -> earlyDetection // values below 50 are only honored for CHECK_*
            else -> true
        }
        // The null check repeats what isAcceptableOverride already implies, so that override is
        // smart-cast to Int.
        return if (isAcceptableOverride && override != null) {
            override
        } else {
            // The default is read from a fresh defaultAnalysis block rather than repeated here.
            // The !! assumes e() is non-null on that block.
            RenbeDexSettings.Analysis.defaultAnalysis(useCase).e()!!
        }
    }

    /**
     * Resolves the consumer's positive value on [RenbeDexSettings.Analysis].
     *
     * When none is set:
     *  - `0` for [RenbeDexSettings.UseCase.FACE] and [RenbeDexSettings.UseCase.BARCODE].
     *  - `1000` for all other use cases.
     *
     * @param useCase The capture use case the resolution is happening for.
     */
    fun RenbeDexSettings.Analysis.resolveMinSize(useCase: RenbeDexSettings.UseCase): Int =
        c()?.takeIf { it > 0 } ?: when (useCase) {
            // This branch is reached when c() is null or not positive. For example, 0 or -5 gives
            // 0 for FACE and 1000 for CHECK_FRONT.
            RenbeDexSettings.UseCase.FACE, RenbeDexSettings.UseCase.BARCODE -> 0
            else -> 1000
        }

    /**
     * Resolves the analysis mode the capture flow should run with.
     *
     * FACE, CHECK_FRONT, CHECK_BACK and BARCODE always get
     * [RenbeDexSettings.Analysis.a_2.NONE]; other use cases get the consumer's value,
     * or [DefaultMode] when none is set.
     *
     * @param useCase The capture use case the resolution is happening for.
     */
    fun RenbeDexSettings.Analysis.resolveMode(useCase: RenbeDexSettings.UseCase): RenbeDexSettings.Analysis.a_2 =
        when (useCase) {
            // For these four use cases the consumer's mode is ignored, even when set.
            RenbeDexSettings.UseCase.FACE,
            RenbeDexSettings.UseCase.CHECK_FRONT,
            RenbeDexSettings.UseCase.CHECK_BACK,
            RenbeDexSettings.UseCase.BARCODE -> RenbeDexSettings.Analysis.a_2.NONE
            else -> f() ?: DefaultMode
        }

    /**
     * Reads the use-case-specific mode of the face, barcode or document settings.
     *
     * - FACE: the face settings' mode.
     * - BARCODE: the barcode settings' mode.
     * - All other use cases: the document settings' mode.
     *
     * Returns `true` only when that mode is set and is not MANUAL; returns `false`
     * when it is `null` or MANUAL.
     *
     * @param useCase The capture use case the resolution is happening for.
     */
    fun RenbeDexSettings.Analysis.isNonManualMode(useCase: RenbeDexSettings.UseCase): Boolean = when (useCase) {
        RenbeDexSettings.UseCase.FACE ->
            b.c() != null && b.c() != RenbeDexSettings.Analysis.Face.a_2.MANUAL

        // Each use case reads only its own settings block. The document block is used for every
        // use case except FACE and BARCODE, including CHECK_FRONT and CHECK_BACK.
        RenbeDexSettings.UseCase.BARCODE ->
            c.f() != null && c.f() != RenbeDexSettings.Analysis.Barcode.c_2.MANUAL

        else ->
            a.m() != null && a.m() != RenbeDexSettings.Analysis.Document.c_2.MANUAL
    }
}
