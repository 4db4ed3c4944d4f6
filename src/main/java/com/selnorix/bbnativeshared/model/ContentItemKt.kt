/*
 * Registers three ContentItem subclasses so a Json using this module can encode and decode them
 * through the base type.
 */
package com.selnorix.bbnativeshared.model

import kotlinx.serialization.modules.SerializersModule
import kotlinx.serialization.modules.polymorphic

val contentItemSerializersModule = SerializersModule {
    polymorphic(ContentItem::class) {
        subclass(MediaClip::class)
        subclass(Project::class)
        subclass(MediaClipList::class)
    }
}
