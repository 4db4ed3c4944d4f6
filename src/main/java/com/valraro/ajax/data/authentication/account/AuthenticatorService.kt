/*
 * Bound service whose onBind returns the binder of a newly created AccountAuthenticator.
 */
package com.valraro.ajax.data.authentication.account

import android.app.Service
import android.content.Intent
import android.os.IBinder
import authenticator.AccountAuthenticator

class AuthenticatorService : Service() {

    override fun onBind(intent: Intent): IBinder {
        return AccountAuthenticator(this).iBinder
    }
}
