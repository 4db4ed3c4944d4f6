// Stand-in for the Blue Billywig native player SDK, which no package registry here serves. It holds only the members
// that the app calls; it renders no video (a video renderer is not rebuilt).
package eventbus

import events.EmbargoEventType

interface EventBus {
    fun subscribe(listener: EventBusClient)
    fun unsubscribe(listener: EventBusClient)
    fun post(eventType: EmbargoEventType)
    fun postWithData(eventType: EmbargoEventType, data: Map<String, Any>)
}
