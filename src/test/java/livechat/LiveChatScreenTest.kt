package livechat

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.activity.ComponentActivity
import androidx.activity.compose.setContent
import androidx.compose.ui.test.junit4.createEmptyComposeRule
import androidx.compose.ui.test.onNodeWithContentDescription
import androidx.compose.ui.test.performClick
import androidx.navigation.NavHostController
import androidx.navigation.compose.NavHost
import androidx.navigation.compose.composable
import androidx.navigation.compose.rememberNavController
import app.auth.LoginProvider
import app.auth.MsalAuthResult
import app.auth.store.AuthTokenStore
import com.livechatinc.inappchat.ChatWindowViewImpl
import com.nimbusds.jwt.JWTClaimsSet
import com.nimbusds.jwt.PlainJWT
import com.valraro.ajax.AndroidKeyStoreStandIn
import dagger.hilt.android.AndroidEntryPoint
import dagger.hilt.android.testing.HiltAndroidRule
import dagger.hilt.android.testing.HiltAndroidTest
import dagger.hilt.android.testing.HiltTestApplication
import java.util.Date
import javax.inject.Inject
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Rule
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import profilenavigation.addLiveChatScreen
import profilenavigation.navigateToLiveChat
import standin.StandInServer

/**
 * CHAT-1: the live chat screen, registered and opened through its own builders (addLiveChatScreen,
 * navigateToLiveChat) as the profile graph and the tickets' fan-care button do, sets up the chat window with the
 * signed-in fan's name and e-mail from the profile API and the fixed licence and group; its back button goes up.
 */
@HiltAndroidTest
@Config(application = HiltTestApplication::class)
@RunWith(RobolectricTestRunner::class)
class LiveChatScreenTest {
    @get:Rule(order = 0)
    val hilt = HiltAndroidRule(this)

    @get:Rule(order = 1)
    val compose = createEmptyComposeRule()

    private val server = StandInServer().start()

    @Inject
    lateinit var store: AuthTokenStore

    @After
    fun close() = server.close()

    @Test
    fun theChatWindowOpensForTheSignedInFanAndBackGoesUp() {
        AndroidKeyStoreStandIn.install()
        hilt.inject()
        val claims = JWTClaimsSet.Builder().subject("fan-1").expirationTime(Date(System.currentTimeMillis() + 3_600_000)).build()
        runBlocking { store.saveMsalToken(MsalAuthResult(PlainJWT(claims).serialize(), LoginProvider.EMAIL, "refresh-1")) }
        val activity = Robolectric.buildActivity(LiveChatHostActivity::class.java).setup().get()
        lateinit var navController: NavHostController
        activity.setContent {
            navController = rememberNavController()
            NavHost(navController, startDestination = "profile") {
                composable("profile") {}
                addLiveChatScreen { LiveChatScreen(onNavigateBack = { navController.navigateUp() }) }
            }
        }
        compose.runOnIdle { navController.navigateToLiveChat() }

        // the profile call answers on the main looper; the compose clock then draws the chat window
        val until = System.currentTimeMillis() + 10_000
        while (chatWindow(activity.window.decorView) == null && System.currentTimeMillis() < until) {
            shadowOf(activity.mainLooper).idle()
            compose.waitForIdle()
            Thread.sleep(20)
        }
        val chatText = (chatWindow(activity.window.decorView)!!.getChildAt(0) as TextView).text
        assertEquals("LiveChat 8926289/\nFan One\nfan@example.com", chatText)

        compose.onNodeWithContentDescription("Back button").performClick()
        compose.runOnIdle { assertEquals("profile", navController.currentDestination?.route) }
    }

    private fun chatWindow(view: View): ChatWindowViewImpl? = when (view) {
        is ChatWindowViewImpl -> view
        is ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { chatWindow(view.getChildAt(it)) }
        else -> null
    }
}

@AndroidEntryPoint(ComponentActivity::class)
class LiveChatHostActivity : Hilt_LiveChatHostActivity()
