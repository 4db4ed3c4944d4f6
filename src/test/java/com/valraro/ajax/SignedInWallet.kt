package com.valraro.ajax

import android.os.Looper
import app.auth.LoginProvider
import app.auth.MsalAuthResult
import app.auth.store.AuthTokenStore
import auth.TokenProvider
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.PlainJWT
import domain.TicketsRepository
import java.util.Date
import kotlinx.coroutines.runBlocking
import org.robolectric.Shadows.shadowOf

/** Stores [subject]'s sign-in by e-mail, valid for an hour, as the login form does. */
fun signInFan(store: AuthTokenStore, subject: String? = "fan-1") {
    val claims = JWTClaimsSet.Builder().subject(subject).expirationTime(Date(System.currentTimeMillis() + 3_600_000)).build()
    store.saveMsalToken(MsalAuthResult(PlainJWT(claims).serialize(), LoginProvider.EMAIL, "refresh-1"))
}

/** The ticket tests' set-up: fan-1 signed in by e-mail, with the stand-in wallet's tickets synced into the app. */
fun signInWithSyncedWallet(store: AuthTokenStore, tokens: TokenProvider, tickets: TicketsRepository) {
    val claims = JWTClaimsSet.Builder().subject("fan-1").claim("email", "fan@example.com")
        .expirationTime(Date(System.currentTimeMillis() + 3_600_000)).build()
    val signIn = PlainJWT(claims).serialize()
    store.saveMsalToken(MsalAuthResult(signIn, LoginProvider.EMAIL, "refresh-1"))
    runBlocking { tickets.syncTickets(tokens.getAuthToken(signIn).getOrThrow().orEmpty(), "").getOrThrow() }
}

/** Runs the main looper until [done] holds (true) or [millis] have passed (false; 30 s unless told). */
fun idleUntil(millis: Long = 30_000, done: () -> Boolean): Boolean {
    val deadline = System.currentTimeMillis() + millis
    while (System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        if (done()) return true
        Thread.sleep(20)
    }
    return false
}
