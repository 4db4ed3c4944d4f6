/*
 * Builds MSAL public client applications from raw configuration resources and fetches tokens
 * silently, turning each callback-based MSAL call into a suspending function that returns Result.
 * getApplicationFor maps a login type to a config resource and waits for the application to be
 * created. acquireTokenSilently first resolves an account according to the application's account
 * mode, then requests a token for that account using the first configured authority and a fixed
 * scope. Each private callback class holds one continuation and resumes it with success or
 * failure. An account failure is returned before any token request is built.
 */
package app.auth3

import android.content.Context
import com.microsoft.identity.client.AcquireTokenSilentParameters
import com.microsoft.identity.client.IAccount
import com.microsoft.identity.client.IAuthenticationResult
import com.microsoft.identity.client.IPublicClientApplication
import com.microsoft.identity.client.ISingleAccountPublicClientApplication
import com.microsoft.identity.client.MultipleAccountPublicClientApplication
import com.microsoft.identity.client.PublicClientApplication
import com.microsoft.identity.client.SilentAuthenticationCallback
import com.microsoft.identity.client.SingleAccountPublicClientApplication
import com.microsoft.identity.client.exception.MsalException
import com.valraro.ajax.R
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlin.coroutines.Continuation
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

class MsalAuthHelper @Inject constructor(
	@ApplicationContext private val appContext: Context,
) {

	@Suppress("BlockingMethodInNonBlockingContext")
	suspend fun getApplicationFor(
		loginType: MsalLoginType,
	): Result<IPublicClientApplication> {
		// Each MsalLoginType maps to its own raw config resource, and the when expression must be
		// exhaustive, so a new enum value will not compile until it is mapped here.
		val resourceId = when (loginType) {
			MsalLoginType.LOGIN_AJAX -> R.raw.msal_config
			MsalLoginType.RESET_PASSWORD -> R.raw.msal_config_resetpassword
			MsalLoginType.SOCIAL_LOGIN_FACEBOOK -> R.raw.msal_config_facebook
			MsalLoginType.SOCIAL_LOGIN_GOOGLE -> R.raw.msal_config_google
			MsalLoginType.SOCIAL_LOGIN_LINKED_IN -> R.raw.msal_config_linkedin
		}

		return createApplication(appContext, resourceId)
	}

	/**
	 * PublicClientApplication.create reports through AppCreatedCallback, so this suspends until
	 * onCreated or onError resumes it.
	 */
	private suspend fun createApplication(
		context: Context,
		resourceId: Int,
	): Result<IPublicClientApplication> = suspendCoroutine { cont ->
		PublicClientApplication.create(
			context,
			resourceId,
			AppCreatedCallback(cont),
		)
	}

	suspend fun acquireTokenSilently(
		publicClientApplication: IPublicClientApplication,
	): Result<IAuthenticationResult> {
		// getOrElse with a non-local return passes the account failure straight to the caller, so
		// no silent request is started without an account.
		val account = resolveAccount(publicClientApplication).getOrElse {
			return Result.failure(it)
		}

		// The authority comes from the first entry of the application's configured authorities;
		// first() throws if that list is empty. SilentTokenCallback resumes with either the token
		// or the MsalException.
		return suspendCoroutine { cont ->
			val params = AcquireTokenSilentParameters.Builder()
				.forAccount(account)
				.fromAuthority(
					publicClientApplication.configuration.authorities.first().authorityURL.toString()
				)
				.withScopes(listOf("https://auth.example/api/read"))
				.withCallback(SilentTokenCallback(cont))
				.build()
			publicClientApplication.acquireTokenSilentAsync(params)
		}
	}

	private suspend fun resolveAccount(
		publicClientApplication: IPublicClientApplication,
	): Result<IAccount> {
		// Multiple-account applications use the first loaded account, and single-account
		// applications use the current one. Any other implementation fails at once without calling
		// MSAL.
		return when (publicClientApplication) {
			is MultipleAccountPublicClientApplication -> {
				loadMultipleAccount(publicClientApplication)
			}
			is SingleAccountPublicClientApplication -> {
				loadSingleAccount(publicClientApplication)
			}
			else -> {
				Result.failure(Throwable("PublicClientApplication type not supported"))
			}
		}
	}

	private suspend fun loadMultipleAccount(
		publicClientApplication: MultipleAccountPublicClientApplication,
	): Result<IAccount> {
		return suspendCoroutine { cont ->
			publicClientApplication.getAccounts(LoadAccountsCallback(cont))
		}
	}

	private suspend fun loadSingleAccount(
		publicClientApplication: SingleAccountPublicClientApplication,
	): Result<IAccount> {
		return suspendCoroutine { cont ->
			publicClientApplication.getCurrentAccountAsync(
				CurrentAccountCallback(cont),
			)
		}
	}

	// Falls back to the "emails" claim when "email" is absent.
	fun extractEmail(authResult: IAuthenticationResult): String =
		(authResult.account.claims?.get("email")
			?: authResult.account.claims?.get("emails")).toString()

	private class CurrentAccountCallback(
		private val cont: Continuation<Result<IAccount>>,
	) : ISingleAccountPublicClientApplication.CurrentAccountCallback {
		override fun onError(exception: MsalException) {
			cont.resume(Result.failure(exception))
		}

		override fun onAccountChanged(
			oldAccount: IAccount?,
			newAccount: IAccount?,
		) {
			// Only a non-null new account resumes the continuation from this callback.
			if (newAccount != null) {
				cont.resume(Result.success(newAccount))
			}
		}

		override fun onAccountLoaded(activeAccount: IAccount?) {
			if (activeAccount != null) {
				cont.resume(Result.success(activeAccount))
			} else {
				cont.resume(Result.failure(Throwable("No accounts")))
			}
		}
	}

	private class LoadAccountsCallback(
		private val cont: Continuation<Result<IAccount>>,
	) : IPublicClientApplication.LoadAccountsCallback {
		override fun onTaskCompleted(result: MutableList<IAccount>?) {
			// Only the first account in the list is used, so with two cached accounts the first
			// one is returned; a null or empty list becomes a "No accounts" failure.
			result?.firstOrNull()?.let {
				cont.resume(Result.success(it))
			} ?: cont.resume(Result.failure(Throwable("No accounts")))
		}

		override fun onError(exception: MsalException?) {
			// A null exception is replaced by a generic Throwable, so the failure Result always
			// carries a cause.
			cont.resume(Result.failure(exception ?: Throwable("Error getting accounts")))
		}
	}

	private class SilentTokenCallback(
		private val cont: Continuation<Result<IAuthenticationResult>>,
	) : SilentAuthenticationCallback {
		override fun onSuccess(authenticationResult: IAuthenticationResult) {
			cont.resume(Result.success(authenticationResult))
		}

		override fun onError(exception: MsalException) {
			cont.resume(Result.failure(exception))
		}
	}

	private class AppCreatedCallback(
		private val cont: Continuation<Result<IPublicClientApplication>>,
	) : IPublicClientApplication.ApplicationCreatedListener {

		override fun onCreated(application: IPublicClientApplication) {
			cont.resume(Result.success(application))
		}

		override fun onError(exception: MsalException) {
			cont.resume(Result.failure(exception))
		}
	}

	companion object
}
