// Stand-in for the Notificare SDK (see Notificare.kt): the device module. It keeps the device's user and
// language on this device and answers at once; no device is registered with a server.
package re.notifica

import re.notifica.models.NotificareDevice

object NotificareDeviceModule {
    var currentDevice: NotificareDevice? = null
        private set

    fun register(userId: String?, userName: String?, callback: NotificareCallback<Unit>) {
        currentDevice = NotificareDevice(
            id = currentDevice?.id ?: java.util.UUID.randomUUID().toString(),
            userId = userId,
            userName = userName,
            preferredLanguage = currentDevice?.preferredLanguage,
        )
        callback.onSuccess(Unit)
    }

    fun updatePreferredLanguage(preferredLanguage: String?, callback: NotificareCallback<Unit>) {
        val device = currentDevice
        if (device == null) {
            callback.onFailure(IllegalStateException("Notificare is not ready yet."))
            return
        }
        currentDevice = device.copy(preferredLanguage = preferredLanguage)
        callback.onSuccess(Unit)
    }
}
