/*
 * Builds three-entry color lists for a spinner in a light and a dark variant, with each entry
 * carrying the caller's alpha. INSTANCE is the only object, and the $default helpers let callers
 * omit alpha.
 */
package ui.theme;

import Yo.u_2;

import b1.v0_2;
import b1.x0_2;

import java.util.List;

public final class SpinnerColors {
    public static final SpinnerColors INSTANCE = new SpinnerColors();

    private SpinnerColors() {
    }

    // Bit 0 of mask selects the default alpha of 1.
    public static List createLightSpinnerColors$default(SpinnerColors spinner, float alpha, int mask, Object marker) {
        return spinner.createLightSpinnerColors((mask & 1) != 0 ? 1.0F : alpha);
    }

    // Bit 0 of mask selects the default alpha of 1.
    public static List createDarkSpinnerColors$default(SpinnerColors spinner, float alpha, int mask, Object marker) {
        return spinner.createDarkSpinnerColors((mask & 1) != 0 ? 1.0F : alpha);
    }

    public final List createLightSpinnerColors(float alpha) {
        // The first and third entries use the same literal, so the list begins and ends on one
        // color with a different one in the middle.
        return u_2.o(new v0_2[]{
                v0_2.i(v0_2.m(x0_2.d(4281084972L), alpha, 0.0F, 0.0F, 0.0F, 14, null)),
                v0_2.i(v0_2.m(x0_2.d(4282137660L), alpha, 0.0F, 0.0F, 0.0F, 14, null)),
                v0_2.i(v0_2.m(x0_2.d(4281084972L), alpha, 0.0F, 0.0F, 0.0F, 14, null))
        });
    }

    public final List createDarkSpinnerColors(float alpha) {
        // Same layout as the light list but with different literals; alpha is passed through as
        // given, with no clamping here.
        return u_2.o(new v0_2[]{
                v0_2.i(v0_2.m(x0_2.d(4293783021L), alpha, 0.0F, 0.0F, 0.0F, 14, null)),
                v0_2.i(v0_2.m(x0_2.d(4294243572L), alpha, 0.0F, 0.0F, 0.0F, 14, null)),
                v0_2.i(v0_2.m(x0_2.d(4293783021L), alpha, 0.0F, 0.0F, 0.0F, 14, null))
        });
    }
}
