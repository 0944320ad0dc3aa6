/*
 * Base binding for collab_item_vegetable. It gives direct references to the row container, the
 * vegetable image and the name text, plus one bindable SimpleVegetable. A subclass implements the
 * abstract setter to refresh the name from that vegetable. The static inflate overloads inflate
 * this layout through ViewDataBinding.inflateInternal, and the bind overloads attach to a view
 * already inflated from it. Overloads without a component use
 * DataBindingUtil.getDefaultComponent().
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.collaboration.SimpleVegetable;

public abstract class CollabItemVegetableBinding extends ViewDataBinding {
  /**
   * This is the same object as the binding's root view, which the subclass takes from slot 0.
   */
  @NonNull
  public final ConstraintLayout clVegetable;

  /**
   * No bindable value writes this image; it is exposed so callers can set it directly.
   */
  @NonNull
  public final ImageView imgVegetable;

  @NonNull
  public final TextView tvName;

  @Bindable
  protected SimpleVegetable mVegetable;

  /**
   * The three views arrive after the subclass has found them in the inflated tree.
   */
  protected CollabItemVegetableBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout clVegetable, ImageView imgVegetable, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clVegetable = clVegetable;
    this.imgVegetable = imgVegetable;
    this.tvName = tvName;
  }

  @Nullable
  public SimpleVegetable getVegetable() {
    // Returns null until setVegetable has been called, in which case the name text is empty.
    return mVegetable;
  }

  public abstract void setVegetable(@Nullable SimpleVegetable vegetable);

  @NonNull
  public static CollabItemVegetableBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the root's layout params are not applied and the caller must attach
    // the view.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CollabItemVegetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With a non-null root and attachToRoot false, the parent supplies layout params but attaching
    // is left to the caller, as RecyclerView rows require.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollabItemVegetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollabItemVegetableBinding>inflateInternal(inflater, R.layout.collab_item_vegetable, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CollabItemVegetableBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CollabItemVegetableBinding>inflateInternal(inflater, R.layout.collab_item_vegetable, null, false, component);
  }

  public static CollabItemVegetableBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollabItemVegetableBinding bind(@NonNull View view, @Nullable Object component) {
    // bind finds the binding for this view by the layout id collab_item_vegetable and casts it to
    // this type.
    return (CollabItemVegetableBinding)bind(component, view, R.layout.collab_item_vegetable);
  }
}
