/*
 * Hilt binding in the application-wide component that supplies ArticleRepositoryImpl wherever an
 * ArticleRepository is injected.
 */
package app.article

import article.ArticleRepository
import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal abstract class ArticleModule {
    @Binds
    abstract fun bindArticleRepository(repository: ArticleRepositoryImpl): ArticleRepository
}
