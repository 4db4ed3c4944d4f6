/*
 * Contract for the component that InjectedFragment.inject casts and calls once.
 */
package app.tickets.fragment;

public interface FragmentInjector {
    void injectFragment(TicketLayoutFragment fragment);
}
