/*
 * A range of Comparable values with closed bounds, adding an ordering test, membership and
 * emptiness to the start and end.
 */
package range;

public interface BoundedRange extends ClosedBounds {

    boolean lessThanOrEqual(Comparable comparable, Comparable comparable2);

    boolean contains(Comparable item);

    boolean isEmpty();
}
