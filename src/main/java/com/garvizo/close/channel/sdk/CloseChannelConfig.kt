/*
 * Holds API base URL, access token and a reassignable socket URL, all nullable.
 */
package com.garvizo.close.channel.sdk

data class CloseChannelConfig(
    val api_base_url: String?,
    val api_access_token: String?,
    var socket_base_url: String?
)
