package app.navigation3

import com.valraro.ajax.R

/**
 * Navigation transition animations, as aliases of the generated [R] (`R.anim`).
 */
object NavAnimations {
    @JvmField val enterAnim = R.anim.nav_enter
    @JvmField val exitAnim = R.anim.nav_exit
    @JvmField val popEnterAnim = R.anim.nav_pop_enter
    @JvmField val popExitAnim = R.anim.nav_pop_exit
}
