package events

import app.obnenix.ObneNixModel

/**
 * obneNixModel defaults to null, so an event can be wrapped without offer data.
 */
data class BetEvent(val event: Event, val obneNixModel: ObneNixModel? = null)
