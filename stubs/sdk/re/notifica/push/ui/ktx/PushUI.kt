// Stand-in for the Notificare push UI module's accessor (see ../../../Notificare.kt).
package re.notifica.push.ui.ktx

import re.notifica.Notificare
import re.notifica.push.ui.NotificarePushUI

@Suppress("UnusedReceiverParameter")
fun Notificare.pushUI(): NotificarePushUI = NotificarePushUI
