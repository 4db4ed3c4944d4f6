package com.garvizo.close.channel.sdk

import di.AppModule
import di.ChannelGraph
import di.DaggerChannelGraph

import model.AppUser

import chat.ChatContent

import service.AccessCodeInfoCallback
import service.AppUserService
import service.EventTypeService
import service.HomeSpaceCallback

import util.AnalyticsSetup
import util.ApiTokenStore
import util.AppVersion
import util.LogTags
import util.ShowColorUtil
import util.StringUtils

import channelservice.AddChannelFailure
import channelservice.AddChannelSuccess
import channelservice.CloseChannelService
import channelservice.DeleteChannelSuccess
import channelservice.GetChannelsFailure
import channelservice.GetChannelsSuccess
import channelservice.StoreChannelProperties

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.graphics.Color
import android.webkit.URLUtil

import androidx.preference.PreferenceManager

import com.google.firebase.analytics.FirebaseAnalytics
import com.google.gson.Gson
import com.garnoro.close.model.transfer.EventTypeTranslationKey
import com.garnoro.close.ui.chat.ChatActivity

import java.lang.ref.WeakReference
import java.util.Timer
import java.util.TimerTask

import javax.inject.Inject

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * CHANNEL SDK PUBLIC INTERFACE CONTROLLER
 * - provides an interface outside the sdk, for every public interaction
 */
class CloseChannelController private constructor(internal val application: Application) {
    companion object : SingletonHolder<CloseChannelController, Application>(::CloseChannelController) {
        private const val MAX_ACTIVITY_TRANSITION_TIME_MS: Long = 3000
        private const val TAG = "CloseChannelController"

        @JvmStatic
        internal lateinit var graph: ChannelGraph

        internal var isJustCreated = false
        internal var isJustOpened  = false
        internal var isInBackground = true

        val version: String
            get() {
                var ver: AppVersion? = null
                try { ver = AppVersion.current() }
                catch (e: IllegalArgumentException) { LogTags.error("Version number is not valid") }
                // When AppVersion.current() throws, ver stays null and this returns the
                // four-character string "null", never an exception.
                return ver.toString()
            }
    }

    private var activityTransitionTimer: Timer? = null
    private var activityTransitionTimerTask: TimerTask? = null

    @Inject
    internal lateinit var closeChannelService: CloseChannelService
    @Inject
    internal lateinit var appUserService: AppUserService
    @Inject
    internal lateinit var eventTypeService: EventTypeService

    init {
        LogTags.log("Close Channel SDK init started")
        // Stays true until resetOpenAndCreatedValues() clears it.
        isJustCreated = true

        // The config must be read before the graph is built, because AppModule takes it. Any
        // missing or invalid setting throws CloseChannelException here and aborts construction.
        val config: CloseChannelConfig = this.readCloseChannelConfig()

        // graph lives in the companion, so the last constructed controller's graph is the one
        // every static user sees.
        graph = DaggerChannelGraph.builder().appModule(AppModule(application, config)).build()
        graph.inject(this)

        // Restore the Api Token if it was stored on the device before
        val apiTokenString: String? = PreferenceManager.getDefaultSharedPreferences(application)
            .getString("com.garvizo.close.APP_USER_API_TOKEN", null)
        // A stored empty string is treated like no token, so ApiTokenStore keeps its current
        // value.
        if (apiTokenString != null && apiTokenString.isNotEmpty()) {
            ApiTokenStore.updateApiToken(apiTokenString)
        }

        // The DAO read and upload run off the main thread, so translations may still be unset
        // right after the constructor returns.
        GlobalScope.launch(Dispatchers.Default) {
            val eventTypeTranslations = eventTypeService.eventTypeDao.getAll()
            eventTypeService.translations = eventTypeTranslations.associate {
                EventTypeTranslationKey(it.eventType, it.language) to it.translation
            }
            // Upload the stored App User, if there is one
            appUserService.getAppUser()?.let { appUserService.uploadData(application, it) }

            AnalyticsSetup.initFirebaseAnalytics(application)
            // Analytics collection is off for debuggable builds and on for all others.
            if (LogTags.isDebuggable(application)) FirebaseAnalytics.getInstance(application).setAnalyticsCollectionEnabled(false)
            else FirebaseAnalytics.getInstance(application).setAnalyticsCollectionEnabled(true)
        }

        LogTags.log("Close Channel SDK version:1.7.0 is successfully initialized")
    }

