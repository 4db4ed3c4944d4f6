/*
 * Maps the flag to one repository call: true calls clearSession() and false calls stop(). It does
 * nothing else.
 */
package app.usecase

import app.session2.SessionCallbacks
import javax.inject.Inject

class SetGeoLocationUpdates @Inject constructor(private val notificareDataRepository: SessionCallbacks) {
  operator fun invoke(enable: Boolean) {
     if (enable) {
         notificareDataRepository.clearSession()
     } else {
         notificareDataRepository.stop()
     }
  }
}
