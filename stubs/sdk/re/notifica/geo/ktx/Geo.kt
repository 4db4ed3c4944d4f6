// Stand-in for the Notificare geo module's accessor (see ../../Notificare.kt).
package re.notifica.geo.ktx

import re.notifica.Notificare
import re.notifica.geo.NotificareGeo

@Suppress("UnusedReceiverParameter")
fun Notificare.geo(): NotificareGeo = NotificareGeo
