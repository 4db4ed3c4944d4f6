/*
 * Pulls an Android Context out of a module by passing module.a() through c_2.c and casting the
 * result.
 */
package context;

import android.content.Context;

import context.a_2;

import uo.c_2;
import uo.d_2;

public abstract class ContextUtil implements d_2 {

    public static Context contextOf(a_2 module) {
        return (Context) c_2.c(module.a());
    }
}
