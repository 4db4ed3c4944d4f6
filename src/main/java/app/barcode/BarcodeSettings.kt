package app.barcode

import com.lanlazo.renbedex.core.RenbeDexSettings

// Defaults used when a barcode setting is left unset.
internal fun RenbeDexSettings.Analysis.Barcode.Type.Companion.defaultMaxLength(): Int = 64
internal fun RenbeDexSettings.Analysis.Barcode.a_2.Companion.defaultOrientation() =
    RenbeDexSettings.Analysis.Barcode.a_2.LANDSCAPE
internal fun RenbeDexSettings.Analysis.Barcode.b_2.Companion.defaultLevel() =
    RenbeDexSettings.Analysis.Barcode.b_2.MEDIUM

/**
 * An unset orientation falls back to LANDSCAPE and gives 2. DEVICE passes the caller's rotation
 * through unchanged, so its result is never limited to 1 or 2.
 */
internal fun RenbeDexSettings.Analysis.Barcode.orientationCode(deviceRotation: Int): Int =
    when (c() ?: RenbeDexSettings.Analysis.Barcode.a_2.defaultOrientation()) {
        RenbeDexSettings.Analysis.Barcode.a_2.LANDSCAPE -> 2
        RenbeDexSettings.Analysis.Barcode.a_2.PORTRAIT -> 1
        RenbeDexSettings.Analysis.Barcode.a_2.DEVICE -> deviceRotation
    }

internal fun RenbeDexSettings.Analysis.Barcode.levelOrDefault(): RenbeDexSettings.Analysis.Barcode.b_2 =
    e() ?: RenbeDexSettings.Analysis.Barcode.b_2.defaultLevel()

/**
 * Null, zero, negative or over-2031 lengths all fall back to 64. For example, 3000 gives 64 and
 * 2031 is kept.
 */
internal fun RenbeDexSettings.Analysis.Barcode.maxLengthOrDefault(): Int =
    g()?.takeIf { it in 1..2031 }
        ?: RenbeDexSettings.Analysis.Barcode.Type.defaultMaxLength()

/**
 * Barcode analysis cannot run without a trigger, so a missing one fails with an
 * [IllegalArgumentException] instead of falling back to a default.
 */
internal fun RenbeDexSettings.Analysis.Barcode.requireTrigger(): RenbeDexSettings.Analysis.Barcode.c_2 =
    requireNotNull(f()) {
        "Required parameter 'trigger' is missing from RenbeDexSettings"
    }
