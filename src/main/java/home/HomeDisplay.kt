/*
 * Holds home screen state: refreshing flag, ordered component list, and refresh and click
 * callbacks.
 */
package home

import callback.Callback

data class HomeDisplay(
    val isRefreshing: Boolean,
    val items: List<ComponentDisplay>,
    val onRefreshHome: Callback,
    val reportSponsorClick: (String) -> Unit,
    val reportKotmClick: Callback,
)
