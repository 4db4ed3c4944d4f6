/*
 * Defines ProfileMyInterestsScreenRoute as a fieldless singleton whose kotlinx serializer is built
 * lazily and returned by serializer(). Since the class has no state, any instance equals any
 * other, and hashCode and toString return fixed values.
 */
package com.valraro.ajax.ui.compose.screens.profile.navigation;

import kotlinx.serialization.internal.ObjectSerializer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class ProfileMyInterestsScreenRoute {
    public static final ProfileMyInterestsScreenRoute INSTANCE = new ProfileMyInterestsScreenRoute();

    private ProfileMyInterestsScreenRoute() {
    }

    /**
     * PUBLICATION mode lets concurrent first callers each run createSerializer, but every caller
     * gets the one value stored first.
     */
    private static final Lazy<KSerializer<Object>> serializerHolder = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> createSerializer());

    private static final KSerializer createSerializer() {
        // INSTANCE is read only when the lazy value is first taken, after static setup has
        // assigned it, and the serial name is the full class name.
        return new ObjectSerializer("com.valraro.ajax.ui.compose.screens.profile.navigation.ProfileMyInterestsScreenRoute", INSTANCE, new Annotation[0]);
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
        if (!(other instanceof ProfileMyInterestsScreenRoute)) return false;
        return true;
    }

    @Override
    public int hashCode() {
        // The hash is constant because equals treats every instance as equal.
        return 502879942;
    }

    @Override
    public String toString() {
        return "ProfileMyInterestsScreenRoute";
    }
}
