/*
 * Declares the main screen's views and two bindable values, a toolbar title string and a
 * display-line flag, plus the static methods that build the binding. The getters only read the
 * protected fields. Writing them is left to the abstract setters, which the subclass implements so
 * that each write also marks the binding dirty and schedules a rebind. All inflate overloads
 * funnel into inflateInternal with R.layout.activity_global, and the bind overloads wrap an
 * existing view tree for that layout.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.cs.biodyapp.R;
import com.google.android.material.appbar.AppBarLayout;
import com.google.android.material.bottomnavigation.BottomNavigationView;

public abstract class ActivityGlobalBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout adView;

  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final BottomNavigationView bottomBar;

  @NonNull
  public final FragmentContainerView fragment;

  @NonNull
  public final FragmentContainerView fragmentCalendar;

  @NonNull
  public final ImageView imgCalendar;

  @NonNull
  public final FragmentContainerView landingLayout;

  @NonNull
  public final Toolbar toolbar;

  /**
   * Set through setTitle in the subclass; null is allowed and is passed on as the toolbar title.
   */
  @Bindable
  protected String mTitle;

  /**
   * Boxed, so it can be null; the subclass unboxes null as false when choosing the app bar
   * elevation.
   */
  @Bindable
  protected Boolean mDisplayLine;

  protected ActivityGlobalBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout adView, AppBarLayout appBar, BottomNavigationView bottomBar,
      FragmentContainerView fragment, FragmentContainerView fragmentCalendar, ImageView imgCalendar,
      FragmentContainerView landingLayout, Toolbar toolbar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.adView = adView;
    this.appBar = appBar;
    this.bottomBar = bottomBar;
    this.fragment = fragment;
    this.fragmentCalendar = fragmentCalendar;
    this.imgCalendar = imgCalendar;
    this.landingLayout = landingLayout;
    this.toolbar = toolbar;
  }

  /**
   * Implementations also raise a dirty flag and request a rebind; assigning mTitle alone would
   * leave the toolbar showing its old title.
   */
  public abstract void setTitle(@Nullable String title);

  @Nullable
  public String getTitle() {
    return mTitle;
  }

  public abstract void setDisplayLine(@Nullable Boolean displayLine);

  @Nullable
  public Boolean getDisplayLine() {
    return mDisplayLine;
  }

  @NonNull
  public static ActivityGlobalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The root and attach flag pass straight through; with attachToRoot true, the inflated tree is
    // added to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityGlobalBinding>inflateInternal(inflater, R.layout.activity_global, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityGlobalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityGlobalBinding>inflateInternal(inflater, R.layout.activity_global, null, false, component);
  }

  public static ActivityGlobalBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityGlobalBinding bind(@NonNull View view, @Nullable Object component) {
    // No inflation happens: the existing view tree for activity_global is wrapped by a binding
    // chosen from the layout id.
    return (ActivityGlobalBinding)bind(component, view, R.layout.activity_global);
  }
}
