/*
 * Exposes the default FirebaseMessaging instance as an extension property on a_2, ignoring the
 * receiver.
 */
package firebase

import Q9.a_2
import com.google.firebase.messaging.FirebaseMessaging

public val a_2.messaging: FirebaseMessaging
    get() = FirebaseMessaging.getInstance()
