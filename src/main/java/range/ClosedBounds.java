/*
 * Exposes the start and inclusive end of a closed range as Comparable values.
 */
package range;

public interface ClosedBounds {

    Comparable getStart();

    Comparable getEndInclusive();
}
