package app.update

import android.content.Context
import androidx.fragment.app.FragmentActivity
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import repository.UpdateRepository

/**
 * The Play in-app update works on the activity it is created with (it registers for the
 * activity result there).
 */
@Module
@InstallIn(ActivityComponent::class)
object UpdateModule {
    @Provides
    fun updateRepository(@ApplicationContext context: Context, activity: FragmentActivity): UpdateRepository =
        InAppUpdateRepository(context, activity)
}
