/*
 * Holds two public, non-final static int values that any code can reassign.
 */
package androidx.activity;

/**
 * View のリソースID。
 */
public abstract class D_2 {
    public static int a = 2131362840;

    public static int b = 2131363280;
}
