/*
 * Connects the main screen's title and display-line values to its toolbar and app bar. Each setter
 * stores its value, raises one bit in mDirtyFlags, notifies observers and requests a rebind.
 * executeBindings later snapshots the bits and updates only the views whose inputs changed. Bit
 * 0x1 is the title, 0x2 the display line and 0x4 a full refresh from invalidateAll.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.cs.biodyapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

import app.util.BindingAdapters;

public class ActivityGlobalBindingImpl extends ActivityGlobalBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  @Nullable
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.fragment_calendar, 3);
    sViewsWithIds.put(R.id.fragment, 4);
    sViewsWithIds.put(R.id.adView, 5);
    sViewsWithIds.put(R.id.bottomBar, 6);
    sViewsWithIds.put(R.id.img_calendar, 7);
    sViewsWithIds.put(R.id.landing_layout, 8);
  }

  @NonNull
  private final CoordinatorLayout mboundView0;

  public ActivityGlobalBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Nine slots, indexes 0 through 8, matching the highest index in the id table.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, sViewsWithIds));
  }
  private ActivityGlobalBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (FrameLayout) bindings[5]
        , (AppBarLayout) bindings[1]
        , (BottomNavigationView) bindings[6]
        , (FragmentContainerView) bindings[4]
        , (FragmentContainerView) bindings[3]
        , (ImageView) bindings[7]
        , (FragmentContainerView) bindings[8]
        , (Toolbar) bindings[2]
        );
    this.appBar.setTag(null);
    this.mboundView0 = (CoordinatorLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.toolbar.setTag(null);
    setRootTag(root);
    // Runs last, after the tags are cleared and the root is tagged. It sets bit 0x4, which lies in
    // both masks, so the first pass fills both the elevation and the title.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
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
    // Unknown ids return false, so the caller knows this binding does not hold that variable.
    if (44 == variableId) {
      setTitle((String) variable);
    }
    else if (12 == variableId) {
      setDisplayLine((Boolean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setTitle(@Nullable String TitleArg) {
    this.mTitle = TitleArg;
    synchronized(this) {
        mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(44);
    super.requestRebind();
  }

  @Override
  public void setDisplayLine(@Nullable Boolean DisplayLineArg) {
    this.mDisplayLine = DisplayLineArg;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(12);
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
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    float displayLineElevationRes0 = 0f;
    String title = mTitle;
    Boolean displayLine = mDisplayLine;
    // Mask 0x6 covers a display-line change or a full refresh.
    if ((dirtyFlags & 0x6L) != 0) {
      boolean displayLineAndroidxDatabindingViewDataBindingSafeUnboxDisplayLine = ViewDataBinding.safeUnbox(displayLine);
      if(displayLineAndroidxDatabindingViewDataBindingSafeUnboxDisplayLine) {
            dirtyFlags |= 0x10L;
      }
      else {
            dirtyFlags |= 0x8L;
      }
      // Example: setDisplayLine(null) sets bit 0x2, and 0x2 & 0x6 is nonzero. safeUnbox turns null
      // into false, so the app bar gets app_bar_no_elevation. Meanwhile 0x2 & 0x5 is zero, so the
      // toolbar title is left alone.
      displayLineElevationRes0 = displayLineAndroidxDatabindingViewDataBindingSafeUnboxDisplayLine ? (appBar.getResources().getDimension(R.dimen.app_bar_elevation)) : (appBar.getResources().getDimension(R.dimen.app_bar_no_elevation));
    }
    if ((dirtyFlags & 0x6L) != 0) {
      BindingAdapters.setElevation(this.appBar, displayLineElevationRes0);
    }
    // Mask 0x5 covers a title change or a full refresh; a null title is passed on unchanged.
    if ((dirtyFlags & 0x5L) != 0) {
      this.toolbar.setTitle(title);
    }
  }
  // dirty flag
  private  long mDirtyFlags = 0xffffffffffffffffL;
}
