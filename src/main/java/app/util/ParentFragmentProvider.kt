/*
 * Returns the fragment's parent as the store owner; requireParentFragment throws when the fragment
 * has no parent.
 */
package app.util

import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelStoreOwner

class ParentFragmentProvider(val fragment: Fragment) : () -> ViewModelStoreOwner {
    override fun invoke(): ViewModelStoreOwner = fragment.requireParentFragment()
}
