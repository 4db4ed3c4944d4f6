/*
 * Builds the tickets screen: a pull-to-refresh box holding a lazy list of ticket sections, with a
 * verification invite dialog drawn over it. TicketsScreen collects the view model's exposed
 * TicketsDisplay as state, and buildTicketList turns each non-null section of that display into
 * one keyed list item, in a fixed order. Item helpers wrap the view composables and route their
 * clicks into the TicketNavigationCallback, to an internal webview, an external browser or a
 * navigation action. On entering composition the screen refreshes data, tracks the screen and
 * registers network callbacks, which ReceiverDisposableEffect unregisters when the effect is
 * disposed.
 */
package app.tickets

import androidx.compose.runtime.DisposableEffectResult
import androidx.compose.runtime.DisposableEffectScope
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.State
import navigation.TicketNavigationCallback
import app.util.registerNetworkCallback
import app.tickets.display.TicketBackupInfoDisplay
import app.tickets.display.TicketShopInfoSectionDisplay
import app.tickets.display.TicketsDisplay
import app.tickets.display.TicketsOfflineDisplay
import app.tickets.display.TicketsReservedTicketDisplay
import app.tickets.display.TicketsRowDisplay
import app.tickets.display.BusinessPortalDisplay
import app.tickets.display.RaldaLixDisplay
import app.tickets.view.BusinessPortal
import app.tickets.view.RaldaLixBlock
import app.tickets.view.OfflineView
import app.tickets.view.ReservedTicketsNotation
import app.tickets.view.TicketBackupInfo
import app.tickets.view.TicketShopInfo
import app.tickets.view.TicketsRow
import app.tickets.view.VerificationInviteDialog
import app.tickets.view.pullToRefreshBar
import app.webview.SponsorType
import app.config.Screen
import app.config.ShareAnalyticsViewModel
import app.anchoreddraggable.onVisibilityChanged
import app.anchoreddraggable.rememberVisibilityState
import ui.theme.AppTheme
import android.content.Context
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxHeight
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.lazy.LazyColumn
import androidx.compose.foundation.lazy.LazyItemScope
import androidx.compose.foundation.lazy.LazyListScope
import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.Text
import androidx.compose.material3.pulltorefresh.PullToRefreshBox
import androidx.compose.material3.pulltorefresh.rememberPullToRefreshState
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.runtime.collectAsState
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.hilt.navigation.compose.hiltViewModel
import kotlinx.coroutines.launch

/**
 * Emits one LazyColumn item per non-null section of the current display, in the order written
 * below, so moving a block here moves it on screen. A null section adds nothing, so an all-null
 * display gives an empty list. Each item gets a key, which lets animateItem follow an item when
 * sections appear or vanish between updates.
 */
