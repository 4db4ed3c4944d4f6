/*
 * Runs the app's audio playback as a media3 library service that controllers connect to through
 * one shared session. onCreate builds an ExoPlayer, wraps it so the duration reads as unknown and
 * skip commands are hidden, and hands that wrapper to the session. Every controller gets the same
 * session, a custom Stop button and the matching command, which stops the shared player. A player
 * listener recovers from falling behind a live stream. If the system refuses a foreground start, a
 * plain notification is posted instead.
 */
package com.valraro.ajax.radio

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media3.common.AudioAttributes
import androidx.media3.common.ForwardingPlayer
import androidx.media3.common.MediaItem
import androidx.media3.common.PlaybackException
import androidx.media3.common.Player
import androidx.media3.common.util.Util
import androidx.media3.datasource.DataSourceBitmapLoader
import androidx.media3.datasource.DefaultDataSource
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.exoplayer.source.DefaultMediaSourceFactory
import api5.ServerOverrideInterceptor
import androidx.media3.session.CacheBitmapLoader
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionCommand
import androidx.media3.session.SessionResult

import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

import com.valraro.ajax.app.activity.InjectActivity
import app.navigation3.IconResources
import app.navigation3.StringIds
import com.valraro.ajax.R

/**
 * Not a Hilt entry point yet: it receives no members (app/injection/AppComponent), and javac compiles no
 * generated Hilt_PlaybackService (compile-excludes' glob for the hand copy keeps kapt's twin out, and no Java
 * source names it).
 */
class PlaybackService : MediaLibraryService() {
    companion object

    /**
     * Assigned in onCreate and read by onGetSession and onDestroy, so any access before onCreate
     * throws.
     */
    private lateinit var mediaLibrarySession: MediaLibraryService.MediaLibrarySession
    /**
     * Holds the wrapper rather than the raw ExoPlayer, so stop, release and error recovery all go
     * through the forwarding layer.
     */
    private lateinit var player: Player

    // Content type 2 (music), usage 1 (media)
    private val audioAttributes: AudioAttributes =
        AudioAttributes.Builder().setContentType(2).setUsage(1).build()

    /**
     * Its action string must match the literal tested in onCustomCommand, or the Stop button
     * reaches the callback but does nothing.
     */
    private val stopCommand = SessionCommand("command_stop", Bundle.EMPTY)

    /**
     * Sent to each controller in onPostConnect; the button only works because onConnect also
     * grants stopCommand.
     */
    private val customLayout: ImmutableList<CommandButton> =
        ImmutableList.of(
            CommandButton
                .Builder()
                .setDisplayName("Stop")
                .setSessionCommand(stopCommand)
                .setIconResId(
                    IconResources
                        .stopIcon,
                ).build(),
        )

    /**
     * Only acts on API 26 and later, and only creates the channel if it is absent, so repeated
     * calls are harmless. Its id must match the one passed to the notification builder.
     */
    private fun createNotificationChannel(notificationManager: NotificationManagerCompat) {
        if (Util.SDK_INT >= 26) {
            if (notificationManager
                    .getNotificationChannel(
                        "ajax_session_notification_channel_id",
                    ) == null
            ) {
                notificationManager.createNotificationChannel(
                    NotificationChannel(
                        "ajax_session_notification_channel_id",
                        getString(
                            StringIds.notificationChannelName,
                        ),
                        NotificationManager.IMPORTANCE_DEFAULT,
                    ),
                )
            }
        }
    }

    /**
     * Gives the session a tap target that opens the app's launcher activity; FLAG_IMMUTABLE keeps
     * receivers from changing the intent.
     */
    private fun createSessionActivity(): PendingIntent {
        val pi =
            PendingIntent.getActivity(
                this,
                0,
                packageManager.getLaunchIntentForPackage(packageName),
                PendingIntent.FLAG_IMMUTABLE,
            )
        return pi
    }

    private inner class SessionCallback : MediaLibraryService.MediaLibrarySession.Callback {
        override fun onCustomCommand(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            customCommand: SessionCommand,
            args: Bundle,
        ): ListenableFuture<SessionResult> {
            // Any other custom action is ignored but still reported as success.
            if (customCommand.customAction == "command_stop") {
                player.stop()
            }
            return Futures.immediateFuture(SessionResult(SessionResult.RESULT_SUCCESS))
        }

        override fun onPostConnect(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
        ) {
            // The layout is set per controller before the default post-connect work runs.
            session.setCustomLayout(controller, customLayout)
            super.onPostConnect(session, controller)
        }

        /**
         * Items pass through unchanged, so controllers must send items that already carry a
         * playable URI.
         */
        override fun onAddMediaItems(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItems: MutableList<MediaItem>,
        ): ListenableFuture<MutableList<MediaItem>> = Futures.immediateFuture(mediaItems)

        override fun onConnect(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
        ): MediaSession.ConnectionResult {
            // Starts from the default grants and adds only stopCommand; player commands pass
            // through as the wrapper reports them.
            val addSessionResult = super.onConnect(session, controller)

            val availableCommands =
                addSessionResult.availableSessionCommands.buildUpon()
                    .add(stopCommand).build()

            return MediaSession.ConnectionResult.accept(availableCommands, addSessionResult.availablePlayerCommands)
        }
    }

