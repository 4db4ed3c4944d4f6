/*
 * Wraps an interactive MSAL token request, started from the injected Activity, in a coroutine so
 * callers get a Result instead of a callback. loginInteractively delegates to
 * acquireTokenInteractive. That method suspends and builds the request with the Activity, one
 * fixed scope and a callback holding the continuation, then starts it. The callback resumes the
 * coroutine with the token, the MSAL error, or a cancellation exception.
 */
package app.auth3

import android.app.Activity
import com.microsoft.identity.client.AcquireTokenParameters
import com.microsoft.identity.client.AuthenticationCallback
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import com.valraro.ajax.data.authentication.msal.error.MsalAuthCallbackCancelledException
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import javax.inject.Inject

class InteractiveAuthHelper @Inject constructor(private val activity: Activity) {

	suspend fun loginInteractively(
		application: IPublicClientApplication,
	): Result<IAuthenticationResult> {
		return acquireTokenInteractive(application)
	}

	private suspend fun acquireTokenInteractive(
		publicClientApplication: IPublicClientApplication,
	): Result<IAuthenticationResult> {
		// acquireToken returns no result itself, so the coroutine stays suspended until
		// InteractiveAuthCallback resumes it from one of its three methods.
		return suspendCoroutine { cont ->
			val parameters = AcquireTokenParameters.Builder()
				.startAuthorizationFromActivity(activity)
				.withScopes(listOf("https://auth.example/api/read"))
				.withCallback(InteractiveAuthCallback(cont))
				.build()
			publicClientApplication.acquireToken(parameters)
		}
	}

	private class InteractiveAuthCallback(
		private val cont: Continuation<Result<IAuthenticationResult>>,
	) : AuthenticationCallback {
		override fun onSuccess(authenticationResult: IAuthenticationResult) {
			cont.resume(Result.success(authenticationResult))
		}

		override fun onError(exception: MsalException) {
			cont.resume(Result.failure(exception))
		}

		override fun onCancel() {
			// User cancellation is reported as a failure, so callers only need to check the Result
			// to cover success, error and cancel.
			cont.resume(Result.failure(MsalAuthCallbackCancelledException()))
		}
	}
}
