/*
 * Singleton HomeComponentEntity with no state of its own. Any instance of the type is equal to it,
 * hashCode and toString are fixed, and serializer returns one object serializer that is created
 * lazily and reused.
 */
package com.valraro.ajax.data.home.model.component;

import serialization.ObjectSerializer;

import stdlib.Lazy;
import stdlib.LazyKt;
import stdlib.LazyMode;

import java.lang.annotation.Annotation;

import kotlinx.serialization.KSerializer;
import kotlinx.serialization.Serializable;

@Serializable
public final class UnknownComponentEntity extends HomeComponentEntity {
    public static final UnknownComponentEntity INSTANCE = new UnknownComponentEntity();

    /**
     * INSTANCE is initialized before this field, so when the lambda first runs, createSerializer
     * receives a non-null object.
     */
    private static final Lazy cachedSerializer = LazyKt.lazy(
            LazyMode.PUBLICATION,
            () -> createSerializer());

    private UnknownComponentEntity() {
        super(null);
    }

    private final KSerializer getCachedSerializer() {
        return (KSerializer) cachedSerializer.getValue();
    }

    @Override
    public final boolean equals(final Object other) {
        // A type check is enough because the private constructor normally allows only INSTANCE to
        // exist.
        return this == other || other instanceof UnknownComponentEntity;
    }

    @Override
    public final int hashCode() {
        return -1332728478;
    }

    @Override
    public final String toString() {
        return "UnknownComponentEntity";
    }

    public final KSerializer serializer() {
        return this.getCachedSerializer();
    }

    private static final KSerializer createSerializer() {
        // The fully qualified class name is the serial name, and the singleton is the object the
        // serializer is built around.
        return new ObjectSerializer("com.valraro.ajax.data.home.model.component.UnknownComponentEntity",
                INSTANCE, new Annotation[0]);
    }
}
