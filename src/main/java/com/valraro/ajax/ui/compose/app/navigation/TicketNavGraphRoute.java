/*
 * Singleton marked serializable and carrying no fields. It compares equal to any instance of its
 * own class, reports a fixed hash and name, and serializer supplies a kotlinx ObjectSerializer
 * that is created on first request and cached.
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
public final class TicketNavGraphRoute {
    public static final TicketNavGraphRoute INSTANCE = new TicketNavGraphRoute();

    /**
     * The lazy holder defers createSerializer until INSTANCE exists. In PUBLICATION mode, racing
     * first calls may each create one, yet every caller receives the first stored value.
     */
    private static final Lazy cachedSerializer = LazyKt.lazy(
            LazyThreadSafetyMode.PUBLICATION,
            () -> createSerializer());

    private TicketNavGraphRoute() {
    }

    private final KSerializer getCachedSerializer() {
        return (KSerializer) cachedSerializer.getValue();
    }

    @Override
    public final boolean equals(final Object other) {
        // The private constructor keeps INSTANCE as the normal only instance, which makes a type
        // test a sound equality check.
        return this == other || other instanceof TicketNavGraphRoute;
    }

    @Override
    public final int hashCode() {
        return 138640752;
    }

    @Override
    public final String toString() {
        return "TicketNavGraphRoute";
    }

    public final KSerializer serializer() {
        return this.getCachedSerializer();
    }

    private static final KSerializer createSerializer() {
        // Serialized as an empty structure named by the fully qualified class name, and always
        // decoded back to INSTANCE.
        return new ObjectSerializer("com.valraro.ajax.ui.compose.app.navigation.TicketNavGraphRoute",
                INSTANCE, new Annotation[0]);
    }
}
