/*
 * Base binding for the collab_item_month layout. It holds that layout's single MonthView and four
 * nullable bindable values: edit mode, edit-value flag, month text and quantity. Their setters are
 * abstract, so a subclass stores each value and updates the view. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.collab_item_month, and the bind overloads wrap a
 * view already inflated from that layout. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and each getter returns the last value set, or null
 * before any.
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
import com.cs.biodyapp.usl.view.MonthView;

public abstract class CollabItemMonthBinding extends ViewDataBinding {
  @NonNull
  public final MonthView monthView;

  @Bindable
  protected Boolean mEditMode;

  @Bindable
  protected Boolean mEditValueOn;

  @Bindable
  protected String mMonth;

  @Bindable
  protected Integer mQuantity;

  /**
   * Receives the MonthView after it has been located in the inflated tree, and passes the
   * remaining arguments straight to ViewDataBinding.
   */
  protected CollabItemMonthBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MonthView monthView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.monthView = monthView;
  }

  @Nullable
  public Boolean getEditMode() {
    // Returns null until setEditMode has been called; the subclass turns null into false before
    // handing it to the view.
    return mEditMode;
  }

  public abstract void setEditMode(@Nullable Boolean editMode);

  @Nullable
  public Boolean getEditValueOn() {
    return mEditValueOn;
  }

  public abstract void setEditValueOn(@Nullable Boolean editValueOn);

  @Nullable
  public String getMonth() {
    return mMonth;
  }

  public abstract void setMonth(@Nullable String month);

  @Nullable
  public Integer getQuantity() {
    return mQuantity;
  }

  public abstract void setQuantity(@Nullable Integer quantity);

  @NonNull
  public static CollabItemMonthBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller must add the returned root view to a hierarchy itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CollabItemMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the parent supplies layout params but attaching
    // is left to the caller, which is what a RecyclerView item needs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollabItemMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollabItemMonthBinding>inflateInternal(inflater, R.layout.collab_item_month, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CollabItemMonthBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CollabItemMonthBinding>inflateInternal(inflater, R.layout.collab_item_month, null, false, component);
  }

  public static CollabItemMonthBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollabItemMonthBinding bind(@NonNull View view, @Nullable Object component) {
    // bind finds the binding registered for this layout id on the view and casts the result to
    // this type.
    return (CollabItemMonthBinding)bind(component, view, R.layout.collab_item_month);
  }
}
