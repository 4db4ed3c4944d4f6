/*
 * Shows the live chat. LiveChatScreen logs an analytics event, then picks a view from the view
 * model's state: the chat window for CreateCaseRequest, error content for ErrorState, and a
 * loading screen for InitialState. ChatView puts a ChatWindowViewImpl inside an AndroidView, under
 * a top bar with a back arrow. Both the back arrow and the window's own hide event lead to
 * onNavigateBack. The shared chatClosing flag keeps a hide caused by the back arrow from
 * navigating back a second time.
 */
package livechat

import androidx.compose.foundation.Image
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.padding
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.TopAppBar
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.viewinterop.AndroidView
import androidx.hilt.navigation.compose.hiltViewModel
import app.analytics.screen.AccountLivechat
import app.analytics3.AnalyticsViewModel
import app.navigation3.IconResources
import app.ui.components.EdgeToEdgeSurface
import app.ui.components.LoadingScreen
import chatevents.ChatWindowEventsAdapter
import com.livechatinc.inappchat.ChatWindowConfiguration
import com.livechatinc.inappchat.ChatWindowViewImpl
import error.view.ErrorContent
import ui.state.CreateCaseRequest
import ui.state.ErrorState
import ui.state.InitialState
import ui.theme.AppTheme

@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun ChatView(
    modifier: Modifier = Modifier,
    display: ChatWindowConfiguration,
    onNavigateBack: () -> Unit
) {
    // Only the back arrow sets this, and nothing resets it, so once it is true the listener
    // ignores every later hide.
    val chatClosing = remember { mutableStateOf(false) }
    // The update block fills this in, so it is null until the first update. While it is null, the
    // back arrow's ?. call skips hiding, but onNavigateBack still runs.
    val chatWindow = remember { mutableStateOf<ChatWindowViewImpl?>(null) }
    DisposableEffect(Unit) {
        // Clears the stored view when ChatView leaves composition.
        onDispose { chatWindow.value = null }
    }
    EdgeToEdgeSurface(modifier = modifier) {
        Column(
            modifier = Modifier.fillMaxSize(),
            verticalArrangement = Arrangement.Top,
            horizontalAlignment = Alignment.Start
        ) {
            // The flag is set before hideChatWindow() and onNavigateBack(). In the reverse order, a
            // hide reported during hideChatWindow() would reach the listener with the flag still false
            // and navigate back twice.
            TopAppBar(
                title = {},
                navigationIcon = {
                    Image(
                        painter = painterResource(IconResources.arrowBack),
                        contentDescription = "Back button",
                        modifier = Modifier
                            .padding(start = AppTheme.dimens.horizontalPadding)
                            .clickable { chatClosing.value = true; chatWindow.value?.hideChatWindow(); onNavigateBack() }
                    )
                }
            )
            // The factory runs once per view, so init and the listener are attached once. Update
            // reruns and stores the same view again.
            AndroidView(
                factory = { context ->
                    ChatWindowViewImpl(context).apply {
                        // Takes the configuration built by the view model. This runs before the
                        // listener is attached and before update first calls showChatWindow.
                        init(display)
                        setEventsListener(object : ChatWindowEventsAdapter() {
                            // The chat window was hidden without the back button being pressed
                            override fun onChatWindowVisibilityChanged(visible: Boolean) {
                                // If the user presses back, the flag is already true, so the hide
                                // that hideChatWindow() reports with visible=false is skipped. A
                                // hide started inside the chat window arrives with the flag still
                                // false, so this branch runs and navigates back.
                                if (!visible && !chatClosing.value) {
                                    this@apply.hideChatWindow()
                                    onNavigateBack()
                                }
                            }
                        })
                    }
                },
                modifier = Modifier
                    .fillMaxSize(),
                update = {
                    chatWindow.value = it
                    it.showChatWindow()
                }
            )
        }
    }
}

@Composable
fun LiveChatScreen(
    modifier: Modifier = Modifier,
    viewModel: LiveChatViewModel = hiltViewModel(),
    analytics: AnalyticsViewModel = hiltViewModel(),
    onNavigateBack: () -> Unit
) {
    // The key never changes, so tracking runs once when the screen enters composition, not on each
    // recomposition.
    LaunchedEffect(null) {
        analytics.trackAnalytic(AccountLivechat())
    }
    // A retry from the error screen keeps the error content on screen until the new fetch result
    // replaces it, because the state never returns to InitialState.
    when (val state = viewModel.state.collectAsState().value) {
        is CreateCaseRequest<*> -> ChatView(modifier, state.data as ChatWindowConfiguration, onNavigateBack)
        is ErrorState -> ErrorContent(modifier, state.errorDisplay)
        InitialState -> LoadingScreen(modifier)
    }
}
