// Stand-in for the Blue Billywig native player SDK, which no package registry here serves. It holds only the members
// that the app calls; it renders no video (a video renderer is not rebuilt).
package eventbus

import events.EmbargoEventType

interface EventBusClient {
    fun onEvent(eventType: EmbargoEventType, data: Map<String, Any?>?)
}
