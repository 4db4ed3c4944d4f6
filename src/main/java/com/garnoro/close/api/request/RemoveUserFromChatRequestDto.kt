/*
 * Carries the chat id and user id for a remove-from-chat request.
 */
package com.garnoro.close.api.request

data class RemoveUserFromChatRequestDto(
    val chatId: Long,
    val userId: Long,
)
