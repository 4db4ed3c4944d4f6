package app.navigation3

import com.valraro.ajax.R

/**
 * Drawables the code reads, as aliases of the generated [R] (`R.drawable`).
 */
object DrawableIds {
    @JvmField val confettiParticle = R.drawable.confetti_particle
}
