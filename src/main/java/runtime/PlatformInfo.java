/*
 * Singleton exposing platform and build flags read once from VerificationState. Each accessor
 * returns a cached static value, so later changes in VerificationState are not reflected.
 */
package runtime;

public final class PlatformInfo {

    public static final PlatformInfo instance = new PlatformInfo();

    /**
     * These initializers run after instance is assigned, because it is declared first, so each
     * lookup gets a non-null argument.
     */
    private static final boolean browser = VerificationState.getPlatform(instance) == Platform.Browser;

    private static final boolean node = VerificationState.getPlatform(instance) == Platform.Node;

    private static final boolean jvm = VerificationState.getPlatform(instance) == Platform.Jvm;

    private static final boolean nativeTarget = VerificationState.getPlatform(instance) == Platform.Native;

    private static final boolean debugFlag = VerificationState.getDebugFlag(instance);

    private static final boolean releaseFlag = VerificationState.getReleaseFlag(instance);

    private PlatformInfo() {
    }

    public final boolean isBrowser() {
        return browser;
    }

    public final boolean isDebugMode() {
        return debugFlag;
    }

    public final boolean isNativeTarget() {
        return nativeTarget;
    }
}
