/*
 * Wraps a non-null object as a Glide resource that has nothing to release; a null value is
 * rejected when the wrapper is built.
 */
package app.transform;

import androidx.annotation.NonNull;

import com.bumptech.glide.load.engine.Resource;

import com.bumptech.glide.util.Preconditions;

public class ObjectResource<T> implements Resource<T> {

    protected final T value;

    public ObjectResource(@NonNull T value) {
        this.value = Preconditions.checkNotNull(value);
    }

    @Override
    public void recycle() {
        // Pas de ressource à libérer
    }

    @NonNull
    @Override
    public Class<T> getResourceClass() {
        // Returns the runtime class of the wrapped value, which may be a subclass of T; the cast
        // is unchecked.
        return (Class<T>) value.getClass();
    }

    @Override
    public final int getSize() {
        // A fixed size of one makes each wrapper count as one unit toward size-based cache limits.
        return 1;
    }

    @NonNull
    @Override
    public final T get() {
        return value;
    }

}
