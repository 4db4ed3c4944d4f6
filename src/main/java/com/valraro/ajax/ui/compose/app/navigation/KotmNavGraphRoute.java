/*
 * Serializable singleton with no properties. equals accepts any instance of the class, hashCode
 * and toString are constants, and serializer returns a kotlinx ObjectSerializer that is created on
 * first use and cached afterwards.
 */
package com.valraro.ajax.ui.compose.app.navigation;

import kotlinx.serialization.internal.ObjectSerializer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class KotmNavGraphRoute {
    public static final KotmNavGraphRoute INSTANCE = new KotmNavGraphRoute();

    /**
     * PUBLICATION mode lets racing threads each build a serializer without locking, and only the
     * first stored value is kept and returned to every caller.
     */
    private static final Lazy cachedSerializer = LazyKt.lazy(
            LazyThreadSafetyMode.PUBLICATION,
            () -> createSerializer());

    private KotmNavGraphRoute() {
    }

    private final KSerializer getCachedSerializer() {
        return (KSerializer) cachedSerializer.getValue();
    }

    @Override
    public final boolean equals(final Object other) {
        return this == other || other instanceof KotmNavGraphRoute;
    }

    @Override
    public final int hashCode() {
        return -2090731329;
    }

    @Override
    public final String toString() {
        return "KotmNavGraphRoute";
    }

    public final KSerializer serializer() {
        return this.getCachedSerializer();
    }

    private static final KSerializer createSerializer() {
        // ObjectSerializer writes the object as an empty structure named by this fully qualified
        // class name and decodes back to INSTANCE, so the singleton survives a round trip.
        return new ObjectSerializer("com.valraro.ajax.ui.compose.app.navigation.KotmNavGraphRoute",
                INSTANCE, new Annotation[0]);
    }
}
