/*
 * Immutable holder of three string values, clus, clev and clec, with no behavior.
 */
package com.garnoro.close.sa.api.request

class GetStatusRequest(
    val clus: String,
    val clev: String,
    val clec: String
)
