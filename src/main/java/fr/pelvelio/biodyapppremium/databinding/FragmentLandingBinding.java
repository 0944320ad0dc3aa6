/*
 * Declares the view handles and four bindable values for a landing screen built around a WebView
 * with a close button, two barriers and circular and linear progress indicators. closeShown,
 * currentProgress, loading and maxMillis live in protected fields that subclasses write through
 * the abstract setters. The getters only read those fields back, so they return null until a
 * setter has run. Inflation and binding go through ViewDataBinding with R.layout.fragment_landing,
 * and overloads without a component use the default one.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ImageButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.cs.biodyapp.R;
import com.google.android.material.progressindicator.CircularProgressIndicator;
import com.google.android.material.progressindicator.LinearProgressIndicator;

public abstract class FragmentLandingBinding extends ViewDataBinding {
  @NonNull
  public final ImageButton btnClose;

  @NonNull
  public final Barrier horizontalBarrier;

  @NonNull
  public final CircularProgressIndicator progress;

  @NonNull
  public final LinearProgressIndicator progressUrl;

  @NonNull
  public final Barrier verticalBarrier;

  @NonNull
  public final WebView webView;

  /**
   * The boxed types let each value stay null until set; the concrete binding decides how a null
   * shows on screen.
   */
  @Bindable
  protected Boolean mCloseShown;

  @Bindable
  protected Integer mCurrentProgress;

  @Bindable
  protected Boolean mLoading;

  @Bindable
  protected Integer mMaxMillis;

  /**
   * The handles are final and assigned once here; the two barriers are exposed along with the
   * visible views.
   */
  protected FragmentLandingBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageButton btnClose, Barrier horizontalBarrier, CircularProgressIndicator progress,
      LinearProgressIndicator progressUrl, Barrier verticalBarrier, WebView webView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnClose = btnClose;
    this.horizontalBarrier = horizontalBarrier;
    this.progress = progress;
    this.progressUrl = progressUrl;
    this.verticalBarrier = verticalBarrier;
    this.webView = webView;
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component, then inflates with no parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_landing, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static FragmentLandingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.fragment_landing, null, false, bindingComponent);
  }

  public static FragmentLandingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentLandingBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
    // The cast assumes view is the root of a fragment_landing layout.
    return (FragmentLandingBinding)bind(bindingComponent, view, R.layout.fragment_landing);
  }

  /**
   * Abstract so the concrete binding decides how the value is stored and which views it redraws.
   */
  public abstract void setCloseShown(@Nullable Boolean closeShown);

  @Nullable
  public Boolean getCloseShown() {
    return mCloseShown;
  }

  public abstract void setCurrentProgress(@Nullable Integer currentProgress);

  @Nullable
  public Integer getCurrentProgress() {
    return mCurrentProgress;
  }

  public abstract void setLoading(@Nullable Boolean loading);

  @Nullable
  public Boolean getLoading() {
    return mLoading;
  }

  public abstract void setMaxMillis(@Nullable Integer maxMillis);

  @Nullable
  public Integer getMaxMillis() {
    return mMaxMillis;
  }
}
