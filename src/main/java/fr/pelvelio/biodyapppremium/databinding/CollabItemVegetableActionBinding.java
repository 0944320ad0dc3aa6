/*
 * Base binding for collab_item_vegetable_action. It exposes four views of that layout
 * (add-calendar button, months list, title and unsaved-changes text) plus two bindable values, an
 * ActionVegetable and an edit flag. The setters are abstract; the subclass stores each value and
 * redraws the views tied to it. The inflate overloads resolve to ViewDataBinding.inflateInternal
 * with this layout id, and the bind overloads wrap an existing view of that layout. Both fall back
 * to DataBindingUtil.getDefaultComponent() when no component is passed.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.collaboration.ActionVegetable;

public abstract class CollabItemVegetableActionBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton imgAddCalendar;

  /**
   * No bindable value writes into this list; the subclass only finds it by id, so callers fill it
   * themselves.
   */
  @NonNull
  public final RecyclerView rvMonths;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvUnsavedChanges;

  @Bindable
  protected ActionVegetable mAction;

  @Bindable
  protected Boolean mEdit;

  /**
   * The view references arrive after the subclass has located them in the inflated tree, and stay
   * fixed for the binding's life.
   */
  protected CollabItemVegetableActionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageButton imgAddCalendar, RecyclerView rvMonths, TextView tvTitle,
      TextView tvUnsavedChanges) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgAddCalendar = imgAddCalendar;
    this.rvMonths = rvMonths;
    this.tvTitle = tvTitle;
    this.tvUnsavedChanges = tvUnsavedChanges;
  }

  @Nullable
  public ActionVegetable getAction() {
    // Returns null until setAction has been called; the subclass then shows an empty title and
    // hides the unsaved-changes text.
    return mAction;
  }

  public abstract void setAction(@Nullable ActionVegetable action);

  @Nullable
  public Boolean getEdit() {
    return mEdit;
  }

  public abstract void setEdit(@Nullable Boolean edit);

  @NonNull
  public static CollabItemVegetableActionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CollabItemVegetableActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the parent supplies layout params but attaching
    // is left to the caller, as a RecyclerView adapter needs.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollabItemVegetableActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollabItemVegetableActionBinding>inflateInternal(inflater, R.layout.collab_item_vegetable_action, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CollabItemVegetableActionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflating with a null parent means the layout params of the layout's root element are not
    // applied.
    return ViewDataBinding.<CollabItemVegetableActionBinding>inflateInternal(inflater, R.layout.collab_item_vegetable_action, null, false, component);
  }

  public static CollabItemVegetableActionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollabItemVegetableActionBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this view by the layout id collab_item_vegetable_action and casts
    // it to this type.
    return (CollabItemVegetableActionBinding)bind(component, view, R.layout.collab_item_vegetable_action);
  }
}
