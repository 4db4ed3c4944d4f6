/*
 * Hilt module in the singleton component that creates AjaxApi through the injected
 * ApiServiceFactory with a fixed base URL; unscoped, so every injection calls the factory anew.
 */
package api.providers

import api.services.AjaxApi
import api5.ApiServiceFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object AjaxApiProvider {

	@Provides
	fun createAjaxApi(apiFactory: ApiServiceFactory): AjaxApi {
		return apiFactory.createService(
			baseUrl = "https://api.club.example/",
			kClass = AjaxApi::class
		)
	}
}
