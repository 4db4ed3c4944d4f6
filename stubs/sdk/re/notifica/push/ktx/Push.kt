// Stand-in for the Notificare push module's accessor (see ../../Notificare.kt).
package re.notifica.push.ktx

import re.notifica.Notificare
import re.notifica.push.NotificarePush

@Suppress("UnusedReceiverParameter")
fun Notificare.push(): NotificarePush = NotificarePush
