/*
 * Binds one day cell of a calendar grid to eight nullable values: today, selected, enabled,
 * isMoon, hasExtra, dateText and two integer visibilities. Each setter stores its value, sets one
 * bit in mDirtyFlags under a lock, and asks for a rebind. setVariable routes an integer id to the
 * matching setter. executeBindings later takes and clears those bits, works out only the colors,
 * drawables and visibilities whose inputs changed, and writes them to the date text, four image
 * views and the root layout.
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
 * Only boundView and the dirty bits are declared here; the five child views and the m-prefixed
 * values it reads come from CustomCellDayMonthBinding.
 */
public class CustomCellDayMonthBindingImpl extends CustomCellDayMonthBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // With no included layouts and no id-only views, mapBindings returns just the tagged
        // views, in the six slots asked for below.
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final ConstraintLayout boundView;

    public CustomCellDayMonthBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings walks root once and fills a six-slot array; the private constructor then
        // casts each slot to its view type, so a layout whose slots hold other view types fails
        // here with ClassCastException.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private CustomCellDayMonthBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[5]
            , (android.widget.ImageView) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (android.widget.ImageView) bindings[2]
            );
        // The tags were only needed to locate the views, so they are cleared once each view is
        // held in a field.
        this.dateCal.setTag(null);
        this.farmingIcon1.setTag(null);
        this.farmingIcon2.setTag(null);
        this.imageIndicatorDay.setTag(null);
        // Slot 0 is the root ConstraintLayout, which later receives the cell background.
        this.boundView = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.boundView.setTag(null);
        this.moonIcon.setTag(null);
        setRootTag(root);
        // invalidateAll runs last, after every view field is set, and replaces the all-ones start
        // value of mDirtyFlags with the single rebind-all bit.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 8 alone is enough: every top-level mask in executeBindings includes 0x100,
                // and the branch bits those tests set cover the nested ones.
                mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, whether a variable or rebind-all, counts as pending until
            // executeBindings resets the field to zero.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids not listed return false and change nothing; a value of the wrong type for a known id
        // throws ClassCastException at the cast, while null passes through to the setter.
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
     * Every setter keeps the same order: store the value, set its own bit under the lock, notify
     * observers of its id, then request a rebind; here bit 0 and id 45.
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
        // With no cases, every local field id falls through and false is returned.
        switch (localFieldId) {
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing the bits under the lock means a setter called during this pass marks
        // a new bit for the next pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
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

        // Mask 0x102 is visible2 or rebind-all; safeUnbox turns a null Integer into 0, which
        // equals View.VISIBLE, so a null value shows the icon.
        if ((dirtyFlags & 0x102L) != 0) {
            visible2Value = ViewDataBinding.safeUnbox(visible2);
        }
        // Mask 0x184 is isMoon, enabled or rebind-all, because moon visibility needs both; a true
        // isMoon sets bit 10, which later forces enabled to be read.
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
        // 0x1c1 joins the text-color group (selected, enabled) and the background group (today,
        // selected). Example: if only enabled changed (0x80), the inner 0x1c0 test runs and, for
        // an unselected cell, sets 0x800, while the 0x141 test fails and the background is left
        // alone.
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
        // 0xc00 is bit 10 (moon day) or bit 11 (unselected text color), the two places that read
        // enabled; otherwise enabledValue stays false.
        if ((dirtyFlags & 0xc00L) != 0) {
            enabledValue = ViewDataBinding.safeUnbox(enabled);
            // The normal or disabled text color matters only for an unselected cell, so the
            // resource is looked up only under bit 11.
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
            // When isMoonValue is true, bit 10 has already caused enabled to be read; when it is
            // false, the && makes the unread enabledValue irrelevant.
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
            // Selected takes priority over enabled: selected=true with enabled=false still gives
            // the green color.
            dateTextColor = ((selectedValue) ? (ViewDataBinding.getColorFromResource(dateCal, R.color.green_flashy)) : (enabledTextColor));
        }
        if ((dirtyFlags & 0x141L) != 0) {
            // todayBackground is null only when selected is true, and that case takes the other
            // branch of the ternary.
            cellBackground = ((selectedValue) ? (AppCompatResources.getDrawable(boundView.getContext(), R.drawable.cell_selected)) : (todayBackground));
        }

        // All view writes come after every value is derived and reuse the masks of their
        // computations, so each view is touched only when one of its inputs changed.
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
    // dirty flag: bits 0-7 are the variables, bit 8 rebinds everything
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