    /**
     * Loads the chat content of a channel and hands a ChannelFragment for it to onSuccess.
     */
    private fun getChannelFragment(channelId: String?, shouldGoToInfoSpace: Boolean, onSuccess: ((ChannelFragment) -> Unit)?, onFailure: ((CloseChannelError) -> Unit)?) {
        // Text color uses perceived luminance with weights 0.299/0.587/0.114. Pure red (255,0,0)
        // gives 0.299, so white text. Yellow (255,255,0) gives 0.886, so black text. Gray 127
        // gives 0.498, white. Gray 128 gives 0.502, black.
        val onSuccessInController: (ChatContent) -> Unit = { chatContent: ChatContent ->
            val channelChatId = chatContent.space.space.id
            val channelShowBackgroundColor   = ShowColorUtil.getShowBackgroundColor(application, chatContent.creator)
            // Dark show colors get white text, light ones black text
            val showColor = ShowColorUtil.getShowBackgroundColor(application, chatContent.creator)
            val luminance = (Color.red(showColor) * 0.299 + Color.green(showColor) * 0.587 + Color.blue(showColor) * 0.114) / 255
            val channelShowForegroundColor = if (luminance <= 0.5) Color.WHITE else Color.BLACK

            onSuccess?.invoke(
                ChannelFragment.createInstance(channelChatId, shouldGoToInfoSpace, channelShowBackgroundColor, channelShowForegroundColor)
            )
        }
        // Wrapped so a null onFailure is simply ignored.
        val onFailureInController: (CloseChannelError) -> Unit = { closeChannelError: CloseChannelError -> onFailure?.invoke(closeChannelError) }

        closeChannelService.getChatContent(channelId, onSuccessInController, onFailureInController)
    }

    /**
     * Adds the channel that belongs to a Close code.
     * @param closeCode: the code of a specific channel
     * @param onSuccess: called at the end of a successful adding channel
     * @param onFailure: called at the end of a failed adding channel
     */
    fun addChannel(closeCode: String, onSuccess: (Channel) -> Unit, onFailure: ((CloseChannelError) -> Unit)? = null) {
        // onFailure is handed to both handlers because the success path makes further calls that
        // can still fail.
        val failure      = AddChannelFailure(closeChannelService, onFailure)
        val success      = AddChannelSuccess(closeChannelService, onSuccess, onFailure)

        closeChannelService.shareLinkService.api.getAccessCodeInfo(closeCode, AccessCodeInfoCallback(success), failure)
    }

    /**
     * Delete a channel
     * @param channelId: channel id
     */
    fun deleteChannel(channelId: String, onSuccess: (() -> Unit)? = null, onFailure: ((CloseChannelError) -> Unit)? = null) {
        // The chat content is loaded first. DeleteChannelSuccess then does the deletion from it
        // and reports to onFailure or onSuccess.
        val success      = DeleteChannelSuccess(closeChannelService, onFailure, onSuccess)
        closeChannelService.getChatContent(channelId, success, onFailure)
    }

    /**
     * Get the info fragment of a specific channel
     * @param channelId: channel id
     */
    fun getChannelInfoFragment(channelId: String? = null, onSuccess: ((ChannelFragment) -> Unit)? = null, onFailure: ((CloseChannelError) -> Unit)? = null) {
        getChannelFragment(channelId, true, onSuccess, onFailure)
    }

    /**
     * Get channel fragment of a specific channel
     * @param channelId : channel id
     */
    fun getChannelMessagesFragment(channelId: String? = null, onSuccess: ((ChannelFragment) -> Unit)? = null, onFailure: ((CloseChannelError) -> Unit)? = null) {
        getChannelFragment(channelId, false, onSuccess, onFailure)
    }

