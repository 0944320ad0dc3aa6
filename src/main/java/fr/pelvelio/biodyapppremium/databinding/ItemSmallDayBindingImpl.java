/*
 * Shows one day cell: the date and day-of-week strings go into two TextViews, and the selection
 * flag sets the text colour of both and the background of the LinearLayout root. Each setter sets
 * one bit in mDirtyFlags (0x1 day of week, 0x2 date, 0x4 selected, 0x8 full invalidation) and
 * requests a rebind. executeBindings then takes and clears those bits and updates only the views
 * tied to them. Nothing is observed, so changes arrive only through the setters.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;

public class ItemSmallDayBindingImpl extends ItemSmallDayBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    // No view needs lookup by id; mapBindings finds all three views and places them in the
    // bindings array.
    sViewsWithIds = null;
  }

  // views
  @NonNull
  private final LinearLayout mboundView0;

  @NonNull
  private final TextView mboundView1;

  @NonNull
  private final TextView mboundView2;

  private long mDirtyFlags = -1L;

  public ItemSmallDayBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }
  private ItemSmallDayBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // There are zero local fields, so nothing is observed, which is why onFieldChange always
    // returns false.
    super(bindingComponent, root, 0
        );
    this.mboundView0 = (android.widget.LinearLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.mboundView1 = (android.widget.TextView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (android.widget.TextView) bindings[2];
    this.mboundView2.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  protected boolean onFieldChange(int _internalId, Object _object, int _fieldId) {
    return false;
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // This assigns rather than ORs: every mask that executeBindings tests (0xc, 0xa, 0x9)
        // contains 0x8, so this bit alone refreshes every view.
        mDirtyFlags = 0x8L;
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
    // Ids 11, 9 and 38 are the ones the three setters announce; any other id returns false and
    // changes nothing.
    boolean variableSet = true;
    if (11 == variableId) {
      setDayInWeek((java.lang.String) variable);
    }
    else if (9 == variableId) {
      setDate((java.lang.String) variable);
    }
    else if (38 == variableId) {
      setSelected((java.lang.Boolean) variable);
    }
    else {
      variableSet = false;
    }
        return variableSet;
  }

  @Override
  public void setDayInWeek(@Nullable java.lang.String DayInWeek) {
    this.mDayInWeek = DayInWeek;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(11);
    super.requestRebind();
  }
  @Override
  public void setDate(@Nullable java.lang.String Date) {
    this.mDate = Date;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(9);
    super.requestRebind();
  }
  @Override
  public void setSelected(@Nullable java.lang.Boolean Selected) {
    this.mSelected = Selected;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(38);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // The flags are read and cleared under the lock, so a setter that runs at the same time as
    // this pass keeps its bit for the next one.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.String dayInWeek = mDayInWeek;
    java.lang.String date = mDate;
    java.lang.Boolean selected = mSelected;
    android.graphics.drawable.Drawable mboundView0DrawableMboundView0AndroidDrawableSelectedIsSelectedLollipop = null;
    int mboundView1AndroidColorTitleBlackMboundView1AndroidColorFullyWhiteIsSelectedLollipop = 0;
    boolean selectedSelected = false;
    int mboundView2AndroidColorTitleBlackMboundView2AndroidColorFullyWhiteIsSelectedLollipop = 0;

    // Only the selection bit or a full invalidation recomputes the colours and background;
    // changing a string alone skips this block.
    if ((dirtyFlags & 0xcL) != 0) {

            // safeUnbox turns a null Boolean into false, so an unset selection gives the
            // unselected look.
            selectedSelected = androidx.databinding.ViewDataBinding.safeUnbox(selected);
        if((dirtyFlags & 0xcL) != 0) {
            if(selectedSelected) {
                    dirtyFlags |= 0x20L;
                    dirtyFlags |= 0x80L;
                    dirtyFlags |= 0x200L;
            }
            else {
                    dirtyFlags |= 0x10L;
                    dirtyFlags |= 0x40L;
                    dirtyFlags |= 0x100L;
            }
        }

            mboundView1AndroidColorTitleBlackMboundView1AndroidColorFullyWhiteIsSelectedLollipop = ((selectedSelected) ? androidx.databinding.ViewDataBinding.getColorFromResource(mboundView1, R.color.fully_white) : androidx.databinding.ViewDataBinding.getColorFromResource(mboundView1, R.color.title_black));

            mboundView2AndroidColorTitleBlackMboundView2AndroidColorFullyWhiteIsSelectedLollipop = ((selectedSelected) ? androidx.databinding.ViewDataBinding.getColorFromResource(mboundView2, R.color.fully_white) : androidx.databinding.ViewDataBinding.getColorFromResource(mboundView2, R.color.title_black));

            // An unselected cell gets a null background, which removes a day_selected drawable
            // left from an earlier selected pass.
            mboundView0DrawableMboundView0AndroidDrawableSelectedIsSelectedLollipop = ((selectedSelected) ? androidx.appcompat.content.res.AppCompatResources.getDrawable(mboundView0.getContext(), R.drawable.day_selected) : null);
    }
    if ((dirtyFlags & 0xcL) != 0) {

        androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, mboundView0DrawableMboundView0AndroidDrawableSelectedIsSelectedLollipop);
        this.mboundView1.setTextColor(mboundView1AndroidColorTitleBlackMboundView1AndroidColorFullyWhiteIsSelectedLollipop);
        this.mboundView2.setTextColor(mboundView2AndroidColorTitleBlackMboundView2AndroidColorFullyWhiteIsSelectedLollipop);
    }
    // Example: setDate alone sets 0x2; 0x2 & 0xa is nonzero but 0x2 & 0xc and 0x2 & 0x9 are zero,
    // so only the text of mboundView1 changes.
    if ((dirtyFlags & 0xaL) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, date);
    }
    // mboundView2 shows the day of week and is refreshed for bit 0x1 or for a full invalidation.
    if ((dirtyFlags & 0x9L) != 0) {

        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, dayInWeek);
    }
  }
}
