/*
 * Finds the LifecycleOwner behind a Context by walking down the base contexts of ContextWrappers
 * until one is an owner, and returns null when the chain ends without one.
 */
package com.lanlazo.renbedex.core

import android.content.Context
import android.content.ContextWrapper
import androidx.lifecycle.LifecycleOwner

/**
 * Collection of utilities for LifecycleOwner
 *
 * @suppress
 */
internal object LifecycleOwnerFinder {
    /**
     * Utility method for searching [LifecycleOwner] from any [Context]
     */
    fun findLifecycleOwner(context: Context): LifecycleOwner? {
        var lifecycleOwner: LifecycleOwner? = null
        var contextToTraverse: Context? = context
        while (true) {
            contextToTraverse = when (contextToTraverse) {
                is LifecycleOwner -> {
                    lifecycleOwner = contextToTraverse
                    break
                }
                is ContextWrapper -> contextToTraverse.baseContext.let {
                    // A wrapper whose base context is itself would loop forever, so the search
                    // stops here with null.
                    if (it == contextToTraverse) {
                        break
                    }
                    it
                }
                else -> {
                    lifecycleOwner = contextToTraverse as? LifecycleOwner
                    break
                }
            }
        }
        return lifecycleOwner
    }
}
