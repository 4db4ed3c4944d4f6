/*
 * A stateless serializable singleton. The private constructor leaves INSTANCE as the sole value,
 * and serializer() lazily creates an ObjectSerializer for it under the fully qualified class name.
 * equals accepts any instance of the class, matching the constant hashCode and fixed toString.
 */
package com.valraro.ajax.ui.compose.screens.verification.method.navigation;

import kotlinx.serialization.internal.ObjectSerializer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class VerificationMethodRoute {

    public static final VerificationMethodRoute INSTANCE = new VerificationMethodRoute();
    /**
     * Deferred until serializer() is first called. In PUBLICATION mode concurrent callers may
     * construct duplicates, but all see the one value that was stored first.
     */
    private static final Lazy serializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> VerificationMethodRoute.createSerializer());

    private VerificationMethodRoute() {
    }

    private static final KSerializer createSerializer() {
        // ObjectSerializer writes no fields and decodes back to INSTANCE, so the singleton
        // survives a round trip.
        return new ObjectSerializer(
                "com.valraro.ajax.ui.compose.screens.verification.method.navigation.VerificationMethodRoute", VerificationMethodRoute.INSTANCE, new Annotation[0]);
    }

    private final KSerializer getSerializer() {
        return (KSerializer) VerificationMethodRoute.serializerDelegate.getValue();
    }

    public final KSerializer serializer() {
        return getSerializer();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VerificationMethodRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() { return -495919041; }

    @Override
    public String toString() {
        return "VerificationMethodRoute";
    }
}
