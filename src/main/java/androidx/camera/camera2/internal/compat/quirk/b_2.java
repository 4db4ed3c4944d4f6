/*
 * Keeps the device quirk set in one volatile static field. The listener registered in the static
 * initializer rebuilds it from c_2.a and reports it through X_2.a each time it receives settings.
 */
package androidx.camera.camera2.internal.compat.quirk;

import B.X_2;

import androidx.camera.core.impl.Q0_2;
import androidx.camera.core.impl.R0_2;
import androidx.camera.core.impl.S0_2;
import androidx.camera.core.impl.V0_2;

/**
 * 端末単位のクイック一覧を保持する。設定が変わるたびに一覧を作り直す。
 */
public abstract class b_2 {
    private static volatile V0_2 a;

    static {
        S0_2.b().c(G.c_2.b(), settings -> {
            a = new V0_2(c_2.a((R0_2) settings));
            X_2.a("DeviceQuirks", "camera2 DeviceQuirks = " + V0_2.d(a));
        });
    }

    public static Q0_2 b(Class quirkClass) {
        // The lookup uses whichever set was published last.
        return a.b(quirkClass);
    }

    public static V0_2 c() {
        return a;
    }
}
