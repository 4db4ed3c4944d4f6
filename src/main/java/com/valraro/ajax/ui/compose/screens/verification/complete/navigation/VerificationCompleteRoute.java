/*
 * A serializable singleton that holds no fields. The private constructor makes INSTANCE the only
 * value, and serializer() returns an ObjectSerializer, built lazily, that ties INSTANCE to the
 * fully qualified class name as its serial name. equals, hashCode and toString all treat every
 * instance as the same constant.
 */
package com.valraro.ajax.ui.compose.screens.verification.complete.navigation;

import kotlinx.serialization.internal.ObjectSerializer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class VerificationCompleteRoute {

    public static final VerificationCompleteRoute INSTANCE = new VerificationCompleteRoute();
    /**
     * In PUBLICATION mode, threads that race here may each build a serializer, but every caller
     * then gets the first one stored. The lambda runs only on first use, after INSTANCE has been
     * set.
     */
    private static final Lazy serializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> VerificationCompleteRoute.createSerializer());

    private VerificationCompleteRoute() {
    }

    private static final KSerializer createSerializer() {
        return new ObjectSerializer(
                "com.valraro.ajax.ui.compose.screens.verification.complete.navigation.VerificationCompleteRoute", VerificationCompleteRoute.INSTANCE, new Annotation[0]);
    }

    private final KSerializer getSerializer() {
        return (KSerializer) VerificationCompleteRoute.serializerDelegate.getValue();
    }

    public final KSerializer serializer() {
        return getSerializer();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VerificationCompleteRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() { return 160092175; }

    @Override
    public String toString() {
        return "VerificationCompleteRoute";
    }
}