private fun buildTicketList(ticketsState: State<TicketsDisplay>, padding: Dp, callback: TicketNavigationCallback, scope: LazyListScope) {
    // Reads the state value inside the list builder, so each time the LazyColumn reruns its
    // content the list reflects the latest display.
    val display = unwrapTicketsState(ticketsState)

    // The offline notice is the first item, above the page title.
    display.offlineDisplay?.let { offlineDisplay ->
        scope.item(key = offlineDisplay.id) { headerItem(padding, offlineDisplay) }
    }

    // The title has no id, so the title string itself serves as the item key.
    display.pageTitleDisplay?.let { titleDisplay ->
        scope.item(key = titleDisplay) { titleItem(padding, titleDisplay) }
    }

    display.reservedTicketDisplay?.let { ticketDisplay ->
        scope.item(key = ticketDisplay.id) { actionItem(padding, ticketDisplay, callback) }
    }

    display.ajaxRowDisplay?.let { rowDisplay ->
        scope.item(key = rowDisplay.id) { ticketCardFirst(rowDisplay, padding, callback) }
    }

    // Hospitality rows use their own helper because their match clicks go to a different callback.
    display.hospitalityRowDisplay?.let { rowDisplay ->
        scope.item(key = rowDisplay.id) { ticketCardSecond(rowDisplay, padding, callback) }
    }

    display.otherRowDisplay?.let { rowDisplay ->
        scope.item(key = rowDisplay.id) { ticketCardThird(rowDisplay, padding, callback) }
    }

    display.parkingRowDisplay?.let { rowDisplay ->
        scope.item(key = rowDisplay.id) { ticketCardFourth(rowDisplay, padding, callback) }
    }

    display.ticketBackupInfoDisplay?.let { backupDisplay ->
        scope.item(key = backupDisplay.id) { linkItem(padding, backupDisplay, callback) }
    }

    display.resellRowDisplay?.let { rowDisplay ->
        scope.item(key = rowDisplay.id) { ticketCardFifth(rowDisplay, padding, callback) }
    }

    display.voucherRowDisplay?.let { rowDisplay ->
        scope.item(key = rowDisplay.id) { ticketCardSixth(rowDisplay, padding, callback) }
    }

    display.businessInfoDisplay?.let { infoDisplay ->
        scope.item(key = infoDisplay.id) { infoItem(padding, infoDisplay, callback) }
    }

    display.ticketsInfoDisplay?.let { infoDisplay ->
        scope.item(key = infoDisplay.id) { noticeItem(padding, infoDisplay, callback) }
    }

    // The RaldaLix block is always the last item when present.
    display.raldaLixDisplay?.let { raldaLixDisplay ->
        scope.item(key = raldaLixDisplay.id) { footerItem(padding, raldaLixDisplay, callback) }
    }

}

/**
 * Offline notice with list-item animation and horizontal padding applied through the modifier.
 */
@Composable
private fun LazyItemScope.headerItem(padding: Dp, display: TicketsOfflineDisplay) {
    OfflineView(
        modifier = Modifier
            .animateItem()
            .padding(horizontal = padding),
        display = display
    )
}

/**
 * Unlike the other items, the title carries no animateItem modifier, so it does not animate on
 * placement changes.
 */
@Composable
private fun LazyItemScope.titleItem(padding: Dp, text: String) {
    Text(
        text = text,
        modifier = Modifier.padding(horizontal = padding),
        style = AppTheme.typography.title
    )
}

/**
 * Reserved-ticket notice whose finish button opens the reserved ticket's shop page.
 */
@Composable
private fun LazyItemScope.actionItem(padding: Dp, display: TicketsReservedTicketDisplay, callback: TicketNavigationCallback) {
    ReservedTicketsNotation(
        modifier = Modifier
            .animateItem()
            .padding(horizontal = padding),
        display = display,
        onFinishReservationClicked = { onActionClick(callback, display) }
    )
}

/**
 * Opens the display's ticketShopUrl in the internal webview, tagged with SponsorType.OTHER.
 */
private fun onActionClick(callback: TicketNavigationCallback, display: TicketsReservedTicketDisplay) {
    callback.onNavigateToInternalWebview.invoke(display.ticketShopUrl, SponsorType.OTHER)
}

/**
 * TicketsRow takes the padding as a parameter rather than through the modifier, and every
 * navigation lambda is passed straight from the callback.
 */
@Composable
private fun LazyItemScope.ticketCardFirst(display: TicketsRowDisplay, padding: Dp, callback: TicketNavigationCallback) {
    TicketsRow(
        modifier = Modifier.animateItem(),
        display = display,
        padding = padding,
        onNavigateToMatchEvent = callback.onNavigateToMatchEvent,
        onNavigateToParkingEvent = callback.onNavigateToParkingEvent,
        onNavigateToVoucher = callback.onNavigateToVoucher,
        onNavigateToResellEvent = callback.onNavigateToResellEvent,
        onNavigateToTourEvent = callback.onNavigateToTourEvent,
    )
}

/**
 * Same wiring as ticketCardFirst except that match-event clicks go to
 * onNavigateToHospitalityEvent.
 */
