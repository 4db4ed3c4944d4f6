package ticket.share2;

/**
 * Holds a public, non-final static module path string, so any code can reassign it at runtime.
 */
public abstract class ModuleConstants {
    public static String modulePath = "sn.m";
}
