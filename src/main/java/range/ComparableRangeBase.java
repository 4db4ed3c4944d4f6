/*
 * An abstract class with no members of its own; it only extends sp.l_2.
 */
package range;

public abstract class ComparableRangeBase extends sp.l_2 {
}
