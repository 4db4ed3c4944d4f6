package app.home

import android.app.Activity
import android.content.Context
import androidx.activity.ComponentActivity
import androidx.lifecycle.LifecycleCoroutineScope
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import app.permission.LocationPermissionHandler
import app.ui.support.AppContextProvider
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.ActivityComponent
import dagger.hilt.android.qualifiers.ApplicationContext
import dagger.hilt.android.scopes.ActivityScoped
import dagger.hilt.components.SingletonComponent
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

@Module
@InstallIn(SingletonComponent::class)
object LocalBroadcastModule {

    @Provides
    fun provideLocalBroadcastManager(@ApplicationContext context: Context): LocalBroadcastManager =
        AppContextProvider.getImageLoader(context)
}
