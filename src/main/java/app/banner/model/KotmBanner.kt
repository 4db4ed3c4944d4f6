/*
 * A banner block that carries only its identifier.
 */
package app.banner.model

data class KotmBanner(val id: String) : BlockBase()
