/*
 * The type that the object returned by o() is cast to so that it can fill in a MelriVoFragment's
 * dependencies.
 */
package ticket.share2;

public interface ComponentFragmentInjector {

    void inject(MelriVoFragment object);
}
