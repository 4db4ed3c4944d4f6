/*
 * Wraps an owner-producing lambda and calls it afresh on each invoke.
 */
package app.util

import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreOwnerProvider(val provider: () -> ViewModelStoreOwner) : () -> ViewModelStoreOwner {
    override fun invoke() = provider.invoke()
}
