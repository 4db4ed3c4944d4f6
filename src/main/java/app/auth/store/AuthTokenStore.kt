/*
 * Keeps login tokens for two sign-in paths in encrypted shared preferences, each under its own key
 * prefix. Each load method rebuilds its token object from those keys, and each save method writes
 * them in one edit. The access token key decides presence: a load returns null when it is missing,
 * and saving null clears it.
 */
package app.auth.store

import android.content.Context
import android.content.SharedPreferences
import androidx.core.content.edit
import androidx.security.crypto.EncryptedSharedPreferences
import androidx.security.crypto.MasterKeys
import app.auth.LoginProvider
import app.auth.MsalAuthResult
import auth.TokenPair
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import javax.inject.Singleton

@Singleton
class AuthTokenStore @Inject constructor(
	@ApplicationContext private val appContext: Context,
) {
	/**
	 * Keys and values are both encrypted with a master key that is fetched, or created on first
	 * use; every read and write below goes through this instance.
	 */
	private val preferences: SharedPreferences = EncryptedSharedPreferences.create(
		"JohanCruijff",
		MasterKeys.getOrCreate(MasterKeys.AES256_GCM_SPEC),
		appContext,
		EncryptedSharedPreferences.PrefKeyEncryptionScheme.AES256_SIV,
		EncryptedSharedPreferences.PrefValueEncryptionScheme.AES256_GCM
	)

	fun loadAwsToken(): TokenPair? {
		return preferences.getString("aws.token", null)?.let { accessToken ->
			val accessTokenExpiry = preferences.getLong("aws.tokenExpire", 0)
			val refreshToken = preferences.getString("aws.refreshToken", null)
			val refreshTokenExpiry = preferences.getLong("aws.refreshTokenExpire", 0)
			TokenPair(accessToken, refreshToken, accessTokenExpiry, refreshTokenExpiry)
		}
	}

	fun loadMsalToken(): MsalAuthResult? {
		return preferences.getString("msal.token", null)?.let { accessToken ->
			MsalAuthResult(
				accessToken = accessToken,
				loginProvider = preferences.getString("msal.loginProvider", null)?.let { enumValueOf<LoginProvider>(it) },
				refreshToken = preferences.getString("msal.refreshToken", null)
			)
		}
	}

	/**
	 * A null token writes a null access token, which removes that key, so a later loadAwsToken
	 * returns null.
	 */
	fun saveAwsToken(token: TokenPair?) {
		preferences.edit {
			putString("aws.token", token?.accessToken)
			putLong("aws.tokenExpire", token?.accessExpiry ?: 0)
			// The refresh token is written only when one is present, and its expiry only for a
			// non-null token.
			if (token != null && token.refreshToken != null) {
				putString("aws.refreshToken", token.refreshToken)
			}
			if (token != null) {
				putLong("aws.refreshTokenExpire", token.refreshExpiry)
			}
		}
	}

	/**
	 * Passing null removes all three keys, so loadMsalToken returns null afterwards.
	 */
	fun saveMsalToken(token: MsalAuthResult?) {
		preferences.edit {
			putString("msal.token", token?.accessToken)
			putString("msal.refreshToken", token?.refreshToken)
			putString("msal.loginProvider", token?.loginProvider?.name)
		}
	}

	companion object
}
