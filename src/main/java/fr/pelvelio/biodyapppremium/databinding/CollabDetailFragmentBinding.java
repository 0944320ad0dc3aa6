/*
 * Declares the binding for the collab_detail_fragment layout. It holds three of that layout's
 * views, two bindable variables for a simple vegetable and its details, and static factories that
 * either inflate the layout or bind an existing view. The setters are abstract, so a concrete
 * binding decides how a new value reaches the views, while the getters return the stored fields.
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
import com.cs.biodyapp.model.collaboration.SimpleVegetable;
import com.cs.biodyapp.model.collaboration.VegetableDetails;

public abstract class CollabDetailFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imgVegetable;

  @NonNull
  public final TextView tvTabActions;

  @NonNull
  public final TextView tvTabDetails;

  @Bindable
  protected SimpleVegetable mSimpleVegetable;

  @Bindable
  protected VegetableDetails mVegetableDetails;

  /**
   * The views arrive already resolved from the layout, and _localFieldCount is handed unchanged to
   * ViewDataBinding.
   */
  protected CollabDetailFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView imgVegetable, TextView tvTabActions, TextView tvTabDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imgVegetable = imgVegetable;
    this.tvTabActions = tvTabActions;
    this.tvTabDetails = tvTabDetails;
  }

  public abstract void setSimpleVegetable(@Nullable SimpleVegetable simpleVegetable);

  /**
   * Returns the value held in mSimpleVegetable, which may be null.
   */
  @Nullable
  public SimpleVegetable getSimpleVegetable() {
    return mSimpleVegetable;
  }

  public abstract void setVegetableDetails(@Nullable VegetableDetails vegetableDetails);

  /**
   * Returns the value held in mVegetableDetails, which may be null.
   */
  @Nullable
  public VegetableDetails getVegetableDetails() {
    return mVegetableDetails;
  }

  @NonNull
  public static CollabDetailFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the DataBindingUtil default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollabDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates collab_detail_fragment and attaches the result to root only when
    // attachToRoot is true.
    return ViewDataBinding.<CollabDetailFragmentBinding>inflateInternal(inflater, R.layout.collab_detail_fragment, root, attachToRoot, component);
  }

  @NonNull
  public static CollabDetailFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollabDetailFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent, so the result is never attached.
    return ViewDataBinding.<CollabDetailFragmentBinding>inflateInternal(inflater, R.layout.collab_detail_fragment, null, false, component);
  }

  public static CollabDetailFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollabDetailFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The view is expected to be the root of collab_detail_fragment. The binding found for it is
    // cast to this type.
    return (CollabDetailFragmentBinding)bind(component, view, R.layout.collab_detail_fragment);
  }
}
