/*
 * Single-method callback that receives a MainScreenFragment instance.
 */
package app.main.screen;

import com.valraro.ajax.ui.compose.screens.main.screen.MainScreenFragment;

public interface MainScreenCallback {
    void onScreenReady(MainScreenFragment fragment);
}
