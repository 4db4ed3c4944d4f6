/*
 * Exposes the push and push-UI modules of the injected Notificare instance as properties,
 * resolving each from it on every read.
 */
package notification

import javax.inject.Inject
import re.notifica.Notificare
import re.notifica.push.NotificarePush
import re.notifica.push.ktx.push
import re.notifica.push.ui.NotificarePushUI
import re.notifica.push.ui.ktx.pushUI

class NotificareModules @Inject constructor(private val notificare: Notificare) {
    val inbox: NotificarePush
        get() = notificare.push()

    val pushUi: NotificarePushUI
        get() = notificare.pushUI()
}
