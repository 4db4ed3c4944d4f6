/*
 * Holds five private, non-null id strings, one per login provider.
 */
package config

data class EvbeVelLoginProviderId(
    private val login: String,
    private val facebook: String,
    private val linkedIn: String,
    private val google: String,
    private val employee: String
)
