/*
 * Mirrors CustomCellDayMonthBindingImpl statement for statement, and both extend
 * CustomCellDayMonthBinding, so a change to the binding logic has to be made in both. Eight
 * setters store nullable inputs and each marks its own bit in mDirtyFlags under a lock before
 * requesting a rebind. executeBindings takes those bits, recomputes only the affected colors,
 * drawables and visibilities for one calendar day cell, and writes them to the views. The
 * constructor has to locate and assign every view before its closing invalidateAll.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.cs.biodyapp.R;

/**
 * Declares only the root view and the dirty bits; the child view fields and the m-prefixed input
 * values are inherited from the parent binding.
 */
public class CustomCellDayMonthBindingSw600dpImpl extends CustomCellDayMonthBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Passing null for both tells mapBindings there are no included layouts and no views found
        // by id alone, only the tagged ones.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout boundView;

    public CustomCellDayMonthBindingSw600dpImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // The six-slot array from mapBindings is handed to the private constructor, which casts
        // each slot; a view of another type in a slot throws ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CustomCellDayMonthBindingSw600dpImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // Each view was found through its tag; the tags are cleared now that the views are held
        // directly.
        this.dateCal.setTag(null);
        this.farmingIcon1.setTag(null);
        this.farmingIcon2.setTag(null);
        this.imageIndicatorDay.setTag(null);
        // Slot 0 is the root itself, whose background reflects the selected and today state.
        this.boundView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView.setTag(null);
        this.moonIcon.setTag(null);
        setRootTag(root);
        // Called after all fields are assigned, so the first binding pass can safely reach every
        // view; it narrows the all-ones initial flags to the rebind-all bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Setting only 0x100 recomputes everything, since each outer mask in
                // executeBindings contains it and the branch bits set along the way drive the
                // inner blocks.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Pending as long as any bit remains, until executeBindings zeroes the field.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // A known id is cast to the setter's parameter type, so a wrong type raises
        // ClassCastException and null is accepted; any other id leaves the state as is and returns
        // false.
        if (45 == variableId) {
            setToday((java.lang.Boolean) variable);
        }
        else if (51 == variableId) {
            setVisible2((java.lang.Integer) variable);
        }
        else if (22 == variableId) {
            setIsMoon((java.lang.Boolean) variable);
        }
        else if (10 == variableId) {
            setDateText((java.lang.String) variable);
        }
        else if (50 == variableId) {
            setVisible1((java.lang.Integer) variable);
        }
        else if (19 == variableId) {
            setHasExtra((java.lang.Boolean) variable);
        }
        else if (38 == variableId) {
            setSelected((java.lang.Boolean) variable);
        }
        else if (16 == variableId) {
            setEnabled((java.lang.Boolean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Order in each setter: store, mark the variable's bit inside synchronized(this), notify its
     * property id, request a rebind; setToday uses bit 0 and id 45.
     */
    @Override
    public void setToday(@Nullable java.lang.Boolean Today) {
        this.mToday = Today;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(45);
        super.requestRebind();
    }
    @Override
    public void setVisible2(@Nullable java.lang.Integer Visible2) {
        this.mVisible2 = Visible2;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(51);
        super.requestRebind();
    }
    @Override
    public void setIsMoon(@Nullable java.lang.Boolean IsMoon) {
        this.mIsMoon = IsMoon;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(22);
        super.requestRebind();
    }
    @Override
    public void setDateText(@Nullable java.lang.String DateText) {
        this.mDateText = DateText;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(10);
        super.requestRebind();
    }
    @Override
    public void setVisible1(@Nullable java.lang.Integer Visible1) {
        this.mVisible1 = Visible1;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(50);
        super.requestRebind();
    }
    @Override
    public void setHasExtra(@Nullable java.lang.Boolean HasExtra) {
        this.mHasExtra = HasExtra;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(19);
        super.requestRebind();
    }
    @Override
    public void setSelected(@Nullable java.lang.Boolean Selected) {
        this.mSelected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x40L;
        }
        notifyPropertyChanged(38);
        super.requestRebind();
    }
    @Override
    public void setEnabled(@Nullable java.lang.Boolean Enabled) {
        this.mEnabled = Enabled;
        synchronized(this) {
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(16);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The switch has no cases, so every reported field change returns false.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The snapshot and reset happen together under the lock, so a setter running mid-pass
        // leaves its bit for the following pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each input is read once into a local, so all derived values in this pass come from the
        // same set of inputs.
        java.lang.Boolean today = mToday;
        java.lang.Integer visible2 = mVisible2;
        java.lang.Boolean isMoon = mIsMoon;
        java.lang.String dateText = mDateText;
        java.lang.Integer visible1 = mVisible1;
        java.lang.Boolean hasExtra = mHasExtra;
        java.lang.Boolean selected = mSelected;
        java.lang.Boolean enabled = mEnabled;
        int visible2Value = 0;
        boolean isMoonValue = false;
        int visible1Value = 0;
        int hasExtraVisibility = 0;
        boolean selectedValue = false;
        Drawable todayBackground = null;
        boolean enabledValue = false;
        int enabledTextColor = 0;
        int moonVisibility = 0;
        int dateTextColor = 0;
        Drawable cellBackground = null;

        // Mask 0x102 fires for visible2 or rebind-all; a null Integer unboxes to 0, the value of
        // View.VISIBLE, so the icon is shown.
        if ((dirtyFlags & 0x102L) != 0) {
            visible2Value = ViewDataBinding.safeUnbox(visible2);
        }
        // isMoon and enabled share mask 0x184 because the moon icon depends on both; the branch
        // bit set here (0x400 for true) is what later makes enabled be read.
        if ((dirtyFlags & 0x184L) != 0) {
            isMoonValue = ViewDataBinding.safeUnbox(isMoon);
            if(isMoonValue) {
                    dirtyFlags |= 0x400L;
            }
            else {
                    dirtyFlags |= 0x200L;
            }
        }
        if ((dirtyFlags & 0x110L) != 0) {
            visible1Value = ViewDataBinding.safeUnbox(visible1);
        }
        // A null hasExtra unboxes to false and hides the indicator with GONE, so it takes no
        // layout space.
        if ((dirtyFlags & 0x120L) != 0) {
            boolean hasExtraValue = ViewDataBinding.safeUnbox(hasExtra);
            if(hasExtraValue) {
                    dirtyFlags |= 0x400000L;
            }
            else {
                    dirtyFlags |= 0x200000L;
            }
            hasExtraVisibility = ((hasExtraValue) ? (View.VISIBLE) : (View.GONE));
        }
        // Outer mask 0x1c1 covers both the text-color inputs and the background inputs. For
        // example, with only today changed (0x1), the 0x1c0 test fails and text color is
        // untouched, while the 0x141 test passes and an unselected cell sets 0x20000 to rebuild
        // its background.
        if ((dirtyFlags & 0x1c1L) != 0) {
            selectedValue = ViewDataBinding.safeUnbox(selected);
            if((dirtyFlags & 0x1c0L) != 0) {
                if(selectedValue) {
                        dirtyFlags |= 0x1000L;
                }
                else {
                        dirtyFlags |= 0x800L;
                }
            }
            if((dirtyFlags & 0x141L) != 0) {
                if(selectedValue) {
                        dirtyFlags |= 0x40000L;
                }
                else {
                        dirtyFlags |= 0x20000L;
                }
            }
        }
        // background of a cell that is not selected
        if ((dirtyFlags & 0x20000L) != 0) {
            boolean todayValue = ViewDataBinding.safeUnbox(today);
            if(todayValue) {
                    dirtyFlags |= 0x100000L;
            }
            else {
                    dirtyFlags |= 0x80000L;
            }
            Context context = boundView.getContext();
            todayBackground = AppCompatResources.getDrawable(context, todayValue ? R.drawable.red_border : R.drawable.cell_bg);
        }
        // Enabled is read only when a consumer exists: bit 10 for a moon day or bit 11 for an
        // unselected cell's text color.
        if ((dirtyFlags & 0xc00L) != 0) {
            enabledValue = ViewDataBinding.safeUnbox(enabled);
            // A selected cell uses the green color instead, so the normal or disabled color is
            // only looked up when not selected.
            if ((dirtyFlags & 0x800L) != 0) {
                if(enabledValue) {
                        dirtyFlags |= 0x4000L;
                }
                else {
                        dirtyFlags |= 0x2000L;
                }
                enabledTextColor = ViewDataBinding.getColorFromResource(dateCal, enabledValue ? R.color.almost_black : R.color.disabled_date);
            }
        }
        // the moon icon is only shown for enabled moon days
        if ((dirtyFlags & 0x184L) != 0) {
            // enabledValue is guaranteed to be read whenever isMoonValue is true, and when
            // isMoonValue is false the result is false regardless.
            boolean showMoon = isMoonValue && enabledValue;
            if(showMoon) {
                    dirtyFlags |= 0x10000L;
            }
            else {
                    dirtyFlags |= 0x8000L;
            }
            moonVisibility = ((showMoon) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // Selection overrides enabled state: a selected but disabled day still shows the green
            // text color.
            dateTextColor = ((selectedValue) ? (ViewDataBinding.getColorFromResource(dateCal, R.color.green_flashy)) : (enabledTextColor));
        }
        if ((dirtyFlags & 0x141L) != 0) {
            // A non-selected cell reuses the todayBackground built above; a selected cell loads
            // its own drawable, so todayBackground is not needed then.
            cellBackground = ((selectedValue) ? (AppCompatResources.getDrawable(boundView.getContext(), R.drawable.cell_selected)) : (todayBackground));
        }

        // Writes are grouped after all derivations and gated by the same masks, so only views
        // whose inputs changed are updated.
        if ((dirtyFlags & 0x108L) != 0) {
            TextViewBindingAdapter.setText(this.dateCal, dateText);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            this.dateCal.setTextColor(dateTextColor);
        }
        if ((dirtyFlags & 0x110L) != 0) {
            this.farmingIcon1.setVisibility(visible1Value);
        }
        if ((dirtyFlags & 0x102L) != 0) {
            this.farmingIcon2.setVisibility(visible2Value);
        }
        if ((dirtyFlags & 0x120L) != 0) {
            this.imageIndicatorDay.setVisibility(hasExtraVisibility);
        }
        if ((dirtyFlags & 0x141L) != 0) {
            ViewBindingAdapter.setBackground(this.boundView, cellBackground);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.moonIcon.setVisibility(moonVisibility);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): today
        flag 1 (0x2L): visible2
        flag 2 (0x4L): isMoon
        flag 3 (0x8L): dateText
        flag 4 (0x10L): visible1
        flag 5 (0x20L): hasExtra
        flag 6 (0x40L): selected
        flag 7 (0x80L): enabled
        flag 8 (0x100L): rebind everything
        flags 9 and up: branches taken while binding
    flag mapping end*/
}
