package com.valraro.ajax

import android.app.Application
import android.app.Service
import android.content.ComponentName
import android.content.Intent
import android.content.ContentProvider
import android.content.pm.PackageManager
import android.media.MediaFormat
import androidx.media3.session.MediaLibraryService
import androidx.test.core.app.ApplicationProvider
import org.robolectric.Robolectric
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ServiceController
import org.robolectric.shadows.MediaCodecInfoBuilder
import org.robolectric.shadows.ShadowMediaCodec
import org.robolectric.shadows.ShadowMediaCodecList

/**
 * The part of the app's start that Android does and Robolectric leaves out: the content providers that the
 * manifest declares are created when the process starts (androidx.startup's provider runs the initializers). The
 * device's Android Keystore, which Robolectric lacks, is served by AndroidKeyStoreStandIn.
 */
object Host {
    fun <T : Application> start(): T {
        AndroidKeyStoreStandIn.install()
        val app = ApplicationProvider.getApplicationContext<T>()
        val providers = app.packageManager.getPackageInfo(app.packageName, PackageManager.GET_PROVIDERS).providers
        providers.orEmpty().forEach { info ->
            @Suppress("UNCHECKED_CAST")
            Robolectric.setupContentProvider(Class.forName(info.name) as Class<ContentProvider>, info.authority)
        }
        return app
    }

    /**
     * The device's service manager for the manifest's media library service (the radio's PlaybackService), which
     * Robolectric binds only when it is registered: created here; destroy it after the test (Media3 keeps session ids
     * per process).
     */
    fun bindMediaLibraryService(): ServiceController<Service> {
        val app = ApplicationProvider.getApplicationContext<Application>()
        val media = Intent(MediaLibraryService.SERVICE_INTERFACE).setPackage(app.packageName)
        val name = app.packageManager.queryIntentServices(media, 0).single().serviceInfo.name
        @Suppress("UNCHECKED_CAST")
        val service = Robolectric.buildService(Class.forName(name) as Class<Service>).create()
        shadowOf(app).setComponentNameAndServiceForBindService(ComponentName(app, name), service.get().onBind(media))
        return service
    }

    /**
     * The device's AAC decoder, which Robolectric's codec list lacks (Media3's own Robolectric tests register theirs):
     * each frame gives its 1024 16-bit samples as silence (the stand-in's radio stream is silent).
     */
    fun addAacDecoder() {
        val aac = MediaFormat().apply { setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_AUDIO_AAC) }
        ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("standin.aac").setCapabilities(
            MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(aac).setIsEncoder(false).build(),
        ).build())
        ShadowMediaCodec.addDecoder("standin.aac", ShadowMediaCodec.CodecConfig(64 * 1024, 64 * 1024) { input, output ->
            input.position(input.limit())
            output.put(ByteArray(2048))
        })
    }
}