    /**
     * Get all channels of the user
     */
    fun getChannels(onSuccess: (List<Channel>) -> Unit, onFailure: ((CloseChannelError) -> Unit)? = null) {
        val getChannelsSuccess = GetChannelsSuccess(closeChannelService, onSuccess)
        val userService = closeChannelService.appUserService
        val getChannelsFailure = GetChannelsFailure(closeChannelService, onFailure)

        // The home space is fetched first. HomeSpaceCallback passes it through userService to
        // getChannelsSuccess.
        userService.api.getHomeSpace(HomeSpaceCallback(userService, getChannelsSuccess), getChannelsFailure)
    }

    /**
     * Opens the info activity of a specific channel
     * @param activity: the activity from which we are open
     * @param channelId: channel id
     */
    fun openChannelInfoView(activity: Activity, channelId: String? = null, onSuccess: (() -> Unit)? = null, onFailure: ((CloseChannelError) -> Unit)? = null) {
        val intent = Intent(application, ChatActivity::class.java)
        // true here, false in openChannelMessagesView. This mirrors the shouldGoToInfoSpace flag
        // of the fragment methods.
        intent.putExtra("info_space", true)

        openChannelView(activity, channelId, onSuccess, onFailure, intent)
    }

    /**
     * Opens the activity that contains all messages of a channel
     * @param activity: the activity from which we are open
     * @param channelId: channel id
     */
    fun openChannelMessagesView(activity: Activity, channelId: String? = null, onSuccess: (() -> Unit)? = null, onFailure: ((CloseChannelError) -> Unit)? = null) {
        val intent = Intent(application, ChatActivity::class.java)
        intent.putExtra("info_space", false)

        openChannelView(activity, channelId, onSuccess, onFailure, intent)
    }


    private fun openChannelView(activity: Activity, channelId: String?, onSuccess: (() -> Unit)?, onFailure: ((CloseChannelError) -> Unit)?, intent: Intent) {
        // Held weakly so a slow getChatContent call does not keep a finished activity alive.
        val weakActivity = WeakReference(activity)
        // Same luminance rule as getChannelFragment. If the activity is gone when content arrives,
        // nothing starts and onFailure gets INTERNAL_SDK_ERROR.
        val onSuccessInController: (ChatContent) -> Unit = { chatContent: ChatContent ->
            intent.putExtra("com.garnoro.close.CHAT_ID", chatContent.space.space.id)
            val channelShowBackgroundColor   = ShowColorUtil.getShowBackgroundColor(application, chatContent.creator)
            intent.putExtra("com.garnoro.close.SHOW_BACKGROUND_COLOR", channelShowBackgroundColor)
            // Dark show colors get white text, light ones black text
            val showColor = ShowColorUtil.getShowBackgroundColor(application, chatContent.creator)
            val luminance = (Color.red(showColor) * 0.299 + Color.green(showColor) * 0.587 + Color.blue(showColor) * 0.114) / 255
            val channelShowForegroundColor = if (luminance <= 0.5) Color.WHITE else Color.BLACK
            intent.putExtra("com.garnoro.close.SHOW_FOREGROUND_COLOR", channelShowForegroundColor)

            val activity = weakActivity.get()
            if(activity != null) {
                activity.startActivity(intent)
                onSuccess?.invoke()
            }
            else {
                LogTags.error("Activity does not exist anymore")
                onFailure?.invoke(CloseChannelError.INTERNAL_SDK_ERROR)
            }
        }

        closeChannelService.getChatContent(channelId, onSuccessInController, onFailure)
    }

