/*
 * Exposes module singletons as extension properties on a_2. The device and events modules are
 * typed through c_2 and d_2, with Impl variants casting them back to their concrete objects, while
 * the session module is returned directly.
 */
package app.modules

import re.notifica.internal.modules.NotificareDeviceModuleImpl
import re.notifica.internal.modules.NotificareEventsModuleImpl
import re.notifica.internal.modules.NotificareSessionModuleImpl
import vq.a_2
import vq.c_2
import vq.d_2

val a_2.deviceModule: c_2
    get() = NotificareDeviceModuleImpl
val a_2.deviceModuleImpl: NotificareDeviceModuleImpl
    get() = deviceModule as NotificareDeviceModuleImpl
val a_2.eventsModule: d_2
    get() = NotificareEventsModuleImpl
val a_2.eventsModuleImpl: NotificareEventsModuleImpl
    get() = eventsModule as NotificareEventsModuleImpl
val a_2.sessionModuleImpl: NotificareSessionModuleImpl
    get() = NotificareSessionModuleImpl
