/*
 * Sealed root of the page-context variants, so a when over WeldeVexData can be exhaustive.
 */
package app.banner.source

sealed class WeldeVexData
