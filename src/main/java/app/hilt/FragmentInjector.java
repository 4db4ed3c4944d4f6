/*
 * Injection callback for TicketDetailsFragment; HiltFragment casts its component to this type.
 */
package app.hilt;

public interface FragmentInjector {
   void injectFragment(TicketDetailsFragment fragment);
}
