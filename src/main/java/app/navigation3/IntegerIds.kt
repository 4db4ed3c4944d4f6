package app.navigation3

import com.valraro.ajax.R

/**
 * Integers the code reads, as aliases of the generated [R] (`R.integer`).
 */
object IntegerIds {
    @JvmField val crossFadeDuration = R.integer.cross_fade_duration
    @JvmField val verificationStatementMaxLength = R.integer.verification_statement_max_length
}
