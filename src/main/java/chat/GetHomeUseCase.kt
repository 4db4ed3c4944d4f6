package chat

/**
 * Loads the Close SDK's chat screen for a chat (CloseChatViewModel). Nothing in the build implements it: the SDK's
 * chat fragment stays out with its internals (README, CHAT).
 */
interface GetHomeUseCase {
    suspend fun execute(chatId: String, writeCloseAction: Boolean): Result<Any>
}
