package com.valraro.ajax.radio

import Q2.K_2
import Q2.b_2
import Q2.v_2
import Q2.y_2

import T2.Z_2

import Z3.C_2
import Z3.a_2
import Z3.z_2

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.TaskStackBuilder
import android.content.Intent
import android.os.Bundle

import androidx.core.app.NotificationCompat
import androidx.core.app.NotificationManagerCompat
import androidx.media3.common.PlaybackException
import androidx.media3.exoplayer.ExoPlayer
import androidx.media3.session.CommandButton
import androidx.media3.session.MediaLibraryService
import androidx.media3.session.MediaSession
import androidx.media3.session.MediaSessionService
import androidx.media3.session.SessionCommand

import com.google.common.collect.ImmutableList
import com.google.common.util.concurrent.Futures
import com.google.common.util.concurrent.ListenableFuture

import app.home.DeepLinkActivity
import app.navigation3.IconResources
import app.navigation3.StringIds
import player.PlayerService

class PlaybackService : PlayerService() {
    companion object

    private lateinit var mediaLibrarySession: MediaLibraryService.MediaLibrarySession
    private lateinit var player: K_2

    // Content type 2 (music), usage 1 (media)
    private val audioAttributes: b_2 =
        b_2.e_2().c(2).f(1).build()

    /**
     * The id "command_stop" must match the string checked in the custom command callback, or the
     * button does nothing.
     */
    private val stopCommand = SessionCommand("command_stop", Bundle.EMPTY)

    private val customLayout: ImmutableList<CommandButton> =
        ImmutableList.of(
            CommandButton
                .Builder()
                .c("Stop")
                .i(stopCommand)
                .f(
                    IconResources
                        .stopIcon,
                ).a(),
        )

    private fun createNotificationChannel(notificationManager: NotificationManagerCompat) {
        if (Z_2.a >= 26) {
            // A channel is only added when the lookup by this id returns null, so repeated calls
            // don't recreate it. The id must match the one the notification builder uses.
            if (notificationManager
                    .g(
                        "ajax_session_notification_channel_id",
                    ) == null
            ) {
                notificationManager.d(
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
        override fun a(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
            customCommand: SessionCommand,
            args: Bundle,
        ): ListenableFuture<C_2> {
            // Any other custom command is ignored but still answered with C_2(0).
            if (customCommand.b == "command_stop") {
                player.stop()
            }
            return Futures.immediateFuture(C_2(0))
        }

        override fun d(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
        ) {
            // Each connecting controller receives the stop button before the default handling
            // runs.
            session.t(controller, customLayout)
            super.d(session, controller)
        }

        /**
         * Returns the requested items unchanged, with no lookup.
         */
        override fun b(
            mediaSession: MediaSession,
            controller: MediaSession.ControllerInfo,
            mediaItems: List<y_2>,
        ): ListenableFuture<List<y_2>> = Futures.immediateFuture(mediaItems)

        override fun onConnect(
            session: MediaSession,
            controller: MediaSession.ControllerInfo,
        ): MediaSession.ConnectionResult {
            val addSessionResult = super.onConnect(session, controller)

            // Adds the stop command to the default session commands so controllers may send it;
            // player commands pass through unchanged.
            val availableCommands =
                addSessionResult.b.a()
                    .a(stopCommand).build()

            return MediaSession.ConnectionResult.accept(availableCommands, addSessionResult.c)
        }
    }

    override fun onCreate() {
        super.onCreate()

        // The session gets this wrapper, not the bare ExoPlayer, so controllers see its duration
        // and command overrides.
        player =
            UnknownDurationPlayer(
                ExoPlayer
                    .Builder(this)
                    .f(audioAttributes, true)
                    .e(),
            )
        player.b0(
            object : K_2.d_2 {
                override fun f0(error: PlaybackException) {
                    super.f0(error)
                    // 1002: playback fell behind the live window, restart from the default position
                    if (error.a == 1002) {
                        player.m()
                        player.d()
                    }
                }
            },
        )

        val callback = SessionCallback()

        mediaLibrarySession =
            MediaLibraryService.MediaLibrarySession
                .Builder(this, player, callback)
                .e(createSessionActivity()).d(
                    a_2(
                        V2.i_2(this),
                    ),
                )
                .build()

        w(ForegroundNotifier())
    }

    /**
     * Every controller gets the same session; none is refused here.
     */
    override fun r(controllerInfo: MediaSession.ControllerInfo): MediaLibraryService.MediaLibrarySession? {
        return mediaLibrarySession
    }

    internal class UnknownDurationPlayer(
        player: ExoPlayer,
    ) : v_2(
            player,
        ) {
        override fun getDuration(): Long {
            // Always returns Long.MIN_VALUE + 1, media3's "time unset" value, so every item
            // reports an unknown duration whatever the stream holds.
            return -9223372036854775807L
        }

        override fun C(): K_2.b_2 {
            // Removes player commands 9 (seek to next) and 7 (seek to previous)
            return super.C().b().g(9).g(7).build()
        }
    }

    override fun onDestroy() {
        mediaLibrarySession.s()
        player.release()
        g()
        super.onDestroy()
    }

    override fun onTaskRemoved(rootIntent: Intent?) {
        // The service stops itself when D() is false or g0() returns 0; otherwise it keeps running
        // after the task is removed.
        if (!player.D() || player.g0() == 0) stopSelf()
    }

    private inner class ForegroundNotifier : MediaSessionService.Listener {
        override fun a() {
            val notificationManager: NotificationManagerCompat = NotificationManagerCompat.from(this@PlaybackService)
            createNotificationChannel(notificationManager)
            // Request code 0 with FLAG_UPDATE_CURRENT means repeated calls reuse and refresh one
            // PendingIntent.
            val pendingIntent =
                TaskStackBuilder.create(this@PlaybackService).addNextIntent(
                    Intent(this@PlaybackService, DeepLinkActivity::class.java),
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
                    .j(pendingIntent)
                    .A(z_2.v0)
                    .l(getString(StringIds.notificationContent))
                    .C(
                        NotificationCompat.i_2().h(
                            getString(StringIds.notificationBigText),
                        ),
                    )
                    .y(0)
                    .setAutoCancel(true)
            // The fixed id 4748 makes each call replace the previous notification instead of
            // adding another.
            notificationManager.h(4748, builder.c())
        }
    }
}
