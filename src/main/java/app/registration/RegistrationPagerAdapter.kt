/*
 * Supplies ViewPager2 with five registration pages in a fixed order: email, verification code,
 * password, then the two later steps. Each page is created fresh for its position.
 */
package app.registration

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter
import registration.RegisterEmailFragment
import registration.RegisterPasswordFragment
import registration.RegisterStep4Fragment
import registration.RegisterStep5Fragment
import registration.VerificationCodeFragment

class RegistrationPagerAdapter(parentFragment: Fragment) : FragmentStateAdapter(parentFragment) {

    /**
     * Must equal the number of branches in createFragment.
     */
    override fun getItemCount(): Int {
        return 5
    }

    /**
     * Positions 0 to 4 map to pages, and any other position throws.
     */
    override fun createFragment(position: Int): Fragment {
        return when (position) {
            0 -> RegisterEmailFragment()
            1 -> VerificationCodeFragment()
            2 -> RegisterPasswordFragment()
            3 -> RegisterStep4Fragment()
            4 -> RegisterStep5Fragment()
            else -> throw IllegalStateException("Unsupported index for viewpager")
        }
    }
}
