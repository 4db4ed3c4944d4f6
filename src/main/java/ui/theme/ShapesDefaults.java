/*
 * Provides one shared t0_2 built at class load from the values 0, 2, 4 and 6, each passed through
 * P1.i_2.g and then t0.h_2.d.
 */
package ui.theme;

import D0.t0_2;

public abstract class ShapesDefaults {

    private static final t0_2 defaultShapes = new t0_2(
            t0.h_2.d(P1.i_2.g(0)),
            t0.h_2.d(P1.i_2.g(2)),
            t0.h_2.d(P1.i_2.g(4)),
            t0.h_2.d(P1.i_2.g(6)),
            null,
            16,
            null
    );

    public static final t0_2 getDefaultShapes() {
        return defaultShapes;
    }
}
