/*
 * Abstract polymorphic base for content items: subclasses supply the id, and both mutable flags
 * start false.
 */
package com.selnorix.bbnativeshared.model

import kotlinx.serialization.Polymorphic
import kotlinx.serialization.Serializable

@Polymorphic
@Serializable
abstract class ContentItem: BBModel() {
    abstract val id: String
    var isPrefetch: Boolean = false
    var isPlayed: Boolean = false
}
