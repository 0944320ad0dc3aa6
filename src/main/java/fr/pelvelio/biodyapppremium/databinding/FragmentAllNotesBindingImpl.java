/*
 * Implements the notes-screen binding, which has no variables. It resolves the four child views by
 * id and records the root. invalidateAll and executeBindings still set and clear the single dirty
 * bit 0x1, but no view is ever written.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cs.biodyapp.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;

/**
 * No variables: every view is found by id.
 */
public class FragmentAllNotesBindingImpl extends FragmentAllNotesBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Maps each view id to its slot in the bindings array. Slot 0 stays the root, which makes
        // five slots in all.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.switcher, 1);
        sViewsWithIds.put(R.id.rv_notes, 2);
        sViewsWithIds.put(R.id.tv_notes_empty, 3);
        sViewsWithIds.put(R.id.fab_export_notes, 4);
    }
    // views
    @NonNull
    private final CoordinatorLayout mboundView0;

    public FragmentAllNotesBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private FragmentAllNotesBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The slots are cast in the superclass's parameter order, not in slot order: 4 is the
        // button, 2 the list, 1 the switcher and 3 the empty text.
        super(bindingComponent, root, 0
            , (FloatingActionButton) bindings[4]
            , (RecyclerView) bindings[2]
            , (ViewSwitcher) bindings[1]
            , (TextView) bindings[3]
            );
        this.mboundView0 = (CoordinatorLayout) bindings[0];
        // Only the root carried a binding tag. The child views were found by id, so their tags are
        // left untouched.
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only bit, so hasPendingBindings returns true until the next
                // executeBindings clears it.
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
        synchronized(this) {
            // Resetting the flags is the whole binding pass, because no view depends on a
            // variable.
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
