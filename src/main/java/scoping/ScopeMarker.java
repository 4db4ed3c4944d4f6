/*
 * Marker interface: a Provider type that adds no methods of its own.
 */
package scoping;

import injection.Provider;

public interface ScopeMarker extends Provider {}
