/*
 * Maps the flag to one call: true calls onSessionExpired() and false calls start(). Invoke isn't
 * an operator, so callers must write invoke(flag).
 */
package app.usecase

import javax.inject.Inject
import app.session2.SessionCallbacks

class SetRemoteNotifications @Inject constructor(private val notificareDataRepository: SessionCallbacks) {
    fun invoke(enable: Boolean) {
        if (enable) {
            notificareDataRepository.onSessionExpired()
        } else {
            notificareDataRepository.start()
        }
    }
}
