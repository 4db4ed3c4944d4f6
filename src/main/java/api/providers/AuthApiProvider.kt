/*
 * Hilt module in the singleton component that creates AuthApi through the injected
 * ApiServiceFactory with a fixed base URL; unscoped, so every injection calls the factory anew.
 */
package api.providers

import api.services.AuthApi
import api5.ApiServiceFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object AuthApiProvider {

	@Provides
	fun createAuthApi(apiFactory: ApiServiceFactory): AuthApi {
		return apiFactory.createService(
			baseUrl = "https://auth.club.example/",
			kClass = AuthApi::class
		)
	}
}
