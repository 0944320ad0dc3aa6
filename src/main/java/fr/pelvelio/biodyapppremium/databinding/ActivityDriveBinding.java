/*
 * Abstract binding for the activity_drive layout. It exposes six views from that layout as final
 * fields and two bindable flags, busy and connected. The setters for those flags are left to the
 * generated subclass, and the getters return the stored field. The static inflate and bind
 * overloads build an instance from the layout or from an already inflated view, using
 * DataBindingUtil's default component unless one is passed in.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;
import com.google.android.gms.common.SignInButton;

public abstract class ActivityDriveBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSyncDownload;

  @NonNull
  public final TextView btnSyncSend;

  @NonNull
  public final ProgressBar progressBusy;

  @NonNull
  public final SignInButton signInGoogle;

  @NonNull
  public final TextView signOutGoogle;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Written only by the subclass's setBusy; getBusy returns it as is.
   */
  @Bindable
  protected boolean mBusy;

  @Bindable
  protected boolean mConnected;

  /**
   * Receives the views the subclass has already found, in this parameter order, which must match
   * the casts in ActivityDriveBindingImpl's constructor.
   */
  protected ActivityDriveBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSyncDownload, TextView btnSyncSend, ProgressBar progressBusy,
      SignInButton signInGoogle, TextView signOutGoogle, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSyncDownload = btnSyncDownload;
    this.btnSyncSend = btnSyncSend;
    this.progressBusy = progressBusy;
    this.signInGoogle = signInGoogle;
    this.signOutGoogle = signOutGoogle;
    this.toolbar = toolbar;
  }

  public abstract void setBusy(boolean busy);

  public boolean getBusy() {
    return mBusy;
  }

  public abstract void setConnected(boolean connected);

  public boolean getConnected() {
    return mConnected;
  }

  @NonNull
  public static ActivityDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to the overload below, filling in the default binding component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates R.layout.activity_drive and returns the binding for its root; when
    // attachToRoot is true, the root view is also added to root.
    return ViewDataBinding.<ActivityDriveBinding>inflateInternal(inflater, R.layout.activity_drive, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityDriveBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityDriveBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With root null and attachToRoot false, the layout is inflated detached, with no parent
    // layout parameters applied.
    return ViewDataBinding.<ActivityDriveBinding>inflateInternal(inflater, R.layout.activity_drive, null, false, component);
  }

  public static ActivityDriveBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityDriveBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view came from activity_drive, which is the layout id passed to bind.
    return (ActivityDriveBinding)bind(component, view, R.layout.activity_drive);
  }
}
