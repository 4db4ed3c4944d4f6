/*
 * Wraps a single user id as a transfer object.
 */
package com.garnoro.close.model.transfer

data class UserId(
    val userId: Long,
)
