/*
 * Declares the hook that supplies dependencies to a KotmVotingFragment.
 */
package eltazo;

public interface FragmentInjector {
	void injectFragment(KotmVotingFragment fragment);
}
