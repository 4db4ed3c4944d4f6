package app.home

import android.app.Activity
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import app.permission.LocationPermissionHandler
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.scopes.ActivityScoped
import permissions.StartupPermissionsRepository

/**
 * What the launcher activity's members need from the activity: the activity itself, its lifecycle
 * scope and the one permission handler, whose result launchers are registered once per activity.
 */
@Module
@InstallIn(ActivityComponent::class)
object LauncherModule {

    @Provides
    fun provideComponentActivity(activity: Activity): ComponentActivity = activity as ComponentActivity

    @Provides
    fun provideLifecycleScope(activity: ComponentActivity): LifecycleCoroutineScope = activity.lifecycleScope

    @Provides
    @ActivityScoped
    fun provideStartupPermissionsRepository(handler: LocationPermissionHandler): StartupPermissionsRepository =
        handler
}
