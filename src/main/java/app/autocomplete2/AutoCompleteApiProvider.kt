package app.autocomplete2

import api5.ApiServiceFactory
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

/**
 * Each call asks the factory for an AutoCompleteApi on the v1 base URL. No timeout is given here,
 * so the factory's default applies.
 */
@Module
@InstallIn(SingletonComponent::class)
object AutoCompleteApiProvider {
    /**
     * Provides an instance of [AutoCompleteApi] for making network requests to autocomplete data sources using the provided [ApiServiceFactory].
     *
     * @param apiFactory The factory used to create an instance of [AutoCompleteApi].
     * @return An instance of [AutoCompleteApi] for making network requests to autocomplete data.
     */@Provides
    fun createAutoCompleteApi(apiFactory: ApiServiceFactory): AutoCompleteApi =
        apiFactory.createService("https://api.pro6pp.nl/v1/", AutoCompleteApi::class)
}
