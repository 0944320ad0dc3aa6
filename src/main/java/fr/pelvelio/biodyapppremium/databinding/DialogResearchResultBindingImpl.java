/*
 * Builds the binding for a ScrollView whose child with the fragment_research id is wrapped in its
 * own FragmentResearchResultBinding. The constructor maps the views, binds that child view and
 * passes the child binding to the superclass. With no variables, the flag methods only track
 * whether the first pass has run.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;

/**
 * No variables: the result card is a view-binding include found by id.
 */
public class DialogResearchResultBindingImpl extends DialogResearchResultBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.fragment_research, 1);
    }
    // views
    @NonNull
    private final ScrollView mboundView0;

    public DialogResearchResultBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 2: the ScrollView root in slot 0 and the included view in slot 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private DialogResearchResultBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (bindings[1] != null) ? FragmentResearchResultBinding.bind((View) bindings[1]) : null
            );
        this.mboundView0 = (ScrollView) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The single flag is cleared by executeBindings, which writes nothing and does not
                // rebind the child binding.
                mDirtyFlags = 0x1L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Returns true for every id and keeps no value.
        boolean variableSet = true;
            return variableSet;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flag is the whole pass; hasPendingBindings turns false afterwards.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): null
    flag mapping end*/
}
