/*
 * Holds typed references to the views of the calendar fragment layout, along with the
 * DayVisualInfo variable that drives them. The static inflate and bind methods go through
 * ViewDataBinding.inflateInternal or bind with R.layout.fragment_calendar, and the result is cast
 * to this type. Callers then pass a DayVisualInfo to setVisualInfo, and the subclass copies its
 * values into the views on the next binding pass. The included top bar is exposed as its own
 * TopBarBinding so it can receive the same info.
 */
package fr.pelvelio.biodyapppremium.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.cs.biodyapp.R;
import com.google.android.material.button.MaterialButton;

import app.calendar.DayVisualInfo;

public abstract class FragmentCalendarBinding extends ViewDataBinding {
  @NonNull
  public final MaterialButton btnShowLastArticle;

  @NonNull
  public final FragmentContainerView frameCalendar;

  @NonNull
  public final ImageView imgFirstIndicator;

  @NonNull
  public final ImageView imgSecondIndicator;

  @NonNull
  public final ImageView imgType;

  @NonNull
  public final ImageView imgType2;

  @NonNull
  public final View line;

  @NonNull
  public final View line1;

  @NonNull
  public final NestedScrollView scroll;

  /**
   * This is the binding of the included top bar layout, not a plain view; the subclass forwards
   * the visual info and the lifecycle owner to it.
   */
  @NonNull
  public final TopBarBinding topBar;

  @NonNull
  public final TextView tvBefore;

  @NonNull
  public final TextView tvBefore2;

  @NonNull
  public final TextView tvCalendarMoon;

  @NonNull
  public final TextView tvCalendarPlant;

  @NonNull
  public final TextView tvType;

  @NonNull
  public final TextView tvType2;

  /**
   * Holds the last value given to setVisualInfo and is null until set. The subclass treats null as
   * empty texts and images, zero colours and hidden second-day views.
   */
  @Bindable
  protected DayVisualInfo mVisualInfo;

  /**
   * _localFieldCount is the number of observed fields that the subclass tracks and goes straight
   * to ViewDataBinding. The views must arrive in the order of the parameters, and each is
   * annotated non-null.
   */
  protected FragmentCalendarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      MaterialButton btnShowLastArticle, FragmentContainerView frameCalendar,
      ImageView imgFirstIndicator, ImageView imgSecondIndicator, ImageView imgType,
      ImageView imgType2, View line, View line1, NestedScrollView scroll, TopBarBinding topBar,
      TextView tvBefore, TextView tvBefore2, TextView tvCalendarMoon, TextView tvCalendarPlant,
      TextView tvType, TextView tvType2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.btnShowLastArticle = btnShowLastArticle;
    this.frameCalendar = frameCalendar;
    this.imgFirstIndicator = imgFirstIndicator;
    this.imgSecondIndicator = imgSecondIndicator;
    this.imgType = imgType;
    this.imgType2 = imgType2;
    this.line = line;
    this.line1 = line1;
    this.scroll = scroll;
    this.topBar = topBar;
    this.tvBefore = tvBefore;
    this.tvBefore2 = tvBefore2;
    this.tvCalendarMoon = tvCalendarMoon;
    this.tvCalendarPlant = tvCalendarPlant;
    this.tvType = tvType;
    this.tvType2 = tvType2;
  }

  /**
   * Implementations store the value, mark it dirty and request a rebind; the views change only
   * when the bindings execute, not during this call.
   */
  public abstract void setVisualInfo(@Nullable DayVisualInfo visualInfo);

  @Nullable
  public DayVisualInfo getVisualInfo() {
    return mVisualInfo;
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default binding component and inflates without a parent, so no container layout
    // params are applied to the root.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The deprecated overloads take an explicit component, which can be null, and both pass
    // R.layout.fragment_calendar to inflateInternal.
    return ViewDataBinding.<FragmentCalendarBinding>inflateInternal(inflater, R.layout.fragment_calendar, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentCalendarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentCalendarBinding>inflateInternal(inflater, R.layout.fragment_calendar, null, false, component);
  }

  public static FragmentCalendarBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentCalendarBinding bind(@NonNull View view, @Nullable Object component) {
    // The result is cast to this type, so the view should come from the fragment_calendar layout.
    return (FragmentCalendarBinding)bind(component, view, R.layout.fragment_calendar);
  }
}
