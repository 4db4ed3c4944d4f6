/*
 * isEnabled always returns true; no state or input changes it.
 */
package viewmodel;

public abstract class FeatureToggle {
  public static boolean isEnabled() {
    return true;
  }
}
