/*
 * Maps the gallery layout's views into the fields of GalleryBinding and does nothing else at bind
 * time. It has no variables and no observed fields, so its dirty flag only records whether the
 * first pass has run yet.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cs.biodyapp.R;

/**
 * No variables: every view is found by id.
 */
public class GalleryBindingImpl extends GalleryBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Ids map to slots 1 to 3; slot 0 is the root LinearLayout.
        sViewsWithIds.put(R.id.image_button_take_photo, 1);
        sViewsWithIds.put(R.id.ll_gallery, 2);
        sViewsWithIds.put(R.id.rv_pictures, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public GalleryBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: the root plus the three views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private GalleryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, as nothing observable is bound.
        super(bindingComponent, root, 0
            , (ImageButton) bindings[1]
            , (LinearLayout) bindings[2]
            , (RecyclerView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Leaves bit 0x1 set, so hasPendingBindings reports true until executeBindings first runs.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True only between an invalidation and the next executeBindings, which clears the
            // flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable sources are registered, so no change is handled here.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Clearing the flags is the whole pass, as there are no views to update.
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
