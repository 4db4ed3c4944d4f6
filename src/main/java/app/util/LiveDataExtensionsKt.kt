/*
 * Observes LiveData through ObserverWrapper, either skipping or passing null values, and wraps a
 * LiveData in a MediatorLiveData that mirrors each value of its source.
 */
package app.util

import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData

fun <T : Any> LiveData<T>.observeNonNull(owner: LifecycleOwner, fn: (T) -> Unit) {
    // Null values are dropped here, so fn only ever receives non-null data.
    val function: (T?) -> Unit = { changes -> if (changes != null) fn(changes) }
    observe(owner, ObserverWrapper(function))
}

fun <T> LiveData<T>.observeAlways(owner: LifecycleOwner, fn: (T?) -> Unit) {
    val function = { changes: T? -> fn(changes) }
    observe(owner, ObserverWrapper(function))
}

fun <T> LiveData<T>.toMediator(): LiveData<T> = MediatorLiveData<T>()
    .also { mediator -> mediator.addSource(this, ObserverWrapper { value: T? -> mediator.value = value }) }
