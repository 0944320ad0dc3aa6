/*
 * Declares the view handles for the garden designer layout and the static entry points that create
 * a binding for it. The nine public fields hold the toolbar, arrow, add, delete and settings
 * buttons, the name label, the coordinator and the grid, each set once in the constructor. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with R.layout.fragment_garden_designer,
 * and every bind overload ends in the base bind with that same layout. Overloads without a
 * component argument use the default component.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.ImageButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.coordinatorlayout.widget.CoordinatorLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;

public abstract class FragmentGardenDesignerBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton addButton;

  @NonNull
  public final ImageButton arrowLeft;

  @NonNull
  public final ImageButton arrowRight;

  @NonNull
  public final CoordinatorLayout coordinatorLayout;

  @NonNull
  public final ImageButton deleteButton;

  @NonNull
  public final GridLayout gardenLayout;

  @NonNull
  public final TextView gardenName;

  @NonNull
  public final Toolbar myToolbar;

  @NonNull
  public final ImageButton settingsFabButton;

  /**
   * Subclasses pass in the views they resolved and their number of observed fields; each handle is
   * assigned once and never changes.
   */
  protected FragmentGardenDesignerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton addButton, ImageButton arrowLeft, ImageButton arrowRight,
      CoordinatorLayout coordinatorLayout, ImageButton deleteButton, GridLayout gardenLayout,
      TextView gardenName, Toolbar myToolbar, ImageButton settingsFabButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addButton = addButton;
    this.arrowLeft = arrowLeft;
    this.arrowRight = arrowRight;
    this.coordinatorLayout = coordinatorLayout;
    this.deleteButton = deleteButton;
    this.gardenLayout = gardenLayout;
    this.gardenName = gardenName;
    this.myToolbar = myToolbar;
    this.settingsFabButton = settingsFabButton;
  }

  @NonNull
  public static FragmentGardenDesignerBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with a null parent and attachToRoot
    // false, so the new root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentGardenDesignerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentGardenDesignerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    // attachToRoot decides whether the inflated view is added to root, and root may be null.
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_garden_designer, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentGardenDesignerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_garden_designer, null, false, bindingComponent);
  }

  public static FragmentGardenDesignerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentGardenDesignerBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes view is the root of a fragment_garden_designer layout.
    return (FragmentGardenDesignerBinding)bind(bindingComponent, view, R.layout.fragment_garden_designer);
  }
}
