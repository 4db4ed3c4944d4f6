/*
 * Declares one package-private method that takes two E_2 values, a Window, a View and two
 * booleans.
 */
package androidx.activity;

import android.view.View;
import android.view.Window;

interface s {
  void a(
          E_2 statusBarStyle,
          E_2 navigationBarStyle,
          Window window,
          View view,
          boolean statusBarIsDark,
          boolean navigationBarIsDark);
}
