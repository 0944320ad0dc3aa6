/*
 * Concrete binding for note_fragment that copies the date string into tvDate and writes no other
 * view. setDate stores the value, sets dirty bit 0x1 under the lock and requests a rebind, while
 * invalidateAll sets bit 0x2. executeBindings takes and clears the bits and writes tvDate when
 * either bit is set. The constructor maps nine view slots, clears the tags of the root and tvDate,
 * and calls invalidateAll so the first pass runs.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.cs.biodyapp.R;

public class NoteFragmentBindingImpl extends NoteFragmentBinding {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 2 to 8 hold views found only by id. Slots 0 (the root LinearLayout) and 1 (tvDate)
        // are the ones whose tags the constructor clears.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.rl_note, 2);
        sViewsWithIds.put(R.id.imageView10, 3);
        sViewsWithIds.put(R.id.line, 4);
        sViewsWithIds.put(R.id.button1, 5);
        sViewsWithIds.put(R.id.editTextNote, 6);
        sViewsWithIds.put(R.id.button3, 7);
        sViewsWithIds.put(R.id.fragment_photo, 8);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;

    public NoteFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 9 slots cover indices 0 to 8, and 8 is the highest index mapped by id.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
    }
    private NoteFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.Button) bindings[5]
            , (android.widget.Button) bindings[7]
            , (android.widget.EditText) bindings[6]
            , (androidx.fragment.app.FragmentContainerView) bindings[8]
            , (android.widget.ImageView) bindings[3]
            , (android.view.View) bindings[4]
            , (android.widget.RelativeLayout) bindings[2]
            , (android.widget.TextView) bindings[1]
            );
        // The root LinearLayout has no field in the base class, so it is kept here as mboundView0.
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvDate.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only the full-rebind bit; executeBindings checks it together with the date
                // bit through the 0x3 mask.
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
        // 9 is this layout's variable id for the date, the same number setDate passes to
        // notifyPropertyChanged; any other id returns false.
        if (9 == variableId) {
            setDate((java.lang.String) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setDate(@Nullable java.lang.String Date) {
        // The date is stored before the dirty bit is raised, so the pass triggered by that bit
        // sees the new value.
        this.mDate = Date;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(9);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Reading and zeroing the flags in one locked step means a setDate during this pass
        // schedules a new pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String date = mDate;

        if ((dirtyFlags & 0x3L) != 0) {

            // The date string is handed to the text adapter as it is, so a null date reaches the
            // adapter as null.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.tvDate, date);
        }
    }
    // dirty flag
    private  long mDirtyFlags = -1L;
    /* flag mapping
        flag 0 (0x1L): date
        flag 1 (0x2L): null
    flag mapping end*/
}
