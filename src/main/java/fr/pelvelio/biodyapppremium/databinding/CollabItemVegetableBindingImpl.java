/*
 * Concrete binding for collab_item_vegetable that writes the bound vegetable's name into tvName.
 * setVegetable stores the value, sets bit 0x1 under the lock, notifies id 47 and requests a
 * rebind. executeBindings then takes and clears the bits, and writes the name when the vegetable
 * bit or the all-bit 0x2 is set. The image view is located by id only and is not touched here.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.DataBindingComponent;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.collaboration.SimpleVegetable;

public class CollabItemVegetableBindingImpl extends CollabItemVegetableBinding {
  private static final ViewDataBinding.IncludedLayouts sIncludes;

  private static final SparseIntArray sViewsWithIds;

  /**
   * Bits: 0x1 vegetable, 0x2 everything. Starting at -1 keeps the binding dirty until its first
   * pass.
   */
  private long mDirtyFlags = -1L;

  static {
    sIncludes = null;
    sViewsWithIds = new SparseIntArray();
    // img_vegetable has no binding expression, so it is found by id into slot 2; the root and the
    // name text come from tags into slots 0 and 1.
    sViewsWithIds.put(R.id.img_vegetable, 2);
  }

  public CollabItemVegetableBindingImpl(@Nullable DataBindingComponent bindingComponent,
      @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
  }

  private CollabItemVegetableBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    super(bindingComponent, root, 0
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (android.widget.ImageView) bindings[2]
        , (android.widget.TextView) bindings[1]
        );
    this.clVegetable.setTag(null);
    this.tvName.setTag(null);
    setRootTag(root);
    // Schedules a first pass, so the name text is written even if setVegetable is never called.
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
    // Any id other than 47 returns false, and a value that is not a SimpleVegetable throws
    // ClassCastException at the cast.
    if (47 == variableId) {
      setVegetable((SimpleVegetable) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVegetable(@Nullable SimpleVegetable vegetable) {
    this.mVegetable = vegetable;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(47);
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
      // Copying and clearing under the lock lets a concurrent setVegetable mark the next pass
      // instead of losing its change.
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.cs.biodyapp.model.collaboration.SimpleVegetable vegetable = mVegetable;
    java.lang.String vegetableName = null;

    if ((dirtyFlags & 0x3L) != 0) {


      // A null vegetable leaves vegetableName null, so the name text is cleared.
      if (vegetable != null) {
        // read vegetable.name
        vegetableName = vegetable.getName();
      }
    }
    if ((dirtyFlags & 0x3L) != 0) {
      // Example: right after invalidateAll, dirtyFlags is 0x2 and 0x2 & 0x3 is non-zero, so the
      // name is written even though no vegetable has been set.
      TextViewBindingAdapter.setText(this.tvName, vegetableName);
    }
  }
}
