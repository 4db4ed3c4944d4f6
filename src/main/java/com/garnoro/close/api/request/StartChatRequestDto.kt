/*
 * Carries the id of the chat a start-chat request refers to.
 */
package com.garnoro.close.api.request

data class StartChatRequestDto(
    val chatId: Long,
)
