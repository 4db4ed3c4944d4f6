package app.renbedex.settings

import android.util.Size
import com.lanlazo.renbedex.core.RenbeDexSettings

private val DEFAULT_RESOLUTION = RenbeDexSettings.Camera.VideoRecord.a_2.FHD

/**
 * Builds the [RenbeDexSettings.Camera.VideoRecord] whose values serve as defaults: both flags
 * disabled, a bitrate of 1000000, a size of 720x1280 and the FHD resolution.
 */
internal fun RenbeDexSettings.Camera.VideoRecord.Companion.defaultVideoRecord(): RenbeDexSettings.Camera.VideoRecord {
    // Each call builds a new record, so every OrDefault helper below gets its own instance and
    // changes to one never reach another.
    val record = RenbeDexSettings.Camera.VideoRecord()
    record.k(false)
    record.j(false)
    record.l(1000000)
    record.n(Size(720, 1280))
    record.m(DEFAULT_RESOLUTION)
    return record
}

/**
 * A null from f() falls back to OFF instead of being passed on.
 */
internal fun RenbeDexSettings.Camera.cameraModeOrDefault(): RenbeDexSettings.Camera.b_2 =
    f() ?: RenbeDexSettings.Camera.b_2.OFF

/**
 * A convenience function for obtaining the bitrate of this [RenbeDexSettings.Camera.VideoRecord]
 * or the corresponding value from [defaultVideoRecord] in cases where the bitrate is
 * null or not positive.
 */
internal fun RenbeDexSettings.Camera.VideoRecord.bitrateOrDefault(): Int =
    f().takeIf { it != null && it > 0 } ?: RenbeDexSettings.Camera.VideoRecord.defaultVideoRecord().f()!!

/**
 * A convenience function for obtaining the resolution of this [RenbeDexSettings.Camera.VideoRecord]
 * or the corresponding value from [defaultVideoRecord] in cases where the resolution is
 * null.
 */
internal fun RenbeDexSettings.Camera.VideoRecord.resolutionOrDefault(): RenbeDexSettings.Camera.VideoRecord.a_2 =
    g() ?: RenbeDexSettings.Camera.VideoRecord.defaultVideoRecord().g()!!

/**
 * A convenience function for obtaining the size of this [RenbeDexSettings.Camera.VideoRecord]
 * or the corresponding value from [defaultVideoRecord] in cases where the size is
 * null or both of its dimensions are 0 or negative. A single dimension that is 0 or negative
 * is taken from the default size.
 */
internal fun RenbeDexSettings.Camera.VideoRecord.sizeOrDefault(): Size {
    val size = i()
    // A size with no positive dimension, such as 0x0 or -1x-5, skips this block and gets the whole
    // default.
    if (size != null && (size.width > 0 || size.height > 0)) {
        // E.g. 0x1080 keeps the height 1080 and takes the width from the default size.
        if (size.width <= 0 && size.height > 0) {
            val defaultSize = RenbeDexSettings.Camera.VideoRecord.defaultVideoRecord().i()!!
            return Size(defaultSize.width, size.height)
        }
        // E.g. 1920x-1 keeps the width 1920 and takes the height from the default size.
        if (size.width > 0 && size.height <= 0) {
            val defaultSize = RenbeDexSettings.Camera.VideoRecord.defaultVideoRecord().i()!!
            return Size(size.width, defaultSize.height)
        }
        // Both dimensions are positive here, so the size is returned unchanged.
        return size
    }
    return RenbeDexSettings.Camera.VideoRecord.defaultVideoRecord().i()!!
}

/**
 * A convenience function for obtaining the profile of a [RenbeDexSettings.Camera].
 * Fails with [IllegalArgumentException] when no profile is found.
 */
internal fun RenbeDexSettings.Camera.requireProfile(): RenbeDexSettings.Camera.a_2 =
    e() ?: throw IllegalArgumentException(
        "Required parameter \'profile\' is missing from RenbeDexSettings"
    )

/**
 * A convenience function for checking if a [RenbeDexSettings.Camera] is enabled.
 * In cases where the flag is null, `false` is returned.
 */
internal fun RenbeDexSettings.Camera.isCameraEnabled(): Boolean =
    c() ?: false

/**
 * A convenience function for obtaining the first boolean flag of this
 * [RenbeDexSettings.Camera.VideoRecord], or the same flag of [defaultVideoRecord] if it is null.
 */
internal fun RenbeDexSettings.Camera.VideoRecord.isFirstFlagOrDefault(): Boolean =
    c() ?: RenbeDexSettings.Camera.VideoRecord.defaultVideoRecord().c()!!

/**
 * A convenience function for obtaining the second boolean flag of this
 * [RenbeDexSettings.Camera.VideoRecord], or the same flag of [defaultVideoRecord] if it is null.
 */
internal fun RenbeDexSettings.Camera.VideoRecord.isSecondFlagOrDefault(): Boolean =
    e() ?: RenbeDexSettings.Camera.VideoRecord.defaultVideoRecord().e()!!
