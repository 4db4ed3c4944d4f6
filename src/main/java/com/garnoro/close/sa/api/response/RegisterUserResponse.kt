/*
 * Immutable holder of two strings, crypted and payload, with no behavior.
 */
package com.garnoro.close.sa.api.response

class RegisterUserResponse(
    val crypted: String,
    val payload: String
)
