/*
 * Helpers for LiveData: one sets a value from any thread, and one observes for a single delivery.
 */
package com.lanlazo.renbedex.core

import android.os.Looper
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer

internal object LiveDataUtils {

    fun <T : Any?> setValueSafely(mutableLiveData: MutableLiveData<T>, value: T) {
        when {
            // setValue must run on the main thread, so other threads use postValue, which delivers
            // later and keeps only the latest of several posts made before dispatch.
            Looper.getMainLooper().isCurrentThread -> mutableLiveData.setValue(value)
            else -> mutableLiveData.postValue(value)
        }
    }

    fun <T : Any?> observeOnce(liveData: LiveData<T>, lifecycleOwner: LifecycleOwner, observer: Observer<T>) {
        liveData.observe(
            lifecycleOwner,
            OneShotObserver(
                observer,
                liveData
            )
        )
    }

    private class OneShotObserver<T : Any?>(
        private val observer: Observer<T>,
        private val liveData: LiveData<T>
    ) : Observer<T> {
        override fun onChanged(value: T) {
            observer.onChanged(value)
            // Removal comes after the callback, so the wrapped observer sees exactly one value and
            // then stops receiving.
            liveData.removeObserver(this)
        }
    }
}
