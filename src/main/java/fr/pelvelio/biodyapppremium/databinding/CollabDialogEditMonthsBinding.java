/*
 * Exposes the title text, the list and the button of the collab_dialog_edit_months layout, plus
 * one bindable ActionVegetableEdit. Bindings are obtained through inflate or bind, which hand
 * R.layout.collab_dialog_edit_months to ViewDataBinding. The action is passed through setAction,
 * and the subclass turns it into view updates. rvEditMonths is only held here; nothing in this
 * class fills it.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.collaboration.ActionVegetableEdit;

/**
 * Binding for collab_dialog_edit_months: the months of one action, to edit, and the button that keeps them.
 */
public abstract class CollabDialogEditMonthsBinding extends ViewDataBinding {
  @NonNull
  public final Button btnValidate;

  @NonNull
  public final RecyclerView rvEditMonths;

  @NonNull
  public final TextView tvActionName;

  /**
   * Null until setAction runs; getAction returns whatever the subclass setter last stored,
   * including null.
   */
  @Bindable
  protected ActionVegetableEdit mAction;

  /**
   * The order is button, list, then title text, and the subclass must pass its mapped views in
   * that order.
   */
  protected CollabDialogEditMonthsBinding(Object _bindingComponent, View _root, int _localFieldCount,
      Button btnValidate,
      RecyclerView rvEditMonths,
      TextView tvActionName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnValidate = btnValidate;
    this.rvEditMonths = rvEditMonths;
    this.tvActionName = tvActionName;
  }

  public abstract void setAction(@Nullable ActionVegetableEdit action);

  @Nullable
  public ActionVegetableEdit getAction() {
    return mAction;
  }

  /**
   * With attachToRoot false, root only gives layout parameters and the inflated view is not added
   * to it.
   */
  @NonNull
  public static CollabDialogEditMonthsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollabDialogEditMonthsBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollabDialogEditMonthsBinding>inflateInternal(inflater, R.layout.collab_dialog_edit_months, root, attachToRoot, component);
  }

  @NonNull
  public static CollabDialogEditMonthsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take the component as a plain Object and pass it on; the other
   * overloads use DataBindingUtil's default component.
   */
  @NonNull
  @Deprecated
  public static CollabDialogEditMonthsBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CollabDialogEditMonthsBinding>inflateInternal(inflater, R.layout.collab_dialog_edit_months, null, false, component);
  }

  /**
   * The cast in the overload below requires the view to be the root of a collab_dialog_edit_months
   * layout.
   */
  public static CollabDialogEditMonthsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollabDialogEditMonthsBinding bind(@NonNull View view, @Nullable Object component) {
    return (CollabDialogEditMonthsBinding)bind(component, view, R.layout.collab_dialog_edit_months);
  }
}
