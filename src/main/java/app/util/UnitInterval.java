/*
 * isBelowHalf is true only when PackedValues.level(value) is strictly under 0.5; exactly 0.5 gives
 * false.
 */
package app.util;

import numeric.PackedValues;

public abstract class UnitInterval {
  public static final boolean isBelowHalf(long value) {
    return PackedValues.level(value) < 0.5d;
  }
}
