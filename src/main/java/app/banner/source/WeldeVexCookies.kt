/*
 * Pairs a user cookie and a session cookie with their zone-less local creation time.
 */
package app.banner.source

import java.time.LocalDateTime

data class WeldeVexCookies(
    val userCookie: String,
    val sessionCookie: String,
    val creationTimeStamp: LocalDateTime,
)
