/*
 * Chooses the b_2 implementation to use at runtime. The user's preferred provider is tried first,
 * then the GMS and HMS managers in that order, each built by its no-argument constructor. The
 * first manager whose available flag is true is returned. If none qualifies, the method throws
 * instead of returning null.
 */
package re.notifica.push.ui.internal

import core.AppContextHolder
import re.notifica.internal.a_2
import re.notifica.internal.d_2
import re.notifica.models.NotificareNotification
import re.notifica.push.ui.gms.internal.ServiceManager

internal abstract class b_2 : a_2() {
    /**
     * Each subclass returns the class to use for the given notification.
     */
    abstract fun getFragmentClass(notification: NotificareNotification): Class<*>

    companion object {
        private const val GMS_FQN = "re.notifica.push.ui.gms.internal.ServiceManager"
        // Loading by name with Class.forName needs no compile-time reference; if the class is
        // absent, the exception is caught and null results.
        private const val HMS_FQN = "re.notifica.push.ui.hms.internal.ServiceManager"

        fun a(): b_2 {
            // Throws IllegalStateException when no application is registered.
            val application = checkNotNull(AppContextHolder.application())

            // Does the user have a preferred mobile services provider?
            val preferredMobileServices = application.e()?.lowercase()

            // Any other value, including null, yields no preferred manager and goes straight to
            // the fallbacks.
            val preferredManager: b_2? = when (preferredMobileServices) {
                "google" -> try {
                    // The cast with as? gives null for a non-b_2 instance, and construction
                    // failures also give null.
                    ServiceManager::class.java.getConstructor().newInstance() as? b_2
                } catch (e: Exception) {
                    null
                }

                "huawei" -> try {
                    Class.forName(HMS_FQN).getConstructor().newInstance() as? b_2
                } catch (e: Exception) {
                    null
                }

                else -> null
            }

            // An unavailable preferred manager is dropped, and the fallbacks below skip its
            // provider.
            if (preferredManager != null) {
                if (preferredManager.available) return preferredManager

                d_2.c("Preferred peer dependency and its mobile services counterpart is not available.")
            }

            // Fall back to any other platform that is available.
            if (preferredMobileServices != "google") {
                // Skipped when google was preferred, so GMS is never built twice; for example, an
                // unavailable huawei preference leads here and then skips HMS.
                val gmsManager: b_2? = try {
                    ServiceManager::class.java.getConstructor().newInstance() as? b_2
                } catch (e: Exception) {
                    null
                }

                if (gmsManager != null && gmsManager.available) {
                    d_2.c("Detected GMS peer dependency. Setting it as the target platform.")
                    return gmsManager
                }
            }

            if (preferredMobileServices != "huawei") {
                val hmsManager: b_2? = try {
                    Class.forName(HMS_FQN).getConstructor().newInstance() as? b_2
                } catch (e: Exception) {
                    null
                }

                if (hmsManager != null && hmsManager.available) {
                    d_2.c("Detected HMS peer dependency. Setting it as the target platform.")
                    return hmsManager
                }
            }

            d_2.m("No platform dependencies have been detected. Please include one of the platform-specific packages.")
            // Reached only when no provider yields an available manager.
            throw IllegalStateException("No platform dependencies have been detected. Please include one of the platform-specific packages.")
        }
    }
}
