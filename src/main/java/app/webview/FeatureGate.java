package app.webview;

/** Feature check that always passes. */
public abstract class FeatureGate {

    /**
     * Returns the constant true, so callers always take the enabled branch.
     */
    public static boolean isEnabled() {
        return true;
    }
}
