/*
 * Puts a SimpleVegetable's name and a VegetableDetails' description and associations into three
 * text views. Each setter stores its object, sets its bit under the instance lock, notifies
 * listeners of that property and requests a rebind. executeBindings later takes and clears all
 * bits at once and refreshes only the views tied to the bits that are set. The constructor sets
 * the full-rebind bit, so the first pass writes all three views even if no setter has run.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.collaboration.SimpleVegetable;
import com.cs.biodyapp.model.collaboration.VegetableDetails;

/**
 * Dirty bits: 0x1 simpleVegetable, 0x2 vegetableDetails, 0x4 full rebind.
 */
public class CollabDetailFragmentBindingImpl extends CollabDetailFragmentBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Views that have ids but no expression get fixed slots 4 to 6 of the bindings array,
        // after the root at 0 and the three bound text views at 1 to 3.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.img_vegetable, 4);
        sViewsWithIds.put(R.id.tv_tab_details, 5);
        sViewsWithIds.put(R.id.tv_tab_actions, 6);
    }
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    @NonNull
    private final TextView mboundView3;

    public CollabDetailFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the length of the array mapBindings fills, slots 0 to 6; it must grow if a slot is
        // added above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private CollabDetailFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[4]
            , (TextView) bindings[6]
            , (TextView) bindings[5]
            );
        // The root and the three bound text views have their tags cleared once mapped, and
        // setRootTag then marks the root so this binding can be looked up from it.
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Runs last, after every view field is assigned, because the pass it schedules writes into
        // those views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns instead of ORing, since bit 0x4 alone already makes both blocks of
                // executeBindings run.
                mDirtyFlags = 0x4L;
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
        // 40 and 48 are the ids this class pairs with simpleVegetable and vegetableDetails, the
        // same ones passed to notifyPropertyChanged below. Any other id returns false and changes
        // nothing, and a value of the wrong type throws ClassCastException at the cast.
        if (40 == variableId) {
            setSimpleVegetable((SimpleVegetable) variable);
        }
        else if (48 == variableId) {
            setVegetableDetails((VegetableDetails) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSimpleVegetable(@Nullable SimpleVegetable SimpleVegetable) {
        // The field is written before the bit is raised inside the lock, so a pass that sees bit
        // 0x1 also reads the new value.
        this.mSimpleVegetable = SimpleVegetable;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(40);
        super.requestRebind();
    }

    @Override
    public void setVegetableDetails(@Nullable VegetableDetails VegetableDetails) {
        this.mVegetableDetails = VegetableDetails;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(48);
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
            // Copies and clears the bits inside the lock. A setter that runs while the views are
            // being written raises its bit again, and that bit is kept for the next pass instead
            // of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SimpleVegetable simpleVegetable = mSimpleVegetable;
        VegetableDetails vegetableDetails = mVegetableDetails;
        // Mask 0x5 is the simpleVegetable bit or the full-rebind bit. After only
        // setSimpleVegetable the flags are 0x1: 0x1 & 0x5 is 1, so the name is written, while 0x1
        // & 0x6 is 0, so the two detail views keep their text.
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.mboundView1, simpleVegetable != null ? simpleVegetable.getName() : null);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            String description = null;
            String associations = null;
            // A null VegetableDetails leaves both strings null. Both views are then still set,
            // from null, rather than skipped.
            if (vegetableDetails != null) {
                description = vegetableDetails.getDescription();
                associations = vegetableDetails.getAssociations();
            }
            TextViewBindingAdapter.setText(this.mboundView2, description);
            TextViewBindingAdapter.setText(this.mboundView3, associations);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): simpleVegetable
        flag 1 (0x2L): vegetableDetails
        flag 2 (0x4L): null
    flag mapping end*/
}