@Composable
private fun LazyItemScope.ticketCardSecond(display: TicketsRowDisplay, padding: Dp, callback: TicketNavigationCallback) {
    TicketsRow(
        modifier = Modifier.animateItem(),
        display = display,
        padding = padding,
        onNavigateToMatchEvent = callback.onNavigateToHospitalityEvent,
        onNavigateToParkingEvent = callback.onNavigateToParkingEvent,
        onNavigateToVoucher = callback.onNavigateToVoucher,
        onNavigateToResellEvent = callback.onNavigateToResellEvent,
        onNavigateToTourEvent = callback.onNavigateToTourEvent,
    )
}

/**
 * Wired exactly like ticketCardFirst; only the section that calls it differs.
 */
@Composable
private fun LazyItemScope.ticketCardThird(display: TicketsRowDisplay, padding: Dp, callback: TicketNavigationCallback) {
    TicketsRow(
        modifier = Modifier.animateItem(),
        display = display,
        padding = padding,
        onNavigateToMatchEvent = callback.onNavigateToMatchEvent,
        onNavigateToParkingEvent = callback.onNavigateToParkingEvent,
        onNavigateToVoucher = callback.onNavigateToVoucher,
        onNavigateToResellEvent = callback.onNavigateToResellEvent,
        onNavigateToTourEvent = callback.onNavigateToTourEvent,
    )
}

/**
 * Wired exactly like ticketCardFirst, used for the parking row.
 */
@Composable
private fun LazyItemScope.ticketCardFourth(display: TicketsRowDisplay, padding: Dp, callback: TicketNavigationCallback) {
    TicketsRow(
        modifier = Modifier.animateItem(),
        display = display,
        padding = padding,
        onNavigateToMatchEvent = callback.onNavigateToMatchEvent,
        onNavigateToParkingEvent = callback.onNavigateToParkingEvent,
        onNavigateToVoucher = callback.onNavigateToVoucher,
        onNavigateToResellEvent = callback.onNavigateToResellEvent,
        onNavigateToTourEvent = callback.onNavigateToTourEvent,
    )
}

/**
 * Backup-info item whose click ignores the display and opens the fixed site through
 * openTicketsSite.
 */
@Composable
private fun LazyItemScope.linkItem(padding: Dp, display: TicketBackupInfoDisplay, callback: TicketNavigationCallback) {
    TicketBackupInfo(
        modifier = Modifier
            .animateItem()
            .padding(horizontal = padding),
        display = display,
        onTicketBackupClicked = { openTicketsSite(callback) }
    )
}

/**
 * A fixed address is opened in the external browser, as the business links are.
 */
private fun openTicketsSite(callback: TicketNavigationCallback) {
    callback.onNavigateToExternalBrowser.invoke(
        "https://portal.example"
    )
}

/**
 * Wired exactly like ticketCardFirst, used for the resell row.
 */
@Composable
private fun LazyItemScope.ticketCardFifth(display: TicketsRowDisplay, padding: Dp, callback: TicketNavigationCallback) {
    TicketsRow(
        modifier = Modifier.animateItem(),
        display = display,
        padding = padding,
        onNavigateToMatchEvent = callback.onNavigateToMatchEvent,
        onNavigateToParkingEvent = callback.onNavigateToParkingEvent,
        onNavigateToVoucher = callback.onNavigateToVoucher,
        onNavigateToResellEvent = callback.onNavigateToResellEvent,
        onNavigateToTourEvent = callback.onNavigateToTourEvent,
    )
}

/**
 * Wired exactly like ticketCardFirst, used for the voucher row.
 */
