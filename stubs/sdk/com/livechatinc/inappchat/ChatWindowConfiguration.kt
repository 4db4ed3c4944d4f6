// Stand-in for the LiveChat in-app chat SDK (com.livechatinc:chat-window-android), which no package registry here
// serves. It holds only the members that the app calls: the chat window's configuration (licence, group, visitor's
// name and e-mail, custom parameters), as the SDK's constructor takes it.
package com.livechatinc.inappchat

class ChatWindowConfiguration(
    val licenceNumber: String,
    val groupId: String?,
    val visitorName: String?,
    val visitorEmail: String?,
    val customParameters: HashMap<String, String>?,
)