    override fun onCreate() {
        super.onCreate()

        // The source factory wraps the default data source through ServerOverrideInterceptor, so
        // every stream load uses that factory. The true flag lets the player manage audio focus.
        player =
            UnknownDurationPlayer(
                ExoPlayer
                    .Builder(this)
                    .setMediaSourceFactory(
                        DefaultMediaSourceFactory(ServerOverrideInterceptor.dataSourceFactory(DefaultDataSource.Factory(this))),
                    )
                    .setAudioAttributes(audioAttributes, true)
                    .build(),
            )
        player.addListener(
            object : Player.Listener {
                override fun onPlayerError(error: PlaybackException) {
                    super.onPlayerError(error)
                    // 1002: playback fell behind the live window, restart from the default position
                    if (error.errorCode == 1002) {
                        // After this error the player is idle, so it must seek to the live default
                        // position and then be prepared again to resume.
                        player.seekToDefaultPosition()
                        player.prepare()
                    }
                }
            },
        )

        val callback = SessionCallback()

        // Built on the wrapped player, so connected controllers see the unknown duration and the
        // reduced command set.
        mediaLibrarySession =
            MediaLibraryService.MediaLibrarySession
                .Builder(this, player, callback)
                .setSessionActivity(createSessionActivity()).setBitmapLoader(
                    CacheBitmapLoader(
                        DataSourceBitmapLoader(this),
                    ),
                )
                .build()

        // Registered after the session exists; onDestroy clears it.
        setListener(ForegroundNotifier())
    }

    /**
     * Every controller, whatever its identity, gets the same session.
     */
    override fun onGetSession(controllerInfo: MediaSession.ControllerInfo): MediaLibraryService.MediaLibrarySession? {
        return mediaLibrarySession
    }

    /**
     * Wraps an ExoPlayer for live-style streams, where neither a duration nor track skipping
     * applies.
     */
    internal class UnknownDurationPlayer(
        player: ExoPlayer,
    ) : ForwardingPlayer(
            player,
        ) {
        override fun getDuration(): Long {
            // This equals media3's C.TIME_UNSET, so controllers and the notification show no
            // length or seek bar range.
            return -9223372036854775807L
        }

        override fun getAvailableCommands(): Player.Commands {
            // Removes player commands 9 (seek to next) and 7 (seek to previous)
            return super.getAvailableCommands().buildUpon().remove(9).remove(7).build()
        }
    }

    /**
     * The session is released before the player it wraps, and the listener is removed before the
     * service itself is torn down.
     */
    override fun onDestroy() {
        mediaLibrarySession.release()
        player.release()
        clearListener()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // When the task is swiped away, the service keeps running only while playback is requested
        // and items are queued. Otherwise it stops itself.
        if (!player.playWhenReady || player.mediaItemCount == 0) stopSelf()
    }

    private inner class ForegroundNotifier : MediaSessionService.Listener {
        /**
         * Called when the system blocks promoting the service to the foreground. Instead, a
         * regular notification lets the user reopen the app.
         */
        override fun onForegroundServiceStartNotAllowedException() {
            val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(this@PlaybackService)
            createNotificationChannel(notificationManager)
            // FLAG_UPDATE_CURRENT reuses an existing matching PendingIntent and refreshes its
            // extras instead of creating a second one.
            val pendingIntent =
                TaskStackBuilder.create(this@PlaybackService).addNextIntent(
                    Intent(this@PlaybackService, InjectActivity::class.java),
                ).getPendingIntent(
                    0,
                    PendingIntent.FLAG_IMMUTABLE or PendingIntent.FLAG_UPDATE_CURRENT,
                )
            val builder: NotificationCompat.Builder =
                NotificationCompat
                    .Builder(
                        this@PlaybackService,
                        "ajax_session_notification_channel_id",
                    )
                    .setContentIntent(pendingIntent)
                    .setSmallIcon(R.drawable.media3_notification_small_icon)
                    .setContentTitle(getString(StringIds.notificationContent))
                    .setStyle(
                        NotificationCompat.BigTextStyle().bigText(
                            getString(StringIds.notificationBigText),
                        ),
                    )
                    .setPriority(0)
                    .setAutoCancel(true)
            // A fixed id means a repeated failure replaces the earlier notification instead of
            // adding another.
            notificationManager.notify(4748, builder.build())
        }
    }
}
