package ticket.share2;

/**
 * Holds a public, non-final static module path that can be reassigned independently of
 * ModuleConstants.
 */
public abstract class ModulePaths {
    public static String modulePath = "sn.m";
}
