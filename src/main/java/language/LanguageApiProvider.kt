package language

import api5.ApiServiceFactory

object LanguageApiProvider {

    /**
     * Each call builds a new LanguageApi for this fixed base URL.
     */
    fun createApi(apiFactory: ApiServiceFactory): LanguageApi =
        apiFactory.createService("https://www.ditiseenbaseurlomdathetmoet.nl", LanguageApi::class)
}
