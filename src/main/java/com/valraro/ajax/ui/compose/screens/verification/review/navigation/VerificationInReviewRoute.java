/*
 * A serializable object with no state and one instance, INSTANCE, enforced by the private
 * constructor. serializer() returns a lazily built ObjectSerializer that encodes it with no fields
 * under the fully qualified class name. Every instance compares equal, hashes the same and prints
 * the same name.
 */
package com.valraro.ajax.ui.compose.screens.verification.review.navigation;

import kotlinx.serialization.internal.ObjectSerializer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class VerificationInReviewRoute {

    public static final VerificationInReviewRoute INSTANCE = new VerificationInReviewRoute();
    /**
     * Created on first use. PUBLICATION mode allows parallel first initialisations, but only the
     * first stored serializer is returned afterwards.
     */
    private static final Lazy serializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> VerificationInReviewRoute.createSerializer());

    private VerificationInReviewRoute() {
    }

    private static final KSerializer createSerializer() {
        return new ObjectSerializer(
                "com.valraro.ajax.ui.compose.screens.verification.review.navigation.VerificationInReviewRoute", VerificationInReviewRoute.INSTANCE, new Annotation[0]);
    }

    private final KSerializer getSerializer() {
        return (KSerializer) VerificationInReviewRoute.serializerDelegate.getValue();
    }

    public final KSerializer serializer() {
        return getSerializer();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VerificationInReviewRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() { return 1233173484; }

    @Override
    public String toString() {
        return "VerificationInReviewRoute";
    }
}
