/*
 * Shortens reading and writing single Preferences DataStore entries: reads take the current
 * snapshot, and writes run as one edit transaction.
 */
package datastore

import androidx.datastore.core.DataStore
import androidx.datastore.preferences.core.Preferences
import androidx.datastore.preferences.core.edit
import kotlinx.coroutines.flow.first

/**
 * Takes only the first emitted snapshot, so later changes are not observed.
 */
suspend fun <T> DataStore<Preferences>.getValue(key: Preferences.Key<T>): T? = data.first()[key]

suspend fun <T> DataStore<Preferences>.getValueOrDefault(key: Preferences.Key<T>, default: T): T =
    getValue(key) ?: default

suspend fun <T> DataStore<Preferences>.setValue(key: Preferences.Key<T>, value: T) {
    edit { it[key] = value }
}

suspend fun <T> DataStore<Preferences>.removeValue(key: Preferences.Key<T>) {
    edit { it.remove(key) }
}
