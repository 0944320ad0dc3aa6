/*
 * Writes the name of the bound ActionVegetableEdit into tvActionName and updates no other view.
 * setAction stores the action, raises bit 0x1 under the lock, notifies property 1 and requests a
 * rebind. executeBindings clears the bits and, if either bit was set, reads the name and writes
 * it. The list and the button only fill id slots for the base class.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.recyclerview.widget.RecyclerView;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.collaboration.ActionVegetableEdit;

/**
 * Dirty bits: 0x1 action, 0x2 full rebind.
 */
public class CollabDialogEditMonthsBindingImpl extends CollabDialogEditMonthsBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slots 2 and 3 hold the list and the button, which only have ids. Slot 1 is the bound
        // title view and slot 0 the root.
        sViewsWithIds.put(R.id.rv_edit_months, 2);
        sViewsWithIds.put(R.id.btn_validate, 3);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public CollabDialogEditMonthsBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 4 is the length of the bindings array: the root plus the three views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private CollabDialogEditMonthsBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (Button) bindings[3]
            , (RecyclerView) bindings[2]
            , (TextView) bindings[1]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        // tvActionName has already been set by the super constructor from bindings[1], so its tag
        // can be cleared here.
        this.tvActionName.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit, which is enough for executeBindings to rewrite
                // the title from the current action.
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
        // 1 is the id also passed to notifyPropertyChanged in setAction; any other id returns
        // false.
        if (1 == variableId) {
            setAction((ActionVegetableEdit) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setAction(@Nullable ActionVegetableEdit Action) {
        this.mAction = Action;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // The field is read after the bits are cleared, so a later setAction raises its bit again
        // and gets a pass of its own.
        ActionVegetableEdit action = mAction;
        String actionName = null;
        // Mask 0x3 covers both bits. After the constructor the flags are 0x2, so the title is
        // written once, as null if no action is set yet; an action whose getName returns null also
        // gives null.
        if ((dirtyFlags & 0x3L) != 0) {
            if (action != null) {
                actionName = action.getName();
            }
            TextViewBindingAdapter.setText(this.tvActionName, actionName);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): action
        flag 1 (0x2L): null
    flag mapping end*/
}
