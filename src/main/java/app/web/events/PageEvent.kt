package app.web.events

/**
 * A page of the shop web view started or finished loading.
 */
sealed class PageEvent

object PageStartedEvent : PageEvent()

object PageFinishedEvent : PageEvent()
