/*
 * A fieldless serializable singleton whose only value is INSTANCE, since the constructor is
 * private. serializer() exposes an ObjectSerializer created on first use with the full class name
 * as serial name. The equality, hash and string overrides ignore identity and return constant
 * results.
 */
package com.valraro.ajax.ui.compose.screens.verification.misnapoverview.navigation;

import kotlinx.serialization.internal.ObjectSerializer;

import kotlin.Lazy;
import kotlin.LazyKt;
import kotlin.LazyThreadSafetyMode;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class RenbedexScreenRoute {

    public static final RenbedexScreenRoute INSTANCE = new RenbedexScreenRoute();
    /**
     * The lambda runs only on the first getValue, so INSTANCE is already non-null when passed to
     * the serializer. PUBLICATION mode keeps the first value published if threads race.
     */
    private static final Lazy serializerDelegate = LazyKt.lazy(LazyThreadSafetyMode.PUBLICATION, () -> RenbedexScreenRoute.createSerializer());

    private RenbedexScreenRoute() {
    }

    private static final KSerializer createSerializer() {
        return new ObjectSerializer(
                "com.valraro.ajax.ui.compose.screens.verification.misnapoverview.navigation.RenbedexScreenRoute", RenbedexScreenRoute.INSTANCE, new Annotation[0]);
    }

    private final KSerializer getSerializer() {
        return (KSerializer) RenbedexScreenRoute.serializerDelegate.getValue();
    }

    public final KSerializer serializer() {
        return getSerializer();
    }

    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // Any RenbedexScreenRoute is equal to any other, in line with the constant hashCode.
        if (!(other instanceof RenbedexScreenRoute)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() { return 2079988395; }

    @Override
    public String toString() {
        return "RenbedexScreenRoute";
    }
}
