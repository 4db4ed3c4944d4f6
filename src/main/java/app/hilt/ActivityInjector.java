/*
 * Injection callback for StadiumTicketFragment; HiltFragmentWrapper casts its component to this
 * type.
 */
package app.hilt;

public interface ActivityInjector {
   void injectActivity(StadiumTicketFragment activity);
}
