/*
 * Contract for the component that InjectedFragmentAlt.inject casts and calls once.
 */
package app.tickets.fragment;

public interface FragmentBindings {
    void bindFragment(TicketTourPageFragment fragment);
}
