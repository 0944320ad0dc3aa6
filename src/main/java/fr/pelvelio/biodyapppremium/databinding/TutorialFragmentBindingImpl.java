/*
 * Maps the bindable lastItem flag onto the tutorial buttons. When the flag is true, btnNext reads
 * the finish string and btnSkip becomes invisible. Otherwise btnNext reads next and btnSkip is
 * visible. setLastItem stores the flag, sets dirty bit 0x1 and requests a rebind, and
 * executeBindings applies it. invalidateAll forces the same work through bit 0x2.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.cs.biodyapp.R;

public class TutorialFragmentBindingImpl extends TutorialFragmentBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    // Only the pager and dots are found by id, in slots 3 and 4. Slots 0–2 hold the container and
    // the skip and next buttons.
    sViewsWithIds.put(R.id.pagerDayView, 3);
    sViewsWithIds.put(R.id.tabDots, 4);
  }

  private long mDirtyFlags = -1L;

  public TutorialFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
  }

  private TutorialFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.Button) bindings[2]
        , (android.widget.Button) bindings[1]
        , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
        , (androidx.viewpager.widget.ViewPager) bindings[3]
        , (com.google.android.material.tabs.TabLayout) bindings[4]
        );
    // Clears the tags on the three views found by tag. The pager and dots were located by id
    // instead.
    this.btnNext.setTag(null);
    this.btnSkip.setTag(null);
    this.clTutorial.setTag(null);
    setRootTag(root);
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
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
    // 24 is the only variable id accepted. Other ids return false.
    if (24 == variableId) {
      setLastItem((Boolean) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setLastItem(@Nullable Boolean LastItem) {
    // Null is allowed here and renders like false.
    this.mLastItem = LastItem;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(24);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    java.lang.Boolean lastItem = mLastItem;
    java.lang.String btnNextLastItemNextString = null;
    boolean lastItemBoolean = false;
    int lastItemViewINVISIBLEViewVISIBLE = 0;

    // For example, setLastItem(true) sets bit 0x1, so this block runs with lastItemBoolean true.
    // btnNext then gets R.string.finish and btnSkip is set to INVISIBLE.
    if ((dirtyFlags & 0x3L) != 0) {
        // read ViewDataBinding.safeUnbox(lastItem)
        lastItemBoolean = ViewDataBinding.safeUnbox(lastItem);
        if((dirtyFlags & 0x3L) != 0) {
            if(lastItemBoolean) {
                    dirtyFlags |= 0x8L;
                    dirtyFlags |= 0x20L;
            }
            else {
                    dirtyFlags |= 0x4L;
                    dirtyFlags |= 0x10L;
            }
        }


        // read lastItem ? @string/finish : @string/next
        btnNextLastItemNextString = lastItemBoolean ? btnNext.getResources().getString(R.string.finish) : btnNext.getResources().getString(R.string.next);
        // read lastItem ? View.INVISIBLE : View.VISIBLE
        lastItemViewINVISIBLEViewVISIBLE = ((lastItemBoolean) ? (View.INVISIBLE) : (View.VISIBLE));
    }
    if ((dirtyFlags & 0x3L) != 0) {

        TextViewBindingAdapter.setText(this.btnNext, btnNextLastItemNextString);
        this.btnSkip.setVisibility(lastItemViewINVISIBLEViewVISIBLE);
    }
  }
}
