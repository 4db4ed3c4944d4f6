/*
 * Loads the "validator" native library and exposes a native method that returns a byte array. The
 * native load method only links after loadLibrary has returned true.
 */
package com.lanlazo.renbedex.nfc.util;

import android.util.Log;

final class ValidatorNativeWrapper {
    public ValidatorNativeWrapper() {
    }

    public final boolean loadLibrary() {
        try {
            System.loadLibrary("validator");
            return true;
        } catch (UnsatisfiedLinkError e) {
            Log.e("ValidatorNativeWrapper", "Unable to load native library", e);
            return false;
        }
    }

    public final native byte[] load();
}
