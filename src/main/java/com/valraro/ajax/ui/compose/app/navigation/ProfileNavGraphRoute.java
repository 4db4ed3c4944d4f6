/*
 * Stateless serializable singleton. Equality is by type alone, hashCode and toString never change,
 * and serializer returns a kotlinx ObjectSerializer that is built once on demand and then kept.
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
public final class ProfileNavGraphRoute {
    public static final ProfileNavGraphRoute INSTANCE = new ProfileNavGraphRoute();

    /**
     * Deferred creation ensures INSTANCE is assigned before the serializer captures it.
     * PUBLICATION allows duplicate construction under a race, but only one result is published to
     * all callers.
     */
    private static final Lazy cachedSerializer = LazyKt.lazy(
            LazyThreadSafetyMode.PUBLICATION,
            () -> createSerializer());

    private ProfileNavGraphRoute() {
    }

    private final KSerializer getCachedSerializer() {
        return (KSerializer) cachedSerializer.getValue();
    }

    @Override
    public final boolean equals(final Object other) {
        // The private constructor normally leaves INSTANCE as the sole object, so accepting any
        // instance of the type is consistent with the constant hashCode.
        return this == other || other instanceof ProfileNavGraphRoute;
    }

    @Override
    public final int hashCode() {
        return -933860937;
    }

    @Override
    public final String toString() {
        return "ProfileNavGraphRoute";
    }

    public final KSerializer serializer() {
        return this.getCachedSerializer();
    }

    private static final KSerializer createSerializer() {
        // The serial name is the fully qualified class name, and decoding returns INSTANCE, so
        // identity is kept after deserialization.
        return new ObjectSerializer("com.valraro.ajax.ui.compose.app.navigation.ProfileNavGraphRoute",
                INSTANCE, new Annotation[0]);
    }
}
