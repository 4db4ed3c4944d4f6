/*
 * Immutable holder of clus, clev, clec and a pub_key string, with no behavior.
 */
package com.garnoro.close.sa.api.request

class RegisterUserRequest(
    val clus: String,
    val clev: String,
    val clec: String,
    val pub_key: String
)
