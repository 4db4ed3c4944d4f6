/*
 * Holds a CloserApiClient injected from the channel graph at construction but exposes no request
 * methods. Creating it only carries out the injection.
 */
package com.garnoro.close.api.facade

import di.ChannelGraphHolder
import com.garnoro.close.api.CloserApiClient
import com.garnoro.close.api.base.BaseApiFacade
import com.garvizo.close.channel.sdk.CloseChannelController
import javax.inject.Inject

class ShowApiFacade : BaseApiFacade() {

    companion object {
        private const val TAG = "ShowApiFacade"
    }

    @Inject
    lateinit var closerApiClient: CloserApiClient

    init {
        (CloseChannelController.graph as ChannelGraphHolder.ChannelGraph).injectShowApiFacade(this)
    }
}
