/*
 * Binds RankingRepository as ProfileRepository in the singleton component, so injecting
 * ProfileRepository yields it.
 */
package ranking2

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import profile.ProfileRepository

@Module
@InstallIn(SingletonComponent::class)
abstract class RankingModule {
    @Binds
    abstract fun bindRankingRepository(repository: RankingRepository): ProfileRepository
}
