/*
 * Singleton BannerBlockComponentEntity that holds no data. Equality depends only on the type,
 * hashCode and toString return constants, and serializer hands out an object serializer that is
 * built on first request and then cached.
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
public final class UnknownBannerComponentEntity extends BannerBlockComponentEntity {
    public static final UnknownBannerComponentEntity INSTANCE = new UnknownBannerComponentEntity();

    /**
     * The lambda runs on the first getValue, by which time the static INSTANCE above is already
     * assigned, so the serializer never captures null.
     */
    private static final Lazy cachedSerializer = LazyKt.lazy(
            LazyMode.PUBLICATION,
            () -> createSerializer());

    private UnknownBannerComponentEntity() {
        super(null);
    }

    private final KSerializer getCachedSerializer() {
        return (KSerializer) cachedSerializer.getValue();
    }

    @Override
    public final boolean equals(final Object other) {
        // The constructor is private and the class is final, so INSTANCE is normally the only
        // object and a type check is enough.
        return this == other || other instanceof UnknownBannerComponentEntity;
    }

    @Override
    public final int hashCode() {
        return -265812202;
    }

    @Override
    public final String toString() {
        return "UnknownBannerComponentEntity";
    }

    public final KSerializer serializer() {
        return this.getCachedSerializer();
    }

    private static final KSerializer createSerializer() {
        // Passes the fully qualified class name as the serial name, together with the singleton
        // and an empty annotation array.
        return new ObjectSerializer("com.valraro.ajax.data.home.model.component.UnknownBannerComponentEntity",
                INSTANCE, new Annotation[0]);
    }
}
