/*
 * Sets several Crashlytics custom keys in one call by filling a KeyValueBuilder through a lambda.
 */
package app.crashlytics.dsl

import com.google.firebase.crashlytics.FirebaseCrashlytics
import com.google.firebase.crashlytics.KeyValueBuilder

fun FirebaseCrashlytics.setCustomKeys(init: KeyValueBuilder.() -> Unit) {
    val keyValueBuilder = KeyValueBuilder().also(init)
    setCustomKeys(keyValueBuilder.build())
}
