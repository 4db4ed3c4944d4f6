package com.valraro.ajax.ui.compose.screens.profile.navigation;

import kotlinx.serialization.internal.ObjectSerializer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class LiveChatScreenRoute {
    public static final LiveChatScreenRoute INSTANCE = new LiveChatScreenRoute();

    private LiveChatScreenRoute() {
    }

    /**
     * PUBLICATION mode lets concurrent first callers each run createSerializer, but every caller
     * gets the one value stored first.
     */
    private static final Lazy<KSerializer<Object>> serializerHolder = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

    private static final KSerializer createSerializer() {
        // INSTANCE is read only when the lazy value is first taken, after static setup has
        // assigned it, and the serial name is the full class name.
        return new ObjectSerializer("com.valraro.ajax.ui.compose.screens.profile.navigation.LiveChatScreenRoute", INSTANCE, new Annotation[0]);
    }

    private final KSerializer getLazySerializer() {
        return (KSerializer)serializerHolder.getValue();
    }

    public final KSerializer serializer() {
        return getLazySerializer();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof LiveChatScreenRoute)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is constant because equals treats every instance as equal.
        return 815243126;
    }

    @Override
    public String toString() {
        return "LiveChatScreenRoute";
    }
}
