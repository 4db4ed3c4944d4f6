/*
 * Hilt bindings for the singleton component: the shared service factory builds the language API,
 * and LanguageRepository is injected wherever a DataSource is requested.
 */
package language

import api5.ApiServiceFactory
import app.source.DataSource
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
object LanguageApiProvider {

    @Provides
    fun createApi(apiFactory: ApiServiceFactory): LanguageApi =
        apiFactory.createService("https://www.ditiseenbaseurlomdathetmoet.nl", LanguageApi::class)

    @Provides
    fun provideDataSource(repository: LanguageRepository): DataSource = repository
}
