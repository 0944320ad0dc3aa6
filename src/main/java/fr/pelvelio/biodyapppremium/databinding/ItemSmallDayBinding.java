/*
 * Holds the three values the item_small_day layout binds: a date string, a day-of-week string and
 * a nullable Boolean selection flag. It also offers static factories that inflate or bind that
 * layout. It keeps no view fields, so views are reached only inside the concrete subclass, which
 * also implements the setters.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;

public abstract class ItemSmallDayBinding extends ViewDataBinding {
  @Bindable
  protected String mDate;

  @Bindable
  protected String mDayInWeek;

  @Bindable
  protected Boolean mSelected;

  /**
   * The constructor takes no view arguments, so this type keeps no references to views of its own.
   */
  protected ItemSmallDayBinding(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setDate(@Nullable String date);

  @Nullable
  public String getDate() {
    return mDate;
  }

  public abstract void setDayInWeek(@Nullable String dayInWeek);

  @Nullable
  public String getDayInWeek() {
    return mDayInWeek;
  }

  /**
   * The flag is a nullable Boolean; ItemSmallDayBindingImpl treats null as not selected.
   */
  public abstract void setSelected(@Nullable Boolean isSelected);

  @Nullable
  public Boolean getSelected() {
    return mSelected;
  }

  @NonNull
  public static ItemSmallDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take the component explicitly; the others pass DataBindingUtil's
   * default one.
   */
  @Deprecated
  @NonNull
  public static ItemSmallDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemSmallDayBinding>inflateInternal(inflater, R.layout.item_small_day, root, attachToRoot, component);
  }

  @NonNull
  public static ItemSmallDayBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates with no parent, so the root view gets no layout parameters until it is added to a
   * container.
   */
  @Deprecated
  @NonNull
  public static ItemSmallDayBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemSmallDayBinding>inflateInternal(inflater, R.layout.item_small_day, null, false, component);
  }

  public static ItemSmallDayBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must come from item_small_day for the cast to hold.
   */
  @Deprecated
  public static ItemSmallDayBinding bind(@NonNull View view, @Nullable Object component) {
    return (ItemSmallDayBinding)bind(component, view, R.layout.item_small_day);
  }
}
