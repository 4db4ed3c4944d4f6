/*
 * Three shared Sentinel constants, named NULL, UNINITIALIZED and DONE, for use as marker values.
 */
package app.flow;

import internal.Sentinel;

public abstract class Symbols {

    public static final Sentinel NULL_TOKEN = new Sentinel("NULL");
    public static final Sentinel UNINITIALIZED_TOKEN = new Sentinel("UNINITIALIZED");
    public static final Sentinel DONE_TOKEN = new Sentinel("DONE");
}
