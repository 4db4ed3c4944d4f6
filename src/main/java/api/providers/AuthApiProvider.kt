package api.providers

import api.services.AuthApi
import api5.ApiServiceFactory

object AuthApiProvider {

	/**
	 * Holds no instance; every call goes back to the factory with this base URL.
	 */
	fun createAuthApi(apiFactory: ApiServiceFactory): AuthApi {
		return apiFactory.createService(
			baseUrl = "https://auth.club.example/",
			kClass = AuthApi::class
		)
	}
}
