/*
 * Shows one note as a formatted date and a text. setNote stores the pair, sets dirty bit 0x1 under
 * the instance lock and requests a rebind. executeBindings then formats the date in the long style
 * of the default locale and writes both texts, leaving either one null when the pair or its date
 * is missing.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import java.text.DateFormat;
import java.util.Date;

/**
 * Dirty bits: 0x1 note, 0x2 full rebind.
 */
public class ItemNoteBindingImpl extends ItemNoteBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;

    public ItemNoteBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Three slots: the LinearLayout root at 0, tvNoteDate at 1 and tvNoteText at 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ItemNoteBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (TextView) bindings[2]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.tvNoteDate.setTag(null);
        this.tvNoteText.setTag(null);
        setRootTag(root);
        // Starts with only the full-rebind bit 0x2, so the first pass writes both texts even
        // before a note is set.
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
        // The cast checks only that the value is a Pair, not the types of its elements; id values
        // other than 35 return false.
        if (35 == variableId) {
            setNote((Pair<Date, String>) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setNote(@Nullable Pair<Date, String> Note) {
        this.mNote = Note;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(35);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Snapshot and clear in one locked step, so a setNote arriving mid-pass is handled by the
        // next pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Pair<Date, String> note = mNote;
        String noteDate = null;
        String noteText = null;
        // 0x3 is the note bit or a full rebind. A null note leaves both texts null; a note with a
        // null date still shows its text with an empty date view.
        if ((dirtyFlags & 0x3L) != 0) {
            if (note != null) {
                // A new long-style formatter for the default locale is obtained on each pass that
                // reaches this line.
                noteDate = note.first != null ? DateFormat.getDateInstance(DateFormat.LONG).format(note.first) : null;
                noteText = note.second;
            }
            TextViewBindingAdapter.setText(this.tvNoteDate, noteDate);
            TextViewBindingAdapter.setText(this.tvNoteText, noteText);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): note
        flag 1 (0x2L): null
    flag mapping end*/
}
