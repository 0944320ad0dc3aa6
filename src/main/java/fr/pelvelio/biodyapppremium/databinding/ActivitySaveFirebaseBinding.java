/*
 * Declares the data-bound view holder for the sync screen: eight view references plus three
 * bindable state values (busy, connected and a task text). The setters are abstract so the
 * concrete subclass can store a value and schedule a rebind; the getters here only return the
 * stored fields. Instances come from inflate or bind, which pass the layout id and a binding
 * component to ViewDataBinding so it can create the concrete class. The overloads without a
 * component use DataBindingUtil's default component.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;
import com.facebook.login.widget.LoginButton;
import com.google.android.gms.common.SignInButton;

public abstract class ActivitySaveFirebaseBinding extends ViewDataBinding {
  @NonNull
  public final TextView btnSyncDownload;

  @NonNull
  public final TextView btnSyncSend;

  @NonNull
  public final RelativeLayout centerLayout;

  @NonNull
  public final LinearLayout llSaveFirebase;

  @NonNull
  public final ProgressBar progressBusy;

  @NonNull
  public final LoginButton signInFacebook;

  @NonNull
  public final SignInButton signInGoogle;

  @NonNull
  public final TextView signOutGoogle;

  /**
   * While true, the bindings disable the sync and sign-out actions and show the progress views; it
   * is written only through setBusy.
   */
  @Bindable
  protected boolean mBusy;

  /**
   * Decides which views show: the sync controls when true, and the centered sign-in area when
   * false.
   */
  @Bindable
  protected boolean mConnected;

  /**
   * Text shown in a status view; it may be null.
   */
  @Bindable
  protected String mTaskText;

  /**
   * _localFieldCount tells the base class how many observable objects this binding tracks.
   */
  protected ActivitySaveFirebaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView btnSyncDownload, TextView btnSyncSend, RelativeLayout centerLayout,
      LinearLayout llSaveFirebase, ProgressBar progressBusy, LoginButton signInFacebook,
      SignInButton signInGoogle, TextView signOutGoogle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnSyncDownload = btnSyncDownload;
    this.btnSyncSend = btnSyncSend;
    this.centerLayout = centerLayout;
    this.llSaveFirebase = llSaveFirebase;
    this.progressBusy = progressBusy;
    this.signInFacebook = signInFacebook;
    this.signInGoogle = signInGoogle;
    this.signOutGoogle = signOutGoogle;
  }

  public abstract void setBusy(boolean busy);

  public boolean getBusy() {
    return mBusy;
  }

  public abstract void setConnected(boolean connected);

  public boolean getConnected() {
    return mConnected;
  }

  public abstract void setTaskText(@Nullable String taskText);

  @Nullable
  public String getTaskText() {
    return mTaskText;
  }

  @NonNull
  public static ActivitySaveFirebaseBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySaveFirebaseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // inflateInternal inflates the layout through the data binding machinery and returns the
    // binding registered for that layout, hence the cast. Here the root is null and attach is
    // false.
    return (ActivitySaveFirebaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_save_firebase,
        null, false, component);
  }

  @NonNull
  public static ActivitySaveFirebaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivitySaveFirebaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivitySaveFirebaseBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_save_firebase,
        root, attachToRoot, component);
  }

  @NonNull
  public static ActivitySaveFirebaseBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivitySaveFirebaseBinding bind(@NonNull View view, @Nullable Object component) {
    // Binds a view that was already inflated, passing the layout id so the base class creates the
    // binding that matches it.
    return (ActivitySaveFirebaseBinding)bind(component, view, R.layout.activity_save_firebase);
  }
}
