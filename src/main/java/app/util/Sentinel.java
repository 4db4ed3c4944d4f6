/*
 * Abstract class with no members, so it adds no behavior.
 */
package app.util;

public abstract class Sentinel {
}
