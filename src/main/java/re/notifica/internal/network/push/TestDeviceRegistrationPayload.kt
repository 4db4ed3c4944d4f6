/*
 * Carries one required device identifier, read and written under the key deviceID.
 */
package re.notifica.internal.network.push

import app.reflect2.g_2
import app.reflect2.i_2

@i_2(generateAdapter = true)
data class TestDeviceRegistrationPayload(
    @g_2(name = "deviceID") val deviceId: String,
)
