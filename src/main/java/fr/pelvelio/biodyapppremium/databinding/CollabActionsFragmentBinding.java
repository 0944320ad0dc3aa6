/*
 * Gives code typed access to the views with ids in the collab_actions_fragment layout, and keeps
 * one protected slot for each bindable value. Every static inflate and bind method ends in a
 * ViewDataBinding call with R.layout.collab_actions_fragment and returns the binding built for
 * that layout. The constructor receives the views that binding found and stores them in final
 * fields. Callers push state through the abstract setters and read it back through the getters.
 * The getters return whatever the subclass setter last stored in the m-fields, because this class
 * never writes them itself.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;
import com.cs.biodyapp.model.collaboration.SimpleVegetable;
import com.cs.biodyapp.model.collaboration.VegetableWithActions;
import com.google.android.material.button.MaterialButton;

/**
 * Binding for collab_actions_fragment: it holds the views with ids and six bindable variables.
 * Subclasses implement the setters and apply values to the views.
 */
public abstract class CollabActionsFragmentBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnEdit;

  @NonNull
  public final MaterialButton btnEnableGps;

  @NonNull
  public final MaterialButton btnRetry;

  @NonNull
  public final Button btnSendToServer;

  @NonNull
  public final ImageView imgEcart;

  @NonNull
  public final ImageView imgHeight;

  @NonNull
  public final ImageView imgVegetable;

  @NonNull
  public final LinearLayout llActions;

  @NonNull
  public final TextView tvTabActions;

  @NonNull
  public final TextView tvTabDetails;

  /**
   * mLoading, mNoLocation, mNetworkError and mEdit are Boolean objects, not primitives, so each
   * stays null until its setter runs; code that unboxes a getter result must check for null first.
   */
  @Bindable
  protected Boolean mLoading;

  @Bindable
  protected Boolean mNoLocation;

  @Bindable
  protected Boolean mNetworkError;

  @Bindable
  protected VegetableWithActions mVegeAction;

  @Bindable
  protected SimpleVegetable mSimpleVegetable;

  @Bindable
  protected Boolean mEdit;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged. The view arguments are stored exactly as
   * the subclass passes them, so their order must match this parameter list.
   */
  protected CollabActionsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnEdit, MaterialButton btnEnableGps, MaterialButton btnRetry,
      Button btnSendToServer, ImageView imgEcart, ImageView imgHeight, ImageView imgVegetable,
      LinearLayout llActions, TextView tvTabActions, TextView tvTabDetails) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnEdit = btnEdit;
    this.btnEnableGps = btnEnableGps;
    this.btnRetry = btnRetry;
    this.btnSendToServer = btnSendToServer;
    this.imgEcart = imgEcart;
    this.imgHeight = imgHeight;
    this.imgVegetable = imgVegetable;
    this.llActions = llActions;
    this.tvTabActions = tvTabActions;
    this.tvTabDetails = tvTabDetails;
  }

  /**
   * What a value does to the views is decided by the subclass; getLoading only reflects the field
   * after that setter has written it.
   */
  public abstract void setLoading(@Nullable Boolean loading);

  @Nullable
  public Boolean getLoading() {
    return mLoading;
  }

  public abstract void setNoLocation(@Nullable Boolean noLocation);

  @Nullable
  public Boolean getNoLocation() {
    return mNoLocation;
  }

  public abstract void setNetworkError(@Nullable Boolean networkError);

  @Nullable
  public Boolean getNetworkError() {
    return mNetworkError;
  }

  public abstract void setVegeAction(@Nullable VegetableWithActions vegeAction);

  @Nullable
  public VegetableWithActions getVegeAction() {
    return mVegeAction;
  }

  public abstract void setSimpleVegetable(@Nullable SimpleVegetable simpleVegetable);

  @Nullable
  public SimpleVegetable getSimpleVegetable() {
    return mSimpleVegetable;
  }

  public abstract void setEdit(@Nullable Boolean edit);

  @Nullable
  public Boolean getEdit() {
    return mEdit;
  }

  /**
   * Uses the default component. With attachToRoot false, root only supplies layout parameters, and
   * the inflated view is not added to it.
   */
  @NonNull
  public static CollabActionsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollabActionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CollabActionsFragmentBinding>inflateInternal(inflater, R.layout.collab_actions_fragment, root, attachToRoot, component);
  }

  /**
   * Passes no parent to the overload below, which uses null and false, so the caller must add the
   * returned root view to a container itself.
   */
  @NonNull
  public static CollabActionsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CollabActionsFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CollabActionsFragmentBinding>inflateInternal(inflater, R.layout.collab_actions_fragment, null, false, component);
  }

  /**
   * Wraps a view that was already inflated; the cast in the overload below assumes the view is the
   * root of collab_actions_fragment.
   */
  public static CollabActionsFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CollabActionsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (CollabActionsFragmentBinding)bind(component, view, R.layout.collab_actions_fragment);
  }
}
