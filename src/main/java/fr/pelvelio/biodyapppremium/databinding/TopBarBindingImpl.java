/*
 * Renders a DayVisualInfo into the top bar as three image/text pairs for moon, type and zodiac.
 * Setting the info marks a dirty bit and requests a rebind. executeBindings later reads every
 * getter once and writes the images, texts and content descriptions. mDirtyFlags is shared between
 * those calls under the instance lock. Bit 0x1 means the info changed, bit 0x2 means a full
 * invalidation, and any set bit reports pending work.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;

import app.util.BindingAdapters;
import app.calendar.DayVisualInfo;

public class TopBarBindingImpl extends TopBarBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    // Views with these ids land in slots 7–9 of the binding array, which the constructor hands to
    // the base class as moon, type and zodiac. Slots 0–6 hold the views this class updates.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.moon, 7);
    sViewsWithIds.put(R.id.type, 8);
    sViewsWithIds.put(R.id.zodiac, 9);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;
  @NonNull
  private final ImageView mboundView1;
  @NonNull
  private final TextView mboundView2;
  @NonNull
  private final ImageView mboundView3;
  @NonNull
  private final TextView mboundView4;
  @NonNull
  private final ImageView mboundView5;
  @NonNull
  private final TextView mboundView6;

  /**
   * Starts with every bit set, so hasPendingBindings is true even before the constructor's
   * invalidateAll narrows the flags to 0x2.
   */
  private long mDirtyFlags = -1L;

  public TopBarBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // The array length 10 covers the slots 0–9 read by the private constructor.
    this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }

  private TopBarBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    super(bindingComponent, root, 0
        , (android.widget.LinearLayout) bindings[7]
        , (android.widget.LinearLayout) bindings[8]
        , (android.widget.LinearLayout) bindings[9]
        );
    this.mboundView0 = (ConstraintLayout) bindings[0];
    // Clears the tag on each captured view. setRootTag then associates the root with this binding.
    this.mboundView0.setTag(null);
    this.mboundView1 = (ImageView) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (TextView) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (ImageView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (TextView) bindings[4];
    this.mboundView4.setTag(null);
    this.mboundView5 = (ImageView) bindings[5];
    this.mboundView5.setTag(null);
    this.mboundView6 = (TextView) bindings[6];
    this.mboundView6.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        // Replaces the flags rather than ORing them in, since 0x2 alone already makes
        // executeBindings rewrite every view.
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
    // 52 is the only variable id accepted. Any other id returns false and changes nothing.
    if (52 == variableId) {
      setVisualInfo((DayVisualInfo) variable);
    }
    else {
      variableSet = false;
    }
    return variableSet;
  }

  @Override
  public void setVisualInfo(@Nullable DayVisualInfo VisualInfo) {
    this.mVisualInfo = VisualInfo;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // The field is written before the flag is set, so a rebind triggered by this flag reads the
    // new value.
    notifyPropertyChanged(52);
    super.requestRebind();
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Takes and clears the flags under the lock. A setVisualInfo arriving during this pass
    // therefore sets a fresh bit and requests another pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    DayVisualInfo visualInfo = mVisualInfo;
    java.lang.String zodiacText = null;
    java.lang.String typeText = null;
    java.lang.String moonText = null;
    android.graphics.drawable.Drawable zodiacImage = null;
    android.graphics.drawable.Drawable typeImage = null;
    android.graphics.drawable.Drawable moonImage = null;

    // Either flag bit triggers a full refresh. With a null info every local stays null, and null
    // is passed to each view.
    if ((dirtyFlags & 0x3L) != 0) {



        if (visualInfo != null) {
            // read visualInfo.moonImage
            moonImage = visualInfo.getMoonImage();
            // read visualInfo.zodiacImage
            zodiacImage = visualInfo.getZodiacImage();
            // read visualInfo.typeImage
            typeImage = visualInfo.getTypeImage();
            // read visualInfo.typeText
            typeText = visualInfo.getTypeText();
            // read visualInfo.moonText
            moonText = visualInfo.getMoonText();
            // read visualInfo.zodiacText
            zodiacText = visualInfo.getZodiacText();
        }
    }
    if ((dirtyFlags & 0x3L) != 0) {

        BindingAdapters.setImageDrawable(this.mboundView1, moonImage);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, moonText);
        BindingAdapters.setImageDrawable(this.mboundView3, typeImage);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView4, typeText);
        BindingAdapters.setImageDrawable(this.mboundView5, zodiacImage);
        androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView6, zodiacText);
        // Each image gets its row's text as content description, but only when the build SDK level
        // is at least 4.
        if (getBuildSdkInt() >= 4) {
            this.mboundView1.setContentDescription(moonText);
            this.mboundView3.setContentDescription(typeText);
            this.mboundView5.setContentDescription(zodiacText);
        }
    }
  }
}