@Composable
private fun LazyItemScope.ticketCardSixth(display: TicketsRowDisplay, padding: Dp, callback: TicketNavigationCallback) {
    TicketsRow(
        modifier = Modifier.animateItem(),
        display = display,
        padding = padding,
        onNavigateToMatchEvent = callback.onNavigateToMatchEvent,
        onNavigateToParkingEvent = callback.onNavigateToParkingEvent,
        onNavigateToVoucher = callback.onNavigateToVoucher,
        onNavigateToResellEvent = callback.onNavigateToResellEvent,
        onNavigateToTourEvent = callback.onNavigateToTourEvent,
    )
}

/**
 * Business-portal item; the URL comes from the view's click lambda, not from this helper.
 */
@Composable
private fun LazyItemScope.infoItem(padding: Dp, display: BusinessPortalDisplay, callback: TicketNavigationCallback) {
    BusinessPortal(
        modifier = Modifier
            .animateItem()
            .padding(horizontal = padding),
        display = display,
        onBusinessPortalClicked = { url -> openBusinessUrl(callback, url) }
    )
}

/**
 * Hands the clicked URL to the external browser callback unchanged.
 */
private fun openBusinessUrl(callback: TicketNavigationCallback, url: String) {
    callback.onNavigateToExternalBrowser.invoke(url)
}

/**
 * Shop-info item; unlike the business links, its URLs open in the internal webview with
 * SponsorType.OTHER.
 */
@Composable
private fun LazyItemScope.noticeItem(padding: Dp, display: TicketShopInfoSectionDisplay, callback: TicketNavigationCallback) {
    TicketShopInfo(
        modifier = Modifier
            .animateItem()
            .padding(horizontal = padding),
        display = display,
        onTicketShopClicked = { url -> callback.onNavigateToInternalWebview(url, SponsorType.OTHER) }
    )
}

/**
 * The chat callback is passed through directly, so the view invokes it without any wrapping here.
 */
@Composable
private fun LazyItemScope.footerItem(padding: Dp, display: RaldaLixDisplay, callback: TicketNavigationCallback) {
    RaldaLixBlock(
        modifier = Modifier
            .animateItem()
            .padding(horizontal = padding),
        display = display,
        onChatWithRaldaLixClicked = callback.onNavigateToChatWithRaldaLix
    )
}

/**
 * The effect scope is not used. The returned result unregisters through viewModel.callbacks,
 * so it relies on that call returning the same callbacks that were registered here.
 */
private fun registerReceiver(context: Context, viewModel: TicketsViewModel, effect: DisposableEffectScope): DisposableEffectResult {
    // Registration happens when the effect starts; the returned object carries the context and
    // view model so dispose can undo it.
    context.registerNetworkCallback(viewModel.callbacks)
    return ReceiverDisposableEffect(context, viewModel)
}

/**
 * Public entry that writes the pull-to-refresh flag; the onRefresh coroutine uses it to show and
 * clear the indicator.
 */
fun setRefreshing(state: MutableState<Boolean>, value: Boolean) {
    writeRefreshing(state, value)
}

/**
 * Default parameters resolve both view models through Hilt; contentPadding becomes both the list's
 * vertical padding and each item's horizontal padding, while itemPadding is only the vertical gap
 * between items.
 */
