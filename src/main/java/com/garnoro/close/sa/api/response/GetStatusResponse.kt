/*
 * Immutable holder of a single payload string, with no behavior of its own.
 */
package com.garnoro.close.sa.api.response

class GetStatusResponse(
    val payload: String
)
