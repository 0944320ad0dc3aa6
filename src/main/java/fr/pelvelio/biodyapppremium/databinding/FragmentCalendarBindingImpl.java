/*
 * Implements the calendar binding. It maps the inflated hierarchy into a 17-slot array, tracks
 * changes in a bit mask, and on each pass copies the current DayVisualInfo into the texts,
 * indicator tints, type images, margins and visibilities. Bit 0x1 marks a change reported by the
 * top bar, 0x2 a new visual info and 0x4 a full invalidation; only the last two update views here.
 * setVisualInfo and invalidateAll set bits under the object lock and request a rebind.
 * executeBindings then consumes the mask and runs the top bar's own bindings.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LifecycleOwner;

import com.cs.biodyapp.R;
import com.google.android.material.button.MaterialButton;

import app.calendar.DayVisualInfo;
import app.util.BindingAdapters;

public class FragmentCalendarBindingImpl extends FragmentCalendarBinding  {

    /**
     * Declares that the root (slot 0) includes the top_bar layout, whose binding is placed in slot
     * 10 of the array.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = new ViewDataBinding.IncludedLayouts(17);
        sIncludes.setIncludes(0, 
            new String[] {"top_bar"},
            new int[] {10},
            new int[] {R.layout.top_bar});
        // These views are found by id rather than by expression and get slots 11 to 16. Together
        // with the root (slot 0), the expression views (slots 1 to 9) and the include (slot 10),
        // they fill all 17 slots.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.line, 11);
        sViewsWithIds.put(R.id.tv_calendar_plant, 12);
        sViewsWithIds.put(R.id.tv_calendar_moon, 13);
        sViewsWithIds.put(R.id.scroll, 14);
        sViewsWithIds.put(R.id.frameCalendar, 15);
        sViewsWithIds.put(R.id.btn_show_last_article, 16);
    }
    // views
    @NonNull
    private final ConstraintLayout mboundView0;

    public FragmentCalendarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings fills the array by slot before the private constructor casts each entry to
        // its field.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 17, sIncludes, sViewsWithIds));
    }
    private FragmentCalendarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; the top bar is local field 0, as
        // onFieldChange shows.
        super(bindingComponent, root, 1
            , (MaterialButton) bindings[16]
            , (FragmentContainerView) bindings[15]
            , (ImageView) bindings[1]
            , (ImageView) bindings[6]
            , (ImageView) bindings[2]
            , (ImageView) bindings[7]
            , (View) bindings[11]
            , (View) bindings[5]
            , (NestedScrollView) bindings[14]
            , (TopBarBinding) bindings[10]
            , (TextView) bindings[3]
            , (TextView) bindings[8]
            , (TextView) bindings[13]
            , (TextView) bindings[12]
            , (TextView) bindings[4]
            , (TextView) bindings[9]
            );
        // The expression-driven views (slots 1 to 9) and the root have their tags cleared after
        // mapping; the views found by id are left alone.
        this.imgFirstIndicator.setTag(null);
        this.imgSecondIndicator.setTag(null);
        this.imgType.setTag(null);
        this.imgType2.setTag(null);
        this.line1.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        // Registers the top bar as a nested binding of this one.
        setContainedBinding(this.topBar);
        this.tvBefore.setTag(null);
        this.tvBefore2.setTag(null);
        this.tvType.setTag(null);
        this.tvType2.setTag(null);
        setRootTag(root);
        // Sets the full-invalidate bit so the first pass fills every view, even before any visual
        // info is set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the initial all-ones mask with only the
                // full-invalidate bit.
                mDirtyFlags = 0x4L;
        }
        // The top bar keeps its own dirty state, so it must be invalidated separately.
        topBar.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in the included top bar also counts as pending here.
        if (topBar.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 52 is the id of the visualInfo variable
        if (52 == variableId) {
            setVisualInfo((DayVisualInfo) variable);
        }
        else {
            // Any other id returns false, which tells the caller this layout has no such variable.
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisualInfo(@Nullable DayVisualInfo VisualInfo) {
        // The field is written before the flag is set, so a pass that sees bit 0x2 reads the new
        // value.
        this.mVisualInfo = VisualInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        // Notifies observers of the visualInfo property; the rebind request that follows schedules
        // executeBindings.
        notifyPropertyChanged(52);
        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // Forwards the owner so the included top bar observes with the same lifecycle.
        topBar.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTopBar((TopBarBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeTopBar(TopBarBinding TopBar, int fieldId) {
        // Only field id 0 sets bit 0x1; any other field change is ignored and returns false.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Takes a snapshot of the mask and clears it under the lock, so changes that arrive
            // during this pass set fresh bits for the next one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String visualInfoAfterTextValue = null;
        int visualInfoBeforeColor = 0;
        String visualInfoBeforeText = null;
        int visualInfoAfterColor = 0;
        String visualInfoBeforeTextValue = null;
        Drawable visualInfoAfterImage = null;
        Drawable visualInfoBeforeImage = null;
        String visualInfoAfterText = null;
        int doubleDayVisibility = 0;
        // Reads the field once into a local so every view in this pass sees the same object, even
        // if setVisualInfo runs meanwhile.
        DayVisualInfo visualInfo = mVisualInfo;
        boolean visualInfoDoubleDay = false;
        float imgTypeMargin = 0;

        // The mask 0x6 matches either a new visual info (0x2) or a full invalidation (0x4).
        if ((dirtyFlags & 0x6L) != 0) {



                // With null info every local keeps its default: null texts and images, colour 0,
                // and doubleDay false, which hides the second-day views.
                if (visualInfo != null) {
                    // read visualInfo.beforeImage
                    visualInfoBeforeImage = visualInfo.getBeforeImage();
                    // read visualInfo.afterTextValue
                    visualInfoAfterTextValue = visualInfo.getAfterTextValue();
                    // read visualInfo.beforeText
                    visualInfoBeforeText = visualInfo.getBeforeText();
                    // read visualInfo.afterColor
                    visualInfoAfterColor = visualInfo.getAfterColor();
                    // read visualInfo.beforeTextValue
                    visualInfoBeforeTextValue = visualInfo.getBeforeTextValue();
                    // read visualInfo.afterImage
                    visualInfoAfterImage = visualInfo.getAfterImage();
                    // read visualInfo.beforeColor
                    visualInfoBeforeColor = visualInfo.getBeforeColor();
                    // read visualInfo.doubleDay
                    visualInfoDoubleDay = visualInfo.isDoubleDay();
                    // read visualInfo.afterText
                    visualInfoAfterText = visualInfo.getAfterText();
                }
            if((dirtyFlags & 0x6L) != 0) {
                if(visualInfoDoubleDay) {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x20L;
                }
            }


                // For example, doubleDay true gives VISIBLE and the type_margin dimension for
                // imgType. False gives GONE and the none dimension, which collapses the second
                // indicator, imgType2, line1, tvBefore2 and tvType2.
                doubleDayVisibility = (visualInfoDoubleDay) ? (android.view.View.VISIBLE) : android.view.View.GONE;
                imgTypeMargin = (visualInfoDoubleDay) ? (imgType.getResources().getDimension(R.dimen.type_margin)) : (imgType.getResources().getDimension(R.dimen.none));
        }

        if ((dirtyFlags & 0x6L) != 0) {

                // Before-values feed the first indicator, imgType, tvBefore and tvType.
                // After-values feed the second set, which is shown only on a double day.
                BindingAdapters.setImageTint(this.imgFirstIndicator, visualInfoBeforeColor);
                BindingAdapters.setImageTint(this.imgSecondIndicator, visualInfoAfterColor);
                this.imgSecondIndicator.setVisibility(doubleDayVisibility);
                BindingAdapters.setImageDrawable(this.imgType, visualInfoBeforeImage);
                BindingAdapters.setMarginTop(this.imgType, imgTypeMargin);
                BindingAdapters.setMarginBottom(this.imgType, imgTypeMargin);
                BindingAdapters.setImageDrawable(this.imgType2, visualInfoAfterImage);
                this.imgType2.setVisibility(doubleDayVisibility);
                this.line1.setVisibility(doubleDayVisibility);
                // Passes the same info, possibly null, to the top bar; it takes effect when the
                // top bar's bindings run at the end of this pass.
                this.topBar.setVisualInfo(visualInfo);
            TextViewBindingAdapter.setText(this.tvBefore, visualInfoBeforeText);
            TextViewBindingAdapter.setText(this.tvBefore2, visualInfoAfterText);
                this.tvBefore2.setVisibility(doubleDayVisibility);
            TextViewBindingAdapter.setText(this.tvType, visualInfoBeforeTextValue);
            TextViewBindingAdapter.setText(this.tvType2, visualInfoAfterTextValue);
                this.tvType2.setVisibility(doubleDayVisibility);
            // The content descriptions reuse the text values and are set only when the build SDK
            // level is 4 or higher.
            if (getBuildSdkInt() >= 4) {
                this.imgFirstIndicator.setContentDescription(visualInfoBeforeTextValue);
                this.imgSecondIndicator.setContentDescription(visualInfoAfterTextValue);
                this.imgType.setContentDescription(visualInfoBeforeTextValue);
                this.imgType2.setContentDescription(visualInfoAfterTextValue);
            }
        }
        // Runs the top bar's pending bindings on every pass, even when none of this layout's bits
        // were set.
        executeBindingsOn(topBar);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
