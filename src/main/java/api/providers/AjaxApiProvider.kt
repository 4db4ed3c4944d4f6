package api.providers

import api.services.AjaxApi
import api5.ApiServiceFactory

object AjaxApiProvider {

	/**
	 * Holds no instance; every call goes back to the factory with this base URL.
	 */
	fun createAjaxApi(apiFactory: ApiServiceFactory): AjaxApi {
		return apiFactory.createService(
			baseUrl = "https://api.club.example/",
			kClass = AjaxApi::class
		)
	}
}