    /** Reads the close_channel.json config file of the channel project
     * @return config: structured configuration of the file
     */
    private fun readCloseChannelConfig(): CloseChannelConfig {
        // getIdentifier returns 0 when no raw resource named close_channel exists.
        var configFileId = application.resources.getIdentifier("close_channel", "raw", application.packageName)
        if(configFileId == 0)
            throw CloseChannelException("Configuration file was not found. There should be a file called close_channel.json in the main/res/raw directory. Please consult Close documentation for more details.")

        val configInputStream  = application.resources.openRawResource(configFileId)
        val size = configInputStream.available()
        val buffer = ByteArray(size)
        configInputStream.read(buffer)

        val json: String = String(buffer, charset("UTF-8"))
        configInputStream.close()

        // Gson leaves absent JSON properties null, so every required field is checked below.
        val config = Gson().fromJson(json, CloseChannelConfig::class.java)

        if(config.api_base_url.isNullOrEmpty())
            throw CloseChannelException("api_base_url property was not found. There should be a property called api_base_url and it should be filled with the url of the api of the Close SDK. Please consult Close documentation for more details.")
        if(!URLUtil.isValidUrl(config.api_base_url))
            throw CloseChannelException("api_base_url (${config.api_base_url}) is not a valid url. There should be a property called api_base_url and it should be filled with the url of the api of the Close SDK. Please consult Close documentation for more details.")
        if(config.api_access_token.isNullOrEmpty())
            throw CloseChannelException("api_access_token property was not found. There should be a property called api_access_token and it should be filled with the access token of the api of the Close SDK. Please consult Close documentation for more details.")
        if(config.socket_base_url.isNullOrEmpty())
            config.socket_base_url = config.api_base_url.replace("//api.", "//socket.")

        return config
    }

    /**
     * Registers user's device push token and push status to their profile
     * @param token: user's device push token
     * @param permissionGranted: whether the notification permission is granted
     */
    fun registerPushInfo(token: String? = null, permissionGranted: Boolean, onSuccess: (AppUser) -> Unit, onFailure: ((CloseChannelError) -> Unit)? = null) {
        closeChannelService.registerPushInfo(token, permissionGranted, onSuccess, onFailure)
    }

    /**
     * Registers the user to the Close platform, or hands the token of the already registered user
     * @param uniqueId: user's unique id
     * @param nickname: user's nickname
     */
    fun registerUser(uniqueId: String? = null, nickname: String? = null, onSuccess: (String) -> Unit, onFailure: ((CloseChannelError) -> Unit)? = null) {
        val appUser = closeChannelService.appUserService.cachedAppUser

        // A cached user with both sdkUsername and sdkToken gets its token back with no network
        // call. Otherwise registration runs, and that service takes onFailure before onSuccess.
        if(StringUtils.isNotEmpty(appUser?.sdkUsername) && StringUtils.isNotEmpty(appUser?.sdkToken))
            appUser?.sdkToken?.let(onSuccess)
        else closeChannelService.registerUser(uniqueId, nickname, onFailure, onSuccess)
    }

    /**
     * Sets the open and created values to false
     */
    internal fun resetOpenAndCreatedValues() {
        isJustOpened = false
        // isJustOpened is always cleared. isJustCreated is only written when set, with the same
        // end result: both false.
        if(isJustCreated) isJustCreated = false
    }

    /**
     * If stopFragmentTransitionTimer() is not called within MAX_ACTIVITY_TRANSITION_TIME_MS (3000
     * ms), the task marks the SDK as in background. The task runs on the Timer's own thread.
     */
    internal fun startFragmentTransitionTimer() {
        activityTransitionTimer = Timer()
        val transitionTimerTask = object : TimerTask() {
            override fun run() {
                isInBackground = true
            }
        }
        activityTransitionTimerTask = transitionTimerTask

        activityTransitionTimer?.schedule(transitionTimerTask,
            MAX_ACTIVITY_TRANSITION_TIME_MS
        )
    }

    /**
     * Cancels any pending task, so a transition finished within 3000 ms never sets isInBackground.
     * It then marks the SDK as in foreground.
     */
    internal fun stopFragmentTransitionTimer() {
        if (activityTransitionTimerTask != null) activityTransitionTimerTask?.cancel()

        if (activityTransitionTimer != null) activityTransitionTimer?.cancel()

        isInBackground = false
    }

    /**
     * Stores properties of a channel
     * @param properties: a map of (key, value) for every property
     */
    fun storeChannelProperties(properties: MutableMap<String, String>, channelId: String? = null, onSuccess: (() -> Unit)? = null, onFailure: ((CloseChannelError) -> Unit)? = null) {
        // The properties are stored only after the channel's chat content has loaded. A load
        // failure goes straight to onFailure.
        val success = StoreChannelProperties(closeChannelService, properties, onFailure, onSuccess)

        closeChannelService.getChatContent(channelId, success, onFailure)
    }
}
