/*
 * Reacts to lifecycle events of one activity and acts only on ON_DESTROY, where it clears a
 * reference that the input method manager may still hold to a view that has left its window. Three
 * private InputMethodManager fields are looked up by reflection once per process and cached in
 * static fields, and b records whether that lookup worked. While holding the object read from mH,
 * the code reads the served view. Only when that view is non-null and detached is mNextServedView
 * set to null. isActive is then called after the lock is released.
 */
package androidx.activity;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Lifecycle;
import androidx.lifecycle.LifecycleOwner;

import java.lang.reflect.Field;

/**
 * Activity 破棄時に、ウィンドウから外れた View への InputMethodManager の参照を解放する。
 */
final class w_2 implements androidx.lifecycle.q_2 {
  private static Field e;
  private static Field d;
  private static Field c;

  // リフレクションの状態：0 = 未初期化、1 = フィールド取得済み、2 = 取得失敗
  private static int b;

  private Activity a;

  w_2(Activity activity) {
    this.a = activity;
  }

  private static void a() {
    try {
      // The state is set to 2 before any lookup, so a missing field leaves it at 2 and the lookup
      // is never tried again.
      b = 2;
      d = InputMethodManager.class.getDeclaredField("mServedView");
      d.setAccessible(true);
      e = InputMethodManager.class.getDeclaredField("mNextServedView");
      e.setAccessible(true);
      c = InputMethodManager.class.getDeclaredField("mH");
      c.setAccessible(true);
      b = 1;
    } catch (NoSuchFieldException ignored) {
    }
  }

  @Override
  public void i(
      LifecycleOwner source, Lifecycle.Event event) {
    if (event == Lifecycle.Event.ON_DESTROY) {
      if (b == 0) {
        a();
      }
      if (b == 1) {
        InputMethodManager inputMethodManager =
            (InputMethodManager) a.getSystemService(Context.INPUT_METHOD_SERVICE);
        Object lock;
        try {
          lock = c.get(inputMethodManager);
        } catch (IllegalAccessException ex) {
          return;
        }
        if (lock == null) {
          return;
        }
        synchronized (lock) {
          View servedView;
          try {
            servedView = (View) d.get(inputMethodManager);
          } catch (IllegalAccessException ex) {
            return;
          } catch (ClassCastException ex) {
            return;
          }
          if (servedView == null) {
            return;
          }

          // A view that is still attached is treated as in use, and nothing is cleared.
          if (servedView.isAttachedToWindow()) {
            return;
          }

          // The view is not attached to a window; presumed to be leaked. So try to clean up.
          try {
            e.set(inputMethodManager, null);
          } catch (IllegalAccessException ex) {
            return;
          }
        }
        inputMethodManager.isActive();
      }
    }
  }
}
