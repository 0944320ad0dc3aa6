/*
 * Declares the binding for one calendar day cell: a date label, two farming icons, a day
 * indicator, and a moon icon. Eight bindable values drive the cell: enabled, date text, selected,
 * today, two visibility integers, moon, and extra. Each of those values has an abstract setter and
 * a getter over a protected field. The static inflate and bind methods produce this type from
 * R.layout.custom_cell_day_month, adding the default component when the caller gives none.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;

public abstract class CustomCellDayMonthBinding extends ViewDataBinding {
  /**
   * The five views are final and assigned once by the constructor from what the subclass resolved.
   */
  @NonNull
  public final TextView dateCal;

  @NonNull
  public final ImageView farmingIcon1;

  @NonNull
  public final ImageView farmingIcon2;

  @NonNull
  public final ImageView imageIndicatorDay;

  @NonNull
  public final ImageView moonIcon;

  /**
   * The bindable values are boxed types, so each can be null; every getter returns null until its
   * field is first assigned.
   */
  @Bindable
  protected Boolean mEnabled;

  @Bindable
  protected String mDateText;

  @Bindable
  protected Boolean mSelected;

  @Bindable
  protected Boolean mToday;

  @Bindable
  protected Integer mVisible1;

  @Bindable
  protected Integer mVisible2;

  @Bindable
  protected Boolean mIsMoon;

  @Bindable
  protected Boolean mHasExtra;

  /**
   * The view order here must match the order in which the subclass passes the views it resolved.
   */
  protected CustomCellDayMonthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView dateCal, ImageView farmingIcon1, ImageView farmingIcon2,
      ImageView imageIndicatorDay, ImageView moonIcon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dateCal = dateCal;
    this.farmingIcon1 = farmingIcon1;
    this.farmingIcon2 = farmingIcon2;
    this.imageIndicatorDay = imageIndicatorDay;
    this.moonIcon = moonIcon;
  }

  /**
   * Each setter is abstract, so how a value is stored and rebound depends on the subclass; the
   * paired getter only reads the protected field.
   */
  public abstract void setEnabled(@Nullable Boolean enabled);

  @Nullable
  public Boolean getEnabled() {
    return mEnabled;
  }

  public abstract void setDateText(@Nullable String dateText);

  @Nullable
  public String getDateText() {
    return mDateText;
  }

  public abstract void setSelected(@Nullable Boolean selected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  public abstract void setToday(@Nullable Boolean today);

  @Nullable
  public Boolean getToday() {
    return mToday;
  }

  /**
   * The two visibility values are Integers rather than Booleans, so they carry numeric values
   * instead of true or false.
   */
  public abstract void setVisible1(@Nullable Integer visible1);

  @Nullable
  public Integer getVisible1() {
    return mVisible1;
  }

  public abstract void setVisible2(@Nullable Integer visible2);

  @Nullable
  public Integer getVisible2() {
    return mVisible2;
  }

  public abstract void setIsMoon(@Nullable Boolean isMoon);

  @Nullable
  public Boolean getIsMoon() {
    return mIsMoon;
  }

  public abstract void setHasExtra(@Nullable Boolean hasExtra);

  @Nullable
  public Boolean getHasExtra() {
    return mHasExtra;
  }

  @NonNull
  public static CustomCellDayMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The plain overloads add only the default component and forward to the deprecated ones, so
    // every path reaches inflateInternal with this layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomCellDayMonthBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomCellDayMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Passing the layout ID is what makes inflateInternal return this binding type.
    return ViewDataBinding.inflateInternal(inflater, R.layout.custom_cell_day_month, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CustomCellDayMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached cell that the caller adds to a
    // container.
    return ViewDataBinding.inflateInternal(inflater, R.layout.custom_cell_day_month, null, false, component);
  }

  public static CustomCellDayMonthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomCellDayMonthBinding bind(@NonNull View view, @Nullable Object component) {
    // Builds the binding for a view already inflated from this layout, keyed by the layout ID and
    // cast back to this type.
    return (CustomCellDayMonthBinding)bind(component, view, R.layout.custom_cell_day_month);
  }
}
