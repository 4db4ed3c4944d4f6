/*
 * Resolves face-analysis Advanced settings into usable values. Each resolver keeps a stored value
 * that passes its range check and otherwise takes the matching value from a freshly built
 * defaultAdvanced() object. The smile timeout falls back by trigger instead, and requireTrigger
 * rejects a missing trigger.
 */
package face.analysis

import com.lanlazo.renbedex.core.RenbeDexSettings
import com.lanlazo.renbedex.core.f_2

/**
 * A new object is built on each call, so fallbacks never reflect values set on the receiver; the
 * list passed to r holds five checks.
 */
internal fun RenbeDexSettings.Analysis.Face.Advanced.defaultAdvanced(): RenbeDexSettings.Analysis.Face.Advanced =
    RenbeDexSettings.Analysis.Face.Advanced().apply {
        n(500)
        o(500 / 20)
        l(18)
        q(600)
        m(600)
        r(
            listOf(
                f_2.FACE_PRESENT,
                f_2.SINGLE_FACE,
                f_2.GOOD_ANGLE,
                f_2.FACE_CLOSE_ENOUGH,
                f_2.FACE_WITHIN_BOUNDS,
            )
        )
    }

internal fun RenbeDexSettings.Analysis.Face.a_2.a_3.defaultTrigger(): RenbeDexSettings.Analysis.Face.a_2 =
    RenbeDexSettings.Analysis.Face.a_2.AUTO

internal fun RenbeDexSettings.Analysis.Face.Advanced.resolveMaxAngle(): Int =
    c().let {
        // Bounds are inclusive: 18 is kept, while 19 or a negative value takes the default.
        if (it != null && it in 0..18) {
            it
        } else {
            defaultAdvanced().c()!!
        }
    }

internal fun RenbeDexSettings.Analysis.Face.Advanced.resolveMinDistance(): Int {
    return e().let {
        if (it != null && it in 0..1000) {
            it
        } else {
            defaultAdvanced().e()!!
        }
    }
}

internal fun RenbeDexSettings.Analysis.Face.Advanced.resolveMaxDistance(): Int {
    return f().let {
        if (it != null && it in 0..1000) {
            it
        } else {
            defaultAdvanced().f()!!
        }
    }
}

internal fun RenbeDexSettings.Analysis.Face.Advanced.resolveRollLimit(): Int {
    return g().let {
        if (it != null && it in 0..90) {
            it
        } else {
            defaultAdvanced().g()!!
        }
    }
}

internal fun RenbeDexSettings.Analysis.Face.Advanced.resolveStableFrames(): Int {
    return i().let {
        if (it != null && it in 0..1000) {
            it
        } else {
            defaultAdvanced().i()!!
        }
    }
}

// FACE_PRESENT and SINGLE_FACE are always moved to the front of the configured checks.
internal fun RenbeDexSettings.Analysis.Face.Advanced.resolveRequiredChecks(): List<f_2> {
    return j().let {
        if (!it.isNullOrEmpty()) {
            (it.toMutableList()).apply {
                // removeAll drops every copy of both checks, so [GOOD_ANGLE, FACE_PRESENT] becomes
                // [FACE_PRESENT, SINGLE_FACE, GOOD_ANGLE]; SINGLE_FACE is added even when it was
                // not configured.
                removeAll(listOf(f_2.SINGLE_FACE, f_2.FACE_PRESENT))
                add(0, f_2.SINGLE_FACE)
                add(0, f_2.FACE_PRESENT)
            }.toList()
        } else {
            defaultAdvanced().j()!!
        }
    }
}

internal fun RenbeDexSettings.Analysis.Face.Advanced.resolveSmileTimeout(trigger: RenbeDexSettings.Analysis.Face.a_2?): Int {
    return k().let {
        // A stored -1 with trigger AUTO_SMILE gives 1500; a null or any other trigger gives 3000.
        if (it != null && it >= 0) it else if (trigger == RenbeDexSettings.Analysis.Face.a_2.AUTO_SMILE) {
            1500
        } else {
            3000
        }
    }
}

internal fun RenbeDexSettings.Analysis.Face.requireTrigger(): RenbeDexSettings.Analysis.Face.a_2 {
    // Throws instead of defaulting, unlike defaultTrigger.
    return c() ?: throw IllegalArgumentException("Required parameter 'trigger' is missing from RenbeDexSettings")
}
