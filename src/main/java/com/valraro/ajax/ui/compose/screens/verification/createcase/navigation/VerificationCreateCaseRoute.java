/*
 * A serializable marker singleton with no state. INSTANCE is the only value the private
 * constructor allows. serializer() reads a lazily created ObjectSerializer keyed by the class's
 * full name, and equality, hash and string form are constants, so any two instances compare equal.
 */
package com.valraro.ajax.ui.compose.screens.verification.createcase.navigation;

import kotlinx.serialization.internal.ObjectSerializer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class VerificationCreateCaseRoute {

    public static final VerificationCreateCaseRoute INSTANCE = new VerificationCreateCaseRoute();
    /**
     * Built on first access rather than during class initialisation. PUBLICATION mode tolerates
     * concurrent first calls and keeps whichever result is published first.
     */
    private static final Lazy serializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> VerificationCreateCaseRoute.createSerializer());

    private VerificationCreateCaseRoute() {
    }

    private static final KSerializer createSerializer() {
        return new ObjectSerializer(
                "com.valraro.ajax.ui.compose.screens.verification.createcase.navigation.VerificationCreateCaseRoute", VerificationCreateCaseRoute.INSTANCE, new Annotation[0]);
    }

    private final KSerializer getSerializer() {
        return (KSerializer) VerificationCreateCaseRoute.serializerDelegate.getValue();
    }

    public final KSerializer serializer() {
        return getSerializer();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof VerificationCreateCaseRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() { return -2019642615; }

    @Override
    public String toString() {
        return "VerificationCreateCaseRoute";
    }
}
