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

/** The ticket tests' set-up: fan-1 signed in by e-mail, with the stand-in wallet's tickets synced into the app. */
fun signInWithSyncedWallet(store: AuthTokenStore, tokens: TokenProvider, tickets: TicketsRepository) {
    val claims = JWTClaimsSet.Builder().subject("fan-1").claim("email", "fan@example.com")
        .expirationTime(Date(System.currentTimeMillis() + 3_600_000)).build()
    val signIn = PlainJWT(claims).serialize()
    store.saveMsalToken(MsalAuthResult(signIn, LoginProvider.EMAIL, "refresh-1"))
    runBlocking { tickets.syncTickets(tokens.getAuthToken(signIn).getOrThrow().orEmpty(), "").getOrThrow() }
}

/** Runs the main looper until [done] holds (at most 30 s). */
fun idleUntil(done: () -> Boolean) {
    val deadline = System.currentTimeMillis() + 30_000
    while (!done() && System.currentTimeMillis() < deadline) {
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(20)
    }
}
