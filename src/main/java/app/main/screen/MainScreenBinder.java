/*
 * Static helpers that assign dependencies straight into MainScreenFragment fields, one field per
 * method. They keep no state, so calls may come in any order, and each call overwrites the field's
 * previous value.
 */
package app.main.screen;

import app.webview.PdfIntentBuilder;
import auth.flow.ResetPasswordViewModel;

import com.valraro.ajax.ui.compose.screens.main.screen.MainScreenFragment;

/**
 * Writes injected dependencies into {@link MainScreenFragment} fields.
 */
public abstract class MainScreenBinder {

    /* ---------------------------------------------------------------------- */
    /*  SIMPLE SETTERS                                                        */
    /* ---------------------------------------------------------------------- */

    public static void bindPrimary(MainScreenFragment host, PdfIntentBuilder builder) {
        host.externalBrowserIntent = builder;
    }

    public static void bindSecondary(MainScreenFragment host, ResetPasswordViewModel viewModel) {
        // A null argument simply clears the field.
        host.resetPasswordHandler = viewModel;
    }
}
