/*
 * Binds this package's StoriesRepository as domain.StoriesRepository for injection in the
 * singleton component.
 */
package stories

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent

@Module
@InstallIn(SingletonComponent::class)
internal abstract class StoriesModule {
    @Binds
    abstract fun bindStoriesRepository(repository: StoriesRepository): domain.StoriesRepository
}
