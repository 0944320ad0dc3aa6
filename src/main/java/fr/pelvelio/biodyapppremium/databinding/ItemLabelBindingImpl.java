/*
 * Keeps one forum label row in step with a Label object. setLabel, or setVariable with id 23,
 * stores the label, sets a dirty bit under the instance lock and requests a rebind.
 * executeBindings later copies the name into tvLabel and picks the background from the selected
 * state. Because the bits are read and written under the lock, a setter that races a binding pass
 * leaves its bit for the next pass instead of losing it.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.forum.Label;

/**
 * Dirty bits: 0x1 label, 0x2 full rebind.
 */
public class ItemLabelBindingImpl extends ItemLabelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final FrameLayout mboundView0;

    public ItemLabelBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills two slots from the layout: the FrameLayout root at 0 and tvLabel at 1.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, sIncludes, sViewsWithIds));
    }
    private ItemLabelBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields means no observable object is watched, which matches onFieldChange
        // returning false unconditionally.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            );
        this.mboundView0 = (FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvLabel.setTag(null);
        setRootTag(root);
        // Leaves only the full-rebind bit 0x2 set, so the first pass writes both text and
        // background even if no label is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x2L;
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
        // Any id other than 23 leaves the label untouched and returns false; a value that is not a
        // Label fails the cast with ClassCastException.
        if (23 == variableId) {
            setLabel((Label) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setLabel(@Nullable Label Label) {
        this.mLabel = Label;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(23);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Reading and clearing the flags in one locked step means a setLabel arriving during
            // this pass sets its bit again and is handled by the next pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Label label = mLabel;
        String labelName = null;
        boolean labelSelected = false;
        // 0x3 covers a label change (0x1) or a full rebind (0x2). A null label writes null text
        // and the unselected background; a label whose isSelected is true gets
        // label_background_selected.
        if ((dirtyFlags & 0x3L) != 0) {
            if (label != null) {
                labelName = label.getName();
                labelSelected = label.isSelected();
            }
            TextViewBindingAdapter.setText(this.tvLabel, labelName);
            ViewBindingAdapter.setBackground(this.tvLabel, AppCompatResources.getDrawable(getRoot().getContext(),
                    labelSelected ? R.drawable.label_background_selected : R.drawable.label_background));
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): label
        flag 1 (0x2L): null
    flag mapping end*/
}
