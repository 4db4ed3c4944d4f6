/*
 * Tells Hilt which implementation serves each iDIN repository interface, the current one and the
 * legacy one.
 */
package identity.idin

import dagger.Binds
import dagger.Module
import dagger.hilt.InstallIn
import dagger.hilt.components.SingletonComponent
import identity.verification.IdVerificationRepository
import legacy.IdinRepository2
import legacy.LegacyIdinRepository

@Module
@InstallIn(SingletonComponent::class)
interface IdinModule {
    @Binds
    fun idinRepository(repository: IdVerificationRepository): IdinRepository

    @Binds
    fun legacyIdinRepository(repository: LegacyIdinRepository): IdinRepository2
}
