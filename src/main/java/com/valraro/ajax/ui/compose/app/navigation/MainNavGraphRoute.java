/*
 * Property-free serializable singleton. Any instance of the class counts as equal, the hash and
 * string forms are fixed, and a kotlinx ObjectSerializer is created the first time serializer is
 * called and reused from then on.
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
public final class MainNavGraphRoute {
    public static final MainNavGraphRoute INSTANCE = new MainNavGraphRoute();

    /**
     * Built lazily so that INSTANCE, declared above, is already set when createSerializer runs.
     * Under PUBLICATION, concurrent first calls may each build a serializer, but all callers get
     * the first one stored.
     */
    private static final Lazy cachedSerializer = LazyKt.lazy(
            LazyThreadSafetyMode.PUBLICATION,
            () -> createSerializer());

    private MainNavGraphRoute() {
    }

    private final KSerializer getCachedSerializer() {
        return (KSerializer) cachedSerializer.getValue();
    }

    @Override
    public final boolean equals(final Object other) {
        return this == other || other instanceof MainNavGraphRoute;
    }

    @Override
    public final int hashCode() {
        return -735327389;
    }

    @Override
    public final String toString() {
        return "MainNavGraphRoute";
    }

    public final KSerializer serializer() {
        return this.getCachedSerializer();
    }

    private static final KSerializer createSerializer() {
        // Encodes as an empty structure under the fully qualified name, and decoding yields
        // INSTANCE rather than a new object.
        return new ObjectSerializer("com.valraro.ajax.ui.compose.app.navigation.MainNavGraphRoute",
                INSTANCE, new Annotation[0]);
    }
}
