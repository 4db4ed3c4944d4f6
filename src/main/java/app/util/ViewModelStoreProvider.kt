/*
 * Gives the view model store of a lazily resolved owner, which is resolved on the first invoke.
 */
package app.util

import androidx.lifecycle.ViewModelStore
import androidx.lifecycle.ViewModelStoreOwner

class ViewModelStoreProvider(val lazyOwner: Lazy<ViewModelStoreOwner>) : () -> ViewModelStore {
    override fun invoke() = lazyOwner.value.viewModelStore
}
