/*
 * Concrete binding for collab_item_month that pushes its bindable values into the MonthView. Each
 * value setter stores its value, sets one bit in mDirtyFlags under the object's lock, notifies its
 * property id and requests a rebind. executeBindings later takes and clears those bits in one step
 * and calls only the MonthView setters whose bit, or the 0x10 all-bit, is set. The constructor
 * calls invalidateAll, so the first pass writes all three view properties.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.DataBindingComponent;

public class CollabItemMonthBindingImpl extends CollabItemMonthBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Bits for pending changes: 0x2 edit mode, 0x4 quantity, 0x8 month, 0x10 everything. Starting at
   * -1, with every bit set, keeps the binding dirty until its first pass.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = null;
  }

  public CollabItemMonthBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    // mapBindings fills a one-slot array; slot 0 is the root MonthView, because there are no
    // includes and no views found only by id.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 1, sIncludes, sViewsWithIds));
  }

  private CollabItemMonthBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (com.cs.biodyapp.usl.view.MonthView) bindings[0]
        );
    // Clears the tag that mapBindings used to find the view; setRootTag then links root to this
    // binding.
    this.monthView.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigning instead of OR-ing drops the single-value bits, but 0x10 alone matches every mask
      // tested in executeBindings.
      mDirtyFlags = 0x10L;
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
  public void setEditValueOn(@Nullable Boolean editValueOn) {
    // Only stores the value: no dirty bit, notification or rebind follows, and executeBindings
    // does not read this field.
    this.mEditValueOn = editValueOn;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 14, 30 and 37 are the ids that setEditMode, setMonth and setQuantity pass to
    // notifyPropertyChanged. A value of the wrong type makes the cast throw ClassCastException,
    // and an unknown id returns false.
    if (15 == variableId) {
      setEditValueOn((Boolean) variable);
    }
    else if (14 == variableId) {
      setEditMode((Boolean) variable);
    }
    else if (37 == variableId) {
      setQuantity((Integer) variable);
    }
    else if (30 == variableId) {
      setMonth((String) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setEditMode(@Nullable Boolean editMode) {
    this.mEditMode = editMode;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(14);
    super.requestRebind();
  }

  @Override
  public void setMonth(@Nullable String month) {
    this.mMonth = month;
    synchronized(this) {
      mDirtyFlags |= 0x8L;
    }
    notifyPropertyChanged(30);
    super.requestRebind();
  }

  @Override
  public void setQuantity(@Nullable Integer quantity) {
    this.mQuantity = quantity;
    synchronized(this) {
      mDirtyFlags |= 0x4L;
    }
    notifyPropertyChanged(37);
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
      // Copying and zeroing under the lock means a setter that runs during this pass marks its bit
      // for the next pass rather than losing it.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean editMode = mEditMode;
    java.lang.Integer quantity = mQuantity;
    java.lang.String month = mMonth;
    // Example: after setMonth alone, dirtyFlags is 0x8. 0x8 & 0x18 is non-zero while 0x8 & 0x14
    // and 0x8 & 0x12 are zero, so only the month string is written.
    if ((dirtyFlags & 0x18L) != 0) {
      this.monthView.setMonthString(month);
    }
    if ((dirtyFlags & 0x14L) != 0) {
      // safeUnbox turns a null quantity into 0 and a null edit mode into false, so MonthView
      // always receives primitives.
      this.monthView.setMonthQuantity(safeUnbox(quantity));
    }
    if ((dirtyFlags & 0x12L) != 0) {
      this.monthView.setEditMode(safeUnbox(editMode));
    }
  }
}
