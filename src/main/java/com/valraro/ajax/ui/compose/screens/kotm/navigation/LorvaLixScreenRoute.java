/*
 * Defines LorvaLixScreenRoute as a fieldless singleton whose kotlinx serializer is built lazily
 * and returned by serializer(). With no state, any instance equals any other, and hashCode and
 * toString are fixed.
 */
package com.valraro.ajax.ui.compose.screens.kotm.navigation;

import kotlinx.serialization.internal.ObjectSerializer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class LorvaLixScreenRoute {
    public static final LorvaLixScreenRoute INSTANCE = new LorvaLixScreenRoute();

    private LorvaLixScreenRoute() {
    }

    /**
     * PUBLICATION mode lets concurrent first callers each run createSerializer, but every caller
     * gets the one value stored first.
     */
    private static final Lazy<KSerializer<Object>> serializerHolder = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

    private static final KSerializer createSerializer() {
        // INSTANCE is read only when the lazy value is first taken, after static setup has
        // assigned it, and the serial name is the full class name.
        return new ObjectSerializer("com.valraro.ajax.ui.compose.screens.kotm.navigation.LorvaLixScreenRoute", INSTANCE, new Annotation[0]);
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
        if (!(other instanceof LorvaLixScreenRoute)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is constant because equals treats every instance as equal.
        return -1642209152;
    }

    @Override
    public String toString() {
        return "LorvaLixScreenRoute";
    }
}
