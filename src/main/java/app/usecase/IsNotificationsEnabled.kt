/*
 * Reports enabled exactly when the repository's isReady() returns true, with no other check.
 */
package app.usecase

import javax.inject.Inject
import app.session2.SessionCallbacks

class IsNotificationsEnabled @Inject constructor(
    private val notificareDataRepository: SessionCallbacks,
) {
    fun invoke(): Boolean = notificareDataRepository.isReady()
}
