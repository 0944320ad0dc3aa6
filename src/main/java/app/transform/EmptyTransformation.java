/*
 * A Glide transformation that returns the resource it is given, shared as one instance for every
 * type parameter through getInstance.
 */
package app.transform;

import android.content.Context;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import java.security.MessageDigest;

import com.bumptech.glide.load.Transformation;

public final class EmptyTransformation<T> implements Transformation<T> {
    private static final Transformation<?> INSTANCE = new EmptyTransformation<>();

    private EmptyTransformation() { }

    /**
     * The unchecked cast holds because the class never reads or builds a T; it only returns its
     * argument.
     */
    @NonNull
    @SuppressWarnings("unchecked")
    public static <T> EmptyTransformation<T> getInstance() {
        return (EmptyTransformation<T>) INSTANCE;
    }

    @NonNull
    @Override
    public Resource<T> transform(@NonNull Context context, @NonNull Resource<T> resource, int outWidth, int outHeight) {
        // Pas de transformation
        return resource;
    }

    /**
     * Adds nothing to the digest, so applying it leaves the disk cache key unchanged.
     */
    @Override
    public void updateDiskCacheKey(@NonNull MessageDigest messageDigest) {
    }
}
