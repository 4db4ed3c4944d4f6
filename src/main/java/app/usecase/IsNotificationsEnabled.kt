package app.usecase

import app.session2.SessionCallbacks

class IsNotificationsEnabled(
    private val notificareDataRepository: SessionCallbacks,
) {
    /**
     * The result is exactly the repository's isReady(); nothing else is consulted.
     */
    fun invoke(): Boolean = notificareDataRepository.isReady()
}
