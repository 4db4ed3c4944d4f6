/*
 * Serializable singleton without properties. Any instance of the class is equal to it, hashCode
 * and toString return fixed values, and serializer gives a kotlinx ObjectSerializer that is made
 * lazily once and then reused.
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
public final class VerificationNavHost {
    public static final VerificationNavHost INSTANCE = new VerificationNavHost();

    /**
     * The lazy holder runs createSerializer only after INSTANCE is assigned. Under PUBLICATION,
     * concurrent first calls may build extra serializers, but only the first stored one is handed
     * out.
     */
    private static final Lazy cachedSerializer = LazyKt.lazy(
            LazyThreadSafetyMode.PUBLICATION,
            () -> createSerializer());

    private VerificationNavHost() {
    }

    private final KSerializer getCachedSerializer() {
        return (KSerializer) cachedSerializer.getValue();
    }

    @Override
    public final boolean equals(final Object other) {
        // A type test is enough because the private constructor normally leaves INSTANCE as the
        // only object.
        return this == other || other instanceof VerificationNavHost;
    }

    @Override
    public final int hashCode() {
        return 2133955790;
    }

    @Override
    public final String toString() {
        return "VerificationNavHost";
    }

    public final KSerializer serializer() {
        return this.getCachedSerializer();
    }

    private static final KSerializer createSerializer() {
        // Uses the fully qualified class name as the serial name, and decoding returns INSTANCE,
        // so the singleton is preserved.
        return new ObjectSerializer("com.valraro.ajax.ui.compose.app.navigation.VerificationNavHost",
                INSTANCE, new Annotation[0]);
    }
}