@OptIn(ExperimentalMaterial3Api::class)
@Composable
fun TicketsScreen(
    modifier: Modifier = Modifier,
    viewModel: TicketsViewModel = hiltViewModel(),
    shareViewModel: ShareAnalyticsViewModel = hiltViewModel(),
    contentPadding: Dp = AppTheme.dimens.spacing,
    itemPadding: Dp = AppTheme.dimens.spacing,
    callback: TicketNavigationCallback
) {
    val context = LocalContext.current
    // Collecting as State makes every read of ticketsState.value trigger recomposition when the
    // view model emits a new display.
    val ticketsState = viewModel.exposedState.collectAsState()
    // The refresh flag lives only in this composition and starts false, so the indicator is hidden
    // until a pull starts.
    val refreshingState = remember { mutableStateOf(false) }
    // Coroutines launched from onRefresh are bound to this composition and are cancelled when the
    // screen leaves it.
    val scope = rememberCoroutineScope()
    // Fed by the onVisibilityChanged modifier on the Box below and read to gate the dialog.
    val visibilityState = rememberVisibilityState()
    val pullRefreshState = rememberPullToRefreshState()

    // Keyed on Unit, this runs once each time the screen enters composition: refresh first, then
    // screen tracking, in that order.
    LaunchedEffect(Unit) {
        viewModel.refresh()
        shareViewModel.trackScreen(Screen.MAIN)
    }

    // Also keyed on Unit, so the network callbacks are registered once per composition and
    // unregistered when the screen is removed.
    DisposableEffect(Unit) {
        registerReceiver(context, viewModel, this)
    }

    // The Box stacks the dialog over the refreshable list, and its modifier reports visibility
    // changes into visibilityState.
    Box(
        modifier = modifier
            .onVisibilityChanged(visibilityState)
    ) {
        // The indicator is driven by refreshingState, not by pullRefreshState, so it stays visible
        // until the flag is cleared.
        PullToRefreshBox(
            isRefreshing = isRefreshing(refreshingState),
            onRefresh = {
                scope.launch {
                    // Raise the flag before the call so the indicator shows for the whole
                    // collection.
                    setRefreshing(refreshingState, true)
                    // The launched coroutine waits here, so the flag is only lowered after
                    // collectMatchEvents returns.
                    viewModel.collectMatchEvents()
                    setRefreshing(refreshingState, false)
                }
            },
            state = pullRefreshState
        ) {
            // List content is built from ticketsState, so a successful refresh shows up once the
            // view model emits a new display.
            pullToRefreshContent(contentPadding, itemPadding, ticketsState, callback)
        }

        // The invite dialog is only shown while the screen is visible
        unwrapTicketsState(ticketsState).ticketVerificationDialogDisplay?.let { dialogDisplay ->
            if (dialogDisplay.showDisplay && visibilityState.isVisible.value) {
                // Confirmation goes straight to onNavigateToVerificationInvite.
                VerificationInviteDialog(
                    display = dialogDisplay.verificationInviteDialogDisplay,
                    onConfirmation = callback.onNavigateToVerificationInvite
                )
            }
        }
    }
}

/**
 * Reading the value here, during composition or list building, subscribes that reader to later
 * display changes.
 */
private fun unwrapTicketsState(ticketsState: State<TicketsDisplay>): TicketsDisplay {
    return ticketsState.value
}

/**
 * Reading the flag during composition makes PullToRefreshBox recompose when setRefreshing changes
 * it.
 */
private fun isRefreshing(state: MutableState<Boolean>): Boolean {
    return state.value
}

/**
 * Writing the MutableState schedules recomposition of every reader of the flag.
 */
private fun writeRefreshing(state: MutableState<Boolean>, value: Boolean) {
    state.value = value
}

/**
 * Lays out the pull bar above the list, both centered horizontally in one column.
 */
@Composable
private fun pullToRefreshContent(contentPadding: Dp, itemPadding: Dp, ticketsState: State<TicketsDisplay>, callback: TicketNavigationCallback) {
    Column(
        modifier = Modifier,
        verticalArrangement = Arrangement.Top,
        horizontalAlignment = Alignment.CenterHorizontally
    ) {
        // The bar fills the width and sits above the list, so it does not scroll with the items.
        pullToRefreshBar(Modifier.fillMaxWidth())
        // Filling the height keeps the list scrollable inside the pull-to-refresh box even when it
        // holds few items.
        LazyColumn(
            modifier = Modifier.fillMaxHeight(),
            contentPadding = PaddingValues(horizontal = 0.dp, vertical = contentPadding),
            verticalArrangement = Arrangement.spacedBy(itemPadding)
        ) {
            // contentPadding is passed as the per-item horizontal padding, so one value sets both
            // the list's vertical inset and the item side margins.
            buildTicketList(ticketsState, contentPadding, callback, this)
        }
    }
}
